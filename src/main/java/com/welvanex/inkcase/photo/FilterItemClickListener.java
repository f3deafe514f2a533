/*
 * Reacts to taps in the filter gallery. For a newly tapped position it builds a filter from that
 * position's type, hands it to the shared adjuster, records the selection and asks the adapter to
 * redraw so the highlight moves.
 */
package com.welvanex.inkcase.photo;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final GPUImageFilterTools tools;
    private final FilterListAdapter adapter;

    FilterItemClickListener(GPUImageFilterTools tools, FilterListAdapter adapter) {
        this.tools = tools;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {


        // Tapping the already selected item does nothing, so no filter is rebuilt.
        if (tools.filterList.getSelected() != position) {

            GPUImageFilter newFilter = GPUImageFilterTools.createFilter(tools.context, tools.filterList.types.get(position));
            tools.filterAdjuster.setFilter(newFilter, position);
            tools.filterList.setSelected(position);
            adapter.notifyDataSetChanged();
        }
    }
}
