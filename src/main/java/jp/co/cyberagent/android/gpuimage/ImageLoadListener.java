/*
 * Callback that UriImageLoadTask calls after setImage has run.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Told once GPUTouchImage has shown an image that loadImage decoded.
 */
public interface ImageLoadListener {
    void onImageLoaded();
}
