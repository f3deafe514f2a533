/*
 * Supplies gallery item views for the entries of a FilterList. Each view shows the entry's name
 * over a background drawable chosen by position, with a selection layer on top for the selected
 * entry. Count and items come from the list's names, and item ids are plain positions. Views are
 * reused through a FilterViewHolder stored as the view tag, so getView must reset both text and
 * background on every call.
 */
package com.welvanex.inkcase.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapts our filter list to a gallery.
 *
 */
class FilterListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    Resources resources;
    FilterList filterList;

    /* background drawables, picked by the item index modulo the array length */
    int[] iconIds = new int[]{
            R.drawable.filter_icon_normal_states,
            R.drawable.filter_icon_grayscale_states,
            R.drawable.filter_icon_sketch_states,
            R.drawable.filter_icon_manga_states
    };
    String[] filterNames = new String[]
            {
                    "Normal", "Grayscale", "Sketch", "Manga"

            };


    public FilterListAdapter(Context context, FilterList filterList)
    {
        this.filterList = filterList;
        this.context = context;
        resources = this.context.getResources();

        inflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        // Only names is counted, so types must stay the same length, which FilterList.add keeps by
        // adding to both.
        return filterList.names.size();
    }

    @Override
    public Object getItem(int index) {
        return filterList.names.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int index, View sourceView, ViewGroup parent) {
        View view;
        FilterViewHolder holder;

        if (sourceView == null) {
            // we need to initialize new item
            holder = new FilterViewHolder(this);
            view = inflater.inflate(R.layout.bottom_galleryitem_layout, null);
            holder.label = (TextView) view.findViewById(R.id.galleryitem_label_textview);

            view.setTag(holder);
        }
        else {
            view = sourceView;
            // Recycled views already carry their holder, so the label lookup is not repeated.
            holder = (FilterViewHolder) view.getTag();
        }
        holder.label.setText(filterList.names.get(index));

        // Backgrounds cycle through the four icons: index 5 gives 5 % 4 = 1, the grayscale
        // drawable.
        int stateListDrawableId = index % iconIds.length;
        Drawable stateListDrawable = resources.getDrawable(iconIds[stateListDrawableId]);

        /* check if this item is selected, if yes layer the selection drawable on top */
        if (filterList.getSelected() == index) {
            Drawable selectedDrawable = resources.getDrawable(R.drawable.gallery_item_selected);
            // The selection drawable is the second layer, so it is drawn over the icon.
            LayerDrawable layerDrawabes = new LayerDrawable(new Drawable[] {stateListDrawable, selectedDrawable});
            holder.label.setBackgroundDrawable(layerDrawabes);
        }
        else {
            holder.label.setBackgroundDrawable(stateListDrawable);
        }

        return view;
    }



}
