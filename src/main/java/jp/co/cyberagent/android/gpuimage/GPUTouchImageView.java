/*
 * A TouchGLSurfaceView that builds its GPUTouchImage on construction and forwards image, filter,
 * rotation, crop and save calls to it. It can also force an aspect ratio when measured.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

/**
 * A TouchGLSurfaceView that shows an image through a GPUTouchImage, which
 * draws, moves, scales and rotates it and can save the visible part.
 */
public class GPUTouchImageView extends TouchGLSurfaceView {

	private GPUImageFilter filter;
	/**
	 * Zero keeps the normal measuring; any other value is width over height.
	 */
	private float ratio = 0.0f;
	private GPUTouchImage gpuImage;

	/**
	 * Instantiates a new GPUTouchImageView object.
	 * 
	 * @param context
	 *            the context
	 */
	public GPUTouchImageView(final Context context) {
		super(context);

		initGpuImage();
	}

	/**
	 * Instantiates a new GPUTouchImageView object.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attributes
	 */
	public GPUTouchImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		initGpuImage();
	}

	private void initGpuImage() {
		gpuImage = new GPUTouchImage(getContext());
		gpuImage.attachView(this);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		if (ratio == 0.0f) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// Set viewport to fit aspect ratio
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			// Fits the ratio inside the given space: 1080 by 1920 at 0.75 gives 1080/0.75 = 1440,
			// under 1920, so the height becomes 1440.
			if (width / ratio < height) {
				height = Math.round(width / ratio);
			} else {
				width = Math.round(height * ratio);
			}
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	public void setRatio(final float ratio) {
		this.ratio = ratio;
		requestLayout();
		// Changing the ratio drops the image, so it must be set again.
		gpuImage.clearImage();
	}

	public void setFilter(final GPUImageFilter filter) {
		this.filter = filter;
		gpuImage.setFilter(this.filter);
		// Kept here as well so getFilter can return it.
		requestRender();
	}

	public GPUImageFilter getFilter() {
		return filter;
	}

	public void setImage(final Bitmap bitmap) {
		gpuImage.setImage(bitmap);
	}

	public void loadImage(final Uri uri, final ImageLoadListener listener) {
		gpuImage.loadImage(uri, listener);
	}

	/**
	 * The value is a delta, added to the stored rotation, and it turns the source pixels.
	 */
	public void setImageRotation(final float rotateDelta) {
		gpuImage.rotateImageBy(rotateDelta);
	}

	public float getImageRotation() {
		return gpuImage.getImageRotation();
	}

	public void setGPUImageScaleType(final GPUImage.ScaleType scaleType) {
		gpuImage.setScaleType(scaleType);
	}

	public Bitmap getImage() {
		return gpuImage.getImage();
	}

	public void setTouchEnable(final boolean isEnable) {
		gpuImage.setTouchEnabled(isEnable);
	}

	/**
	 * Also a delta, but it turns only the on-screen transform, not the source bitmap.
	 */
	public void setRotate(final float rotateDelta) {
		gpuImage.rotateView(rotateDelta);
	}

	public int saveImage(final int targetWidth, final String path, final boolean lock) {
		return gpuImage.saveImage(targetWidth, path, lock);
	}

	public void release() {
		// Recycles both buffers and the current image; the view needs a new image after this.
		gpuImage.recycleBitmaps();
	}

	public void setDivider(final int val) {
		gpuImage.setDivider(val);
	}

	public void setSizeRatios(final float ratio_width, final float ratio_height,
			final float width, final float height) {
		gpuImage.setSizeRatios(ratio_width, ratio_height, width, height);
	}
}
