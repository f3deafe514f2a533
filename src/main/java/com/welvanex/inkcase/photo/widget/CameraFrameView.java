/*
 * Camera overlay that darkens everything outside a centred crop rectangle, outlines it, and draws
 * frameBitmap scaled into it when one is set. Every draw recomputes the rectangle from the view
 * size, divider and InkCaseSize.inverseAspectRatio and stores it in cropRect, which getCropRectF
 * and getCropRect return to callers. Before the first draw the rectangle is all zeros.
 * Construction also lists the frame image asset paths.
 */
package com.welvanex.inkcase.photo.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.utils.InkCaseSize;
import com.welvanex.inkcase.photo.utils.LogUtil;

import java.io.IOException;

public class CameraFrameView extends View {

    Paint linePaint;

    Paint maskPaint;

    Bitmap frameBitmap;

    int divider = 32;

    RectF cropRect = new RectF();

    final String assetDir = "frame/images";

    String[] frameImageNames;

    public CameraFrameView(Context context) {
        super(context);
        initPaints();
    }

    public CameraFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(getContext().getResources().getColor(R.color.frameLine));
        linePaint.setStrokeWidth(2);

        maskPaint = new Paint();
        maskPaint.setColor(getResources().getColor(R.color.cameraFrameMask));

        loadFrameNames();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay must run first, because it refreshes the cropRect that the frame bitmap is
        // then drawn into.
        drawCropOverlay(canvas);
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, null, getCropRectF(), null);
        }

    }

    /**
     * The new value is only read when the view next draws.
     */
    public void setDivider(int divider) {
        this.divider = divider;
    }

    private void drawCropOverlay(Canvas canvas) {
        float viewW = getWidth();
        float viewH = getHeight();
        float left = (viewW / (float) divider);
        float right = viewW - left;
        // The crop height is (divider - 2) / divider of the view width, times 4/3, centred
        // vertically. E.g. 320x640 view, divider 32: inner width 300, height 400, top 120, bottom
        // 520.
        float top = (viewH - (((float) divider - 2) * viewW * 1f / ((float) divider * 1f)) * 4f / 3f) / 2f;
        float bottom = viewH - top;

        LogUtil.logDebug("CameraFrameView", "viewW:" + viewW + "   viewH:" + viewH + "  left:" + left + "  right:" + right
                + "  top:" + top + " bottom:" + bottom);

        float cropHeight = bottom - top;
        LogUtil.logDebug("CameraFrameView", "InkCaseSize.whRatio:" + InkCaseSize.inverseAspectRatio);

        /*按InkCaseSize的宽高比重新计算左右位置*/
        left = (viewW - cropHeight * InkCaseSize.inverseAspectRatio) / 2f;
        right = viewW - left;
        LogUtil.logDebug("CameraFrameView", "after left:" + left + "  after right:" + right);

        // Side strips span the full height, while the top and bottom strips span only between left
        // and right, so no area is painted twice.
        RectF left_rect = new RectF(0, 0, left, viewH);
        RectF top_rect = new RectF(left, 0, right, top);
        RectF right_rect = new RectF(right, 0, viewW, viewH);
        RectF bottom_rect = new RectF(left, bottom, right, viewH);

        canvas.drawRect(left_rect, maskPaint);
        canvas.drawRect(top_rect, maskPaint);
        canvas.drawRect(right_rect, maskPaint);
        canvas.drawRect(bottom_rect, maskPaint);
        canvas.drawLine(left, top, right, top, linePaint);

        System.out.println("bottom - top : " + (bottom - top) + " left-right : " + (left - right));
        canvas.drawLine(right, top, right, bottom, linePaint);
        canvas.drawLine(right, bottom, left, bottom, linePaint);
        canvas.drawLine(left, bottom, left, top, linePaint);

        cropRect.left = left;
        cropRect.top = top;
        cropRect.right = right;
        cropRect.bottom = bottom;
    }

    public RectF getCropRectF() {
        return cropRect;
    }

    public Rect getCropRect() {
        // The int casts truncate each float edge toward zero.
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    private void loadFrameNames() {
        AssetManager am = getContext().getAssets();
        try {
            // Each entry gets the directory prefix so it becomes a full asset path; on IOException
            // the array stays null.
            frameImageNames = am.list(assetDir);
            for (int i = 0; i < frameImageNames.length; i++) {
                frameImageNames[i] = assetDir + "/" + frameImageNames[i];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
