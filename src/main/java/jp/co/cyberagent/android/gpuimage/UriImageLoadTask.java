package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the image at a Uri off the UI thread, at most about twice the screen size, then shows
 * it and tells the load listener.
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
        final InputStream in = image.context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        if (bitmap != null) {
            image.setImage(bitmap);
            if (image.loadListener != null) {
                image.loadListener.a();
            }
        }
    }
}
