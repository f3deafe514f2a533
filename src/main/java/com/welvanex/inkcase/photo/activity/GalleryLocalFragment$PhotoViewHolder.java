package com.welvanex.inkcase.photo.activity;

import android.widget.ImageView;

public class GalleryLocalFragment$PhotoViewHolder {
    public ImageView thumbnail;
}
