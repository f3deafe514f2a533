/*
 * Image-loading listener for one pager page. It shows that page's spinner when loading starts and
 * hides it when loading completes or fails. On failure it also shows a short toast that names the
 * failure type. Each instance is tied to the single spinner that the pager adapter's
 * instantiateItem inflated for that page.
 */
package com.welvanex.inkcase.photo.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BrowseImageListener extends SimpleImageLoadingListener {
    final PhotoPagerAdapter owner;
    private final ProgressBar progressBar;

    BrowseImageListener(PhotoPagerAdapter photoPagerAdapter, ProgressBar spinner) {
        this.owner = photoPagerAdapter;
        this.progressBar = spinner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Maps the library's failure type to a fixed English message for the toast.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
            default:
                break;
        }
        // The toast needs a Context, which comes from the adapter's browse activity.
        Toast.makeText(owner.browser, message, Toast.LENGTH_SHORT).show();

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The spinner is hidden on success too, so it is visible only while a load is running.
        progressBar.setVisibility(View.GONE);
    }

}
