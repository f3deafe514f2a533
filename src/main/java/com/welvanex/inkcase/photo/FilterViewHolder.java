package com.welvanex.inkcase.photo;

import android.widget.TextView;

/**
 * ViewHolder in the recommended ViewHolder pattern.
 * Holds references to views that need to be updated.
 *
 */
class FilterViewHolder {
    /**
     * The owning adapter; label is the only view getView updates.
     */
    final FilterListAdapter adapter;

    FilterViewHolder(FilterListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView label;


}
