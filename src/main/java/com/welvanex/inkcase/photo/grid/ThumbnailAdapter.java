/*
 * Supplies grid cells for a list of images. Each cell asks the shared ImageLoader to load the
 * image at the item's path into a RecyclingImageView and shows a badge when the item is marked
 * selected. Cell height is set through setItemHeight, which rebuilds the layout parameters, passes
 * the new size to the loader and redraws the grid. getView then applies the new parameters to any
 * recycled cell whose height no longer matches. Item ids are positions, and getItem returns the
 * path, not the ImageItem.
 */
package com.welvanex.inkcase.photo.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.imgUtil.ImageLoader;
import com.welvanex.inkcase.photo.model.ImageItem;
import com.welvanex.inkcase.photo.widget.RecyclingImageView;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<ImageItem> items;
    private AbsListView.LayoutParams layoutParams;
    private ImageLoader imageLoader;
    private int itemHeight = 0;
    private int columns = 0;
    private GridView gridView;

    @Override
    public Object getItem(int i) {
        return getPath(i);
    }

    public ThumbnailAdapter(Context context, ArrayList<ImageItem> items, GridView gridView, ImageLoader imageLoader) {
        super();
        this.context = context;
        // Until setItemHeight is called, cells fill their parent in both directions.
        this.layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        this.items = items;
        this.gridView = gridView;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public String getPath(int position) {
        return items.get(position).path;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.thumbnail_item, null, false);

            // The holder is created once per inflated cell, and thumbnails are cropped to fill the
            // cell.
            holder = new ThumbnailHolder();

            holder.thumbnail = (RecyclingImageView) convertView.findViewById(R.id.ThumbView);
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.badge = (ImageView) convertView.findViewById(R.id.selectionBadge);

            convertView.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailHolder) convertView.getTag();
        }

        // Recycled cells may still carry an older height, so they are given the current parameters
        // whenever the heights differ.
        if (convertView.getLayoutParams().height != itemHeight) {
            convertView.setLayoutParams(layoutParams);
        }

        // Load the thumbnail image
        if (items != null && items.size() > 0) {
            this.imageLoader.loadImage(items.get(position).path, holder.thumbnail);
            holder.badge.setVisibility(items.get(position).selected ? View.VISIBLE : View.INVISIBLE);
        } else {
            // With an empty or null list no image is loaded and the badge stays hidden.
            holder.badge.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public void setItemHeight(int height) {
        // The same height returns early, so the loader is not resized and the grid is not redrawn.
        if (height == itemHeight) return;
        itemHeight = height;
        layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
        // The loader is told the new height so it can size thumbnails to the cell.
        this.imageLoader.setImageSize(height);
        notifyDataSetChanged();
    }

    public void setColumns(int columns)
    {
        // Only stores the count; it does not change the layout or trigger a redraw.
        this.columns = columns;
    }


    public int getColumns() {
        return this.columns;
    }
}
