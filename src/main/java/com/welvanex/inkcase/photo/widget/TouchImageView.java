/*
 * Image view that positions its drawable with a Matrix. When the measured size changes, onMeasure
 * fits and centres the drawable (if minZoom is 1) and records the fitted display size.
 * fixTranslation then pulls the matrix translation back so the content stays within the view.
 * These steps share imageMatrix, matrixValues, the view size and displayWidth/displayHeight.
 */
package com.welvanex.inkcase.photo.widget;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    Matrix imageMatrix;

    float[] matrixValues;

    int viewWidth, viewHeight;
    protected float displayWidth;
    protected float displayHeight;
    int prevViewWidth, prevViewHeight;
    float minZoom;
    float maxZoom;
    Rect cropRect;
    Rect boundRect;

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    /**
     * Bounds use the fitted display size scaled by minZoom, and the matrix is translated only when
     * a correction is needed.
     */
    void fixTranslation() {
        imageMatrix.getValues(matrixValues);

        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float fixTransX = getFixDragTrans(transX, viewWidth, displayWidth * minZoom);
        float fixTransY = getFixDragTrans(transY, viewHeight, displayHeight * minZoom);

        if (fixTransX != 0 || fixTransY != 0)
            imageMatrix.postTranslate(fixTransX, fixTransY);
    }

    /**
     * Returns the shift that brings trans back into the allowed range: [0, view - content] when
     * the content fits, otherwise [view - content, 0]. E.g. view 500, content 300, trans 250 gives
     * -50; content 800, trans -400 gives 100.
     */
    float getFixDragTrans(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;

        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;

        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }

    protected TouchImageView() {
        super(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (prevViewWidth != viewWidth || prevViewHeight != viewHeight) {
            // A zero size returns before the previous size is recorded, so the next nonzero
            // measure still runs.
            if (viewWidth == 0 || viewHeight == 0)
                return;
            prevViewHeight = viewHeight;
            prevViewWidth = viewWidth;
            if (minZoom == 1f) {
                Drawable d = getDrawable();
                if (d == null || d.getIntrinsicWidth() == 0
                        || d.getIntrinsicHeight() == 0)
                    return;

                int imageWidth = d.getIntrinsicWidth();
                int imageHeight = d.getIntrinsicHeight();

                float scaleX = (float) viewWidth / imageWidth;
                float scaleY = (float) viewHeight / imageHeight;
                // The smaller scale fits the whole image. E.g. view 400x800, image 200x100: scales
                // 2 and 8, so scale 2, giving an image of 400x200 with 300 of spare height per
                // side, none across, and a display size of 400x200.
                float scale = Math.min(scaleX, scaleY);

                // Scale the image to fit inside the view
                imageMatrix.setScale(scale, scale);

                // Calculate the translation that centers the image
                float redundantYSpace = (float) viewHeight
                        - (scale * (float) imageHeight);
                float redundantXSpace = (float) viewWidth
                        - (scale * (float) imageWidth);

                redundantYSpace /= (float) 2;
                redundantXSpace /= (float) 2;

                imageMatrix.postTranslate(redundantXSpace, redundantYSpace);
                displayWidth = viewWidth - (redundantXSpace * 2);
                displayHeight = viewHeight - (redundantYSpace * 2);

                setImageMatrix(imageMatrix);
            }
            fixTranslation();
        }
    }

    public void setBoundRect(Rect boundRect) {
        this.boundRect = boundRect;
    }

}
