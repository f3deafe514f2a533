package com.welvanex.inkcase.photo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welvanex.inkcase.photo.imgUtil.RecyclableDrawable;

/**
 * Tells RecyclableDrawables when they start and stop being shown by this view.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        setImageDrawable(null);

        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        super.setImageDrawable(drawable);

        // Notify new Drawable that it is being displayed
        updateRecycleState(drawable, true);

        // Notify old Drawable so it is no longer being displayed
        updateRecycleState(previousDrawable, false);
    }

    /**
     * Passes the display state to the drawable, or to each layer of a LayerDrawable.
     */
    private static void updateRecycleState(Drawable drawable, boolean isDisplayed) {
        // Null matches neither branch and is ignored; nested LayerDrawables are walked
        // recursively.
        if (drawable instanceof RecyclableDrawable) {
            ((RecyclableDrawable) drawable).setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            // Check to see if any of the current drawable layers implement
            // RecyclableDrawable and notify display state
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            for (int layerIndex = 0; layerIndex < numberOfLayers; layerIndex++) {
                updateRecycleState(layerDrawable.getDrawable(layerIndex), isDisplayed);
            }
        }
    }

}
