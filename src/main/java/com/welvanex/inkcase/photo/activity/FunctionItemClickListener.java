/*
 * Handles a tap on an app entry in ActivityFunction's grid: it writes the tapped position into the
 * activity's shared fields, highlights it through the FrameAdapter, then shares to that app on a
 * new thread via ShowItemRunnable.
 */
package com.welvanex.inkcase.photo.activity;

import android.view.View;

import com.welvanex.inkcase.photo.grid.FrameAdapter;
import com.welvanex.inkcase.photo.model.AppInfo;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;

class FunctionItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityFunction function;
    private final FrameAdapter adapter;
    private final List<AppInfo> items;

    FunctionItemClickListener(ActivityFunction function, FrameAdapter adapter, List<AppInfo> items) {
        this.function = function;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        this.function.visibleFlag = false;
        this.function.viewFlag = position;
        this.adapter.setSelectedIndex(this.function.viewFlag);
        this.adapter.notifyDataSetChanged();
        ShowItemRunnable showItemRunnable = new ShowItemRunnable(this, this.items, position);
        // The share runs off the UI thread, and items must still hold this position when the
        // thread reads it.
        new Thread(showItemRunnable).start();
    }
}
