/*
 * Supplies grid cells that each show a FrameItem's drawable. Cells are reused through a
 * FrameHolder kept in the view tag, and a null item list yields an empty grid. Item ids are plain
 * positions.
 */
package com.welvanex.inkcase.photo.grid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.model.FrameItem;

import java.util.List;

public class FrameAdapter extends BaseAdapter {

	Activity activity;
	Resources resources;
	LayoutInflater inflater;
	List items;


	final String imagesPath = "frame/images";
	final String thumbsPath = "frame/thumbs";


	int startIndex = 0;
	int selectedIndex = -1;


	public FrameAdapter(Activity activity, int startIndex, List items)
	{
		this.activity = activity;
		this.startIndex = startIndex;
        
        resources = this.activity.getResources();
     
        inflater = LayoutInflater.from(this.activity);
        this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list is treated as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	public void setSelectedIndex(int index) {
		// The index wraps around the list size: 7 with 5 items selects 2. An empty list makes the
		// modulo divide by zero and throw, and a null list throws too.
		selectedIndex = index % items.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int index, View sourceView, ViewGroup parent) {
		View view;
		FrameHolder holder;

		if (sourceView == null) {
			view = inflater.inflate(R.layout.grid_frameitem_layout, null);
			holder = new FrameHolder(this);

			holder.image = (ImageView) view.findViewById(R.id.gridframeitem_frame_imageview);

			view.setTag(holder);
		}
		else {
			view = sourceView;
			holder = (FrameHolder) view.getTag();
		}

		// Every item must be a FrameItem, since the raw list is cast here.
		Drawable drawable = ((FrameItem)items.get(index)).getDrawable();
		holder.image.setImageDrawable(drawable);




		return view;
	}
	

}
