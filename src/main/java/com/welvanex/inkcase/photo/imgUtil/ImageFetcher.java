/*
 * ImageLoader subclass whose processBitmap reads an image's bounds first, picks a power-of-two
 * sample size from those bounds and imageSize, then decodes the downsampled bitmap.
 */
package com.welvanex.inkcase.photo.imgUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files as thumbnails of about imageSize pixels a side.
 */
public class ImageFetcher extends ImageLoader {
    private int imageSize;

    public ImageFetcher(Context context, int imageSize) {
        super(context);
        setImageSize(imageSize);
    }

    @Override
    public void setImageSize(int size) {
        imageSize = size;
    }

    /**
     * Halves the sample size while both sides stay at least imageSize; e.g. 4000x3000 at 100
     * decodes with sample size 16 to 250x187.
     */
    @Override
    protected Bitmap processBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // A non-positive imageSize keeps sample size 1, so the image decodes at full size.
        while (imageSize > 0 && options.outWidth / (options.inSampleSize * 2) >= imageSize
                && options.outHeight / (options.inSampleSize * 2) >= imageSize) {
            options.inSampleSize *= 2;
        }
        // Must be cleared, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
