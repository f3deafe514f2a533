/*
 * Stand-in for the horizontal list library the app was built with (not published in any
 * registry): a row that shows one view per adapter item and reports taps on them.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.LinearLayout;

public abstract class AdapterView extends LinearLayout {
    /** Told of a tap on an item of the row. */
    public interface OnItemClickListener {
        void onItemClick(AdapterView parent, View view, int position, long id);
    }

    private ListAdapter adapter;
    private OnItemClickListener itemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // A null adapter throws here, unlike the library's list, which accepts null and shows
        // nothing.
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Builds the row again; the old views are handed back to the adapter to reuse. */
    private void fill() {
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        // Every item gets a view at once, in a LinearLayout row that does not scroll; the
        // library's list makes views only for the items on screen and scrolls.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, i < old.length ? old[i] : null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(AdapterView.this, view, position, adapter.getItemId(position));
                    }
                }
            });
            addView(child);
        }
    }
}
