/*
 * Builds a vertical panel with three labelled seek bars for brightness, contrast and saturation,
 * and redraws a bitmap through a colour matrix made from their values. Callers put getView in
 * their layout and listen to the bars from getSeekBars. Each bar's tag (0 brightness, 1 contrast,
 * 2 saturation) matches the function code that applyFilter switches on. A setter turns a 0–255
 * progress into a factor stored in a field, but the factor only takes effect when applyFilter is
 * later called with the matching code. applyFilter rebuilds that one matrix, keeps the other two
 * as last built, and draws through their product.
 */
package com.welvanex.inkcase.photo.imgUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvanex.inkcase.photo.R;

import java.util.ArrayList;

public class ColorAdjustPanel {
    private SeekBar saturationBar;
    private SeekBar brightnessBar;
    private SeekBar contrastBar;
    private TextView saturationLabel;
    private TextView brightnessLabel;
    private TextView contrastLabel;
    private LinearLayout container;
    private float density;

    /** ColorMatrix utilities */
    private ColorMatrix resultMatrix; //matrix of the accumulated changes
    private ColorMatrix baseMatrix;
    /**
     * These three matrices keep their last built state between calls, so each applyFilter combines
     * the newest change with the earlier settings of the other two controls.
     */
    private ColorMatrix saturationMatrix;
    private ColorMatrix brightnessMatrix;
    private ColorMatrix contrastMatrix;

    /**
     * Factors read by applyFilter; changing one through a setter alters nothing drawn until
     * applyFilter rebuilds the matching matrix.
     */
    private float brightnessScale = 1;
    private float saturationValue = 0;
    private float offset = 0;
    private float contrastScale = 0;
    /**
     * Holds the bars in the order brightness, contrast, saturation, so the list index equals each
     * bar's tag and applyFilter's function code.
     */
    private ArrayList<SeekBar> seekBars = new ArrayList<SeekBar>();

    public ColorAdjustPanel(Context context) {
        buildLayout(context);
    }

