package com.welvanex.inkcase.photo.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class GalleryLocalFragment$FolderViewHolder {
    public ImageView thumbnail;
    public TextView nameText;
    public TextView countText;
}
