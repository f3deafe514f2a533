/*
 * A single drawable is all a FrameAdapter needs from an item.
 */
package com.welvanex.inkcase.photo.model;

import android.graphics.drawable.Drawable;

/**
 * An item that FrameAdapter shows by its drawable.
 */
public interface FrameItem {
    Drawable getDrawable();
}