    private void buildLayout(Context context) {
        // Converts the dp sizes used below (70, 5, 2, 1) into pixels, e.g. 70 dp is 140 px at
        // density 2.0.
        density = context.getResources().getDisplayMetrics().density;

        brightnessLabel = new TextView(context);
        brightnessLabel.setTextColor(context.getResources().getColor(R.color.dark_grey));
        brightnessLabel.setText(context.getString(R.string.brightness));
        contrastLabel = new TextView(context);
        contrastLabel.setTextColor(context.getResources().getColor(R.color.dark_grey));
        contrastLabel.setText(context.getString(R.string.contrast));
        saturationLabel = new TextView(context);
        saturationLabel.setTextColor(context.getResources().getColor(R.color.dark_grey));
        saturationLabel.setText(context.getString(R.string.saturation));

        brightnessBar = new SeekBar(context);
        contrastBar = new SeekBar(context);
        saturationBar = new SeekBar(context);

        saturationBar.setThumb(context.getResources().getDrawable(R.drawable.keo3));
        contrastBar.setThumb(context.getResources().getDrawable(R.drawable.keo3));
        brightnessBar.setThumb(context.getResources().getDrawable(R.drawable.keo3));
        saturationBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.nentrang));
        contrastBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.nentrang));
        brightnessBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.nentrang));

        // initialize seek bar values at the center position
        seekBars.add(brightnessBar);
        seekBars.add(contrastBar);
        seekBars.add(saturationBar);
        int count = seekBars.size();
        // A range of 0–255 with progress 127 starts the thumb near the middle, where setBrightness
        // and setSaturation give exactly 1.0. The tag lets one listener shared by all bars pass
        // the index straight to applyFilter.
        for (int i = 0; i < count; ++i) {
            SeekBar seekBar = seekBars.get(i);
            seekBar.setMax(255);
            seekBar.setProgress(127);
            seekBar.setTag(i);
        }

        // The same two LayoutParams objects are reused for all three rows: labels get a fixed 70
        // dp width and the bars fill the rest of the row.
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams((int) (70 * density),
                                            LinearLayout.LayoutParams.FILL_PARENT);

        LinearLayout brightnessRow = new LinearLayout(context);
        brightnessRow.setOrientation(LinearLayout.HORIZONTAL);
        // Each row has weight 1 in the vertical container, so the three rows split its height
        // equally.
        brightnessRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                            LinearLayout.LayoutParams.FILL_PARENT, 1f));
        brightnessRow.addView(brightnessLabel, labelParams);
        brightnessRow.addView(brightnessBar, barParams);

        LinearLayout contrastRow = new LinearLayout(context);
        contrastRow.setOrientation(LinearLayout.HORIZONTAL);
        contrastRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                            LinearLayout.LayoutParams.FILL_PARENT, 1f));
        contrastRow.addView(contrastLabel, labelParams);
        contrastRow.addView(contrastBar, barParams);

        LinearLayout saturationRow = new LinearLayout(context);
        saturationRow.setOrientation(LinearLayout.HORIZONTAL);
        saturationRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                            LinearLayout.LayoutParams.FILL_PARENT, 1f));
        saturationRow.addView(saturationLabel, labelParams);
        saturationRow.addView(saturationBar, barParams);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                        LinearLayout.LayoutParams.FILL_PARENT);
        containerParams.gravity = Gravity.CENTER_VERTICAL;
        // Margins are 2 dp left and right, 5 dp top and 1 dp bottom.
        containerParams.setMargins((int) (2 * density), (int) (5 * density), (int) (2 * density), (int) (1 * density));

        container.setLayoutParams(containerParams);
        container.addView(brightnessRow);
        container.addView(contrastRow);
        container.addView(saturationRow);
    }

    public View getView() {
        return container;
    }

    public ArrayList<SeekBar> getSeekBars() {
        return seekBars;
    }

    /**
     * Allocates a new ARGB_8888 bitmap the size of the input and draws the input into it, so the
     * input bitmap is left unchanged. The matrices are created on the first call. A function code
     * other than 0–2 rebuilds no matrix and just redraws with the current combination.
     */
    public Bitmap applyFilter(Bitmap bitmap, int function) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (resultMatrix == null) {
            resultMatrix = new ColorMatrix();
        }
        if (baseMatrix == null) {
            baseMatrix = new ColorMatrix();
        }
        if (saturationMatrix == null) {
            saturationMatrix = new ColorMatrix();
        }
        if (brightnessMatrix == null) {
            brightnessMatrix = new ColorMatrix();
        }
        if (contrastMatrix == null) {
            contrastMatrix = new ColorMatrix();
        }

        switch (function) {
        case 0: //brightness
            brightnessMatrix.reset();
            // Multiplies R, G and B by the same factor and leaves alpha unchanged; e.g. progress
            // 254 gives 2.0, which doubles every channel (results clamp at 255).
            brightnessMatrix.setScale(brightnessScale, brightnessScale, brightnessScale, 1);
            break;
        case 1: //contrast
            contrastMatrix.reset();
            // Scales R, G and B uniformly with no offset; progress 64 gives 1.0, and the initial
            // progress 127 gives 191/128 ≈ 1.49.
            float[] scaleArray = new float[] {
                contrastScale, 0, 0, 0, 0,
                0, contrastScale, 0, 0, 0,
                0, 0, contrastScale, 0, 0,
                0, 0, 0, 1, 0
            };
            contrastMatrix.set(scaleArray);
            break;
        case 2: //saturation
            saturationMatrix.reset();
            // A value of 1 leaves colours unchanged, 0 turns the image grey, and values above 1
            // strengthen colours.
            saturationMatrix.setSaturation(saturationValue);
            break;
        }
        // Reset is needed first; otherwise the previous product would be multiplied in again and
        // effects would compound on every call. The postConcat order applies brightness first and
        // contrast last.
        resultMatrix.reset();
        resultMatrix.postConcat(brightnessMatrix);
        resultMatrix.postConcat(saturationMatrix);
        resultMatrix.postConcat(contrastMatrix);
        paint.setColorFilter(new ColorMatrixColorFilter(resultMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    public void setSaturation(int progress) {
        // Maps progress to progress/127: 0 gives 0 (grey), 127 gives 1.0 (unchanged) and 255 gives
        // about 2.01.
        saturationValue = progress * 1.0f / 127.0f;
    }

    public void setBrightness(int progress) {
        // Uses the same mapping as saturation: 0 gives a black image, 127 leaves the image
        // unchanged and 255 roughly doubles each channel.
        brightnessScale = progress * 1.0f / 127.0f;
    }

    public void setContrast(int progress) {
        // Maps progress to (progress + 64) / 128: 0 gives 0.5, 64 gives 1.0 and 255 gives about
        // 2.49.
        contrastScale = (float) ((progress + 64) / 128.0);
    }
}
