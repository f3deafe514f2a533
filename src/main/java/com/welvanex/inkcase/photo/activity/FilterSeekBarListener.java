/*
 * Seek bar listener for the function activity's image adjustments. Each progress change sets
 * brightness, contrast or saturation, chosen by the bar's tag, then reapplies that adjustment to
 * the current bitmap and redraws the view.
 */
package com.welvanex.inkcase.photo.activity;

import android.widget.SeekBar;

class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ActivityFunction activity;


    FilterSeekBarListener(ActivityFunction function) {
        this.activity = function;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The tag must be an Integer: 0 is brightness, 1 is contrast and 2 is saturation; any
        // other tag changes no setting.
        int type = (Integer) seekBar.getTag();
        switch (type) {
            case 0:
                activity.adjustControls.setBrightness(progress);
                break;
            case 1:
                activity.adjustControls.setContrast(progress);
                break;
            case 2:
                activity.adjustControls.setSaturation(progress);
                break;
            default:
                break;
        }

        // Before an image has loaded, currentBitmap is null and only a redraw is requested.
        if (activity.currentBitmap != null) {
            activity.imageView.setImage(activity.adjustControls.applyFilter(activity.currentBitmap, type));

        }
        activity.imageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
