/*
 * AsyncTask that decodes a Uri in two passes, bounds then pixels, inside doInBackground;
 * onPostExecute then hands the bitmap to the image. Each pass opens a fresh stream through the
 * image's ContentResolver. The sample size doubles while the result stays at least screen-sized on
 * both sides.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the image at a Uri off the UI thread, at most about twice the screen size, then shows
 * it once the view has been laid out and tells the load listener.
 */
class UriImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final GPUTouchImage owner;
    private final GPUTouchImage image;
    private final Uri uri;

    UriImageLoadTask(final GPUTouchImage owner, final GPUTouchImage image, final Uri uri) {
        this.owner = owner;
        this.image = image;
        this.uri = uri;
    }

    @Override
    protected Bitmap doInBackground(final Void... params) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            options.inSampleSize = 1;
            // A 4000x6000 image on a 1000x1500 screen gets sample size 4 and decodes to 1000x1500;
            // a screenWidth of 0 leaves the sample size at 1.
            while (image.screenWidth > 0 && options.outWidth / (options.inSampleSize * 2) >= image.screenWidth
                    && options.outHeight / (options.inSampleSize * 2) >= image.screenHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return decode(options);
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap decode(final BitmapFactory.Options options) throws IOException {
        // Opens a new stream each time, because the bounds pass has already read the previous one.
        final InputStream in = image.context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** Shows the image once the view has its size: now, or on its first layout. */
    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        final View view = image.glSurfaceView;
        // A zero size means the view has not been laid out yet.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            show(bitmap);
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    // Removed before showing, so later layouts do not set the bitmap again.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    show(bitmap);
                }
            }
        });
    }

    private void show(final Bitmap bitmap) {
        image.setImage(bitmap);
        if (image.loadListener != null) {
            image.loadListener.onImageLoaded();
        }
    }
}
