package com.welvanex.inkcase.photo.grid;

import android.widget.ImageView;

/**
 * ViewHolder in the recommended ViewHolder pattern.
 * Holds references to views that need to be updated.
 *
 */
class ThumbnailHolder {
    ImageView badge;
    ImageView thumbnail;
}
