/*
 * Keeps a source bitmap and redraws it, moved, scaled and rotated, into one of two offscreen
 * bitmaps that it hands to a GPUImageRenderer on an attached TouchGLSurfaceView. updateFrame picks
 * the buffer by frameCount parity and clears the other to white, and updateBounds derives a crop
 * rectangle from the view width, divider and ratio fields. saveImage redraws the image through
 * that crop into an output bitmap, filters it offscreen in a PixelBuffer and writes a JPEG.
 * attachView must come before drawing, and setSizeRatios before the crop is finite, since
 * ratioHeight starts at zero.
 */
package jp.co.cyberagent.android.gpuimage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Semaphore;

/**
 * The main accessor for GPUImage functionality. This class helps to do common
 * tasks through a simple interface.
 */
public class GPUTouchImage {

	/**
	 * Result codes returned by saveImage.
	 */
	public static int RESULT_OK = 0;
	public static int RESULT_NO_VIEW = 2;
	public static int RESULT_ERROR = 1;
	public static int RESULT_UNKNOWN = 3;
	/**
	 * Double buffer, created lazily by updateFrame or drawToBuffer, whichever runs first with
	 * touch enabled, and kept at that size until recycleBitmaps.
	 */
	Canvas firstCanvas;
	Canvas secondCanvas;
	Bitmap firstBitmap;
	Bitmap secondBitmap;
	ImageLoadListener loadListener;
	TouchGLSurfaceView glSurfaceView;
	/**
	 * Unfiltered source drawn into the buffers; set to null by clearImage, setScaleType and
	 * recycleBitmaps.
	 */
	private Bitmap currentBitmap;
	final GPUImageRenderer renderer;
	GPUImageFilter filter;

	private float imageRotation;
	final Context context;
	/**
	 * offsetX and offsetY shift the image centre from the view centre; imageLeft to imageBottom
	 * hold the crop set by updateBounds; saveImage overwrites outputWidth and outputHeight.
	 */
	float offsetX, offsetY, focusX, focusY, screenWidth, screenHeight,
			imageLeft, imageTop, imageRight, imageBottom, ratioHeight,
			ratioWidth, outputHeight, outputWidth;
	GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;
	/**
	 * Drawn image extents in view coordinates, set by updateBounds.
	 */
	private float minDrawX = 0, maxDrawX = 0, minDrawY = 0, maxDrawY = 0;
	/**
	 * View transform for drawImageOnCanvas; rotateAngle is in degrees and kept within (-360, 360)
	 * by the remainder.
	 */
	float imageScale = 1.0f, rotateAngle = 0.0f;
	/**
	 * Crop height is (divider - 2) / divider of the view width times 4/3; with 32 and a 1080 wide
	 * view that is 1350.
	 */
	int divider = 32;
	/**
	 * touchEnabled gates every buffer redraw; when false the renderer shows the bitmap as set.
	 */
	boolean touchEnabled = false, touchLocked = false;
	ImageTouchListener touchListener = new GestureTouchListener(this);
	Handler handler = new MainThreadHandler(this);
	/**
	 * Parity chooses the buffer: even draws into secondBitmap, odd into firstBitmap.
	 */
	int frameCount = 0;
	ScaleGestureDetector scaleDetector = null;

	/**
	 * Instantiates a new GPUTouchImage object.
	 * 
	 * @param context
	 *            the context
	 */
	public GPUTouchImage(final Context context) {
		// Checked before any field is set, so an unsupported device fails construction outright.
		if (!isGlEs2Supported(context)) {
			throw new IllegalStateException(
					"OpenGL ES 2.0 is not supported on this phone.");
		}

		this.context = context;
		filter = new GPUImageFilter();
		renderer = new GPUImageRenderer(filter);
		// Casts context to Activity, so context must be one.
		initDisplayAndGestures();
	}

	private boolean isGlEs2Supported(final Context context) {
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo configurationInfo = activityManager
				.getDeviceConfigurationInfo();
		// reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower,
		// so 0x20000 means 2.0.
		return configurationInfo.reqGlEsVersion >= 0x20000;
	}

	/**
	 * Attach a view for this GPUImage to use. This should be called before
	 * using any methods on this object.
	 * 
	 * @param view
	 *            The GLSurfaceView to attach.
	 */
	public void attachView(final TouchGLSurfaceView view) {
		glSurfaceView = view;
		// GLSurfaceView needs the client version before setRenderer, and setRenderer may only be
		// called once per view, so attachView runs once per view.
		glSurfaceView.setEGLContextClientVersion(2);
		glSurfaceView.setRenderer(renderer);
		// Frames are drawn only on request, so every change below must call requestRender.
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		glSurfaceView.requestRender();

		glSurfaceView.setMyTouchListener(touchListener);
	}

	/**
	 * Request a re-render and and effect application.
	 */
	public void requestRender() {
		if (glSurfaceView != null) {
			glSurfaceView.requestRender();
		}
	}

	/**
	 * Starts the camera preview and applies the given rotation and flipping.
	 */
	public void startCameraPreview(final Camera camera, final int rotation,
			final boolean flipHorizontal, final boolean flipVertical) {
		// Needs attachView first, since glSurfaceView is used without a null check.
		renderer.deleteImage();

		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

		// API levels above 10 feed frames through a SurfaceTexture; older ones use preview
		// callbacks.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			setPreviewTexture(camera);
		} else {
			camera.setPreviewCallback(renderer);
			camera.startPreview();
		}

		Rotation rotationMode = Rotation.NORMAL;
		// Only exact 90, 180 and 270 map to a turn; -90 or 450 fall to NORMAL.
		switch (rotation) {
		case 90:
			rotationMode = Rotation.ROTATION_90;
			break;
		case 180:
			rotationMode = Rotation.ROTATION_180;
			break;
		case 270:
			rotationMode = Rotation.ROTATION_270;
			break;
		default:
			rotationMode = Rotation.NORMAL;
		}
		renderer.setRotationCamera(rotationMode, flipHorizontal, flipVertical);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setPreviewTexture(final Camera camera) {
		renderer.setUpSurfaceTexture(camera);
	}

	/**
	 * Sets the filter which should be applied to the image which was (or will
	 * be) set by setImage(...).
	 * 
	 * @param filter
	 *            the new filter
	 */
	public void setFilter(final GPUImageFilter filter) {
		this.filter = filter;
		renderer.setFilter(this.filter);
		requestRender();
	}

	/**
	 * Sets the image on which the filter should be applied.
	 * 
	 * @param bitmap
	 *            the new image
	 */
	public void setImage(final Bitmap bitmap) {

		this.currentBitmap = bitmap;

		setImageInternal(bitmap, false);
	}

	private void setImageInternal(final Bitmap bitmap,
			final boolean recycleOldImage) {
		currentBitmap = bitmap;
		// The raw bitmap goes to the renderer first; with touch enabled updateFrame then replaces
		// it with a buffer.
		renderer.setImageBitmap(bitmap, recycleOldImage);
		updateFrame();
	}

	/**
	 * Gets the current image.
	 * 
	 * @return current bitmap
	 */
	public Bitmap getImage() {
		return currentBitmap;
	}

	/**
	 * Sets the scale type of the image.
	 * 
	 * @param scaleType
	 *            The scale type to use when rendering.
	 */
	public void setScaleType(final GPUImage.ScaleType scaleType) {
		this.scaleType = scaleType;
		renderer.setScaleType(scaleType);
		// Changing the scale type drops the image, so a new setImage is needed.
		renderer.deleteImage();
		currentBitmap = null;
		requestRender();
	}

	/**
	 * Removes the current image from the renderer.
	 */
	public void clearImage() {
		renderer.deleteImage();
		currentBitmap = null;
		requestRender();
	}

	/**
	 * Loads an image with default parameters.
	 * 
	 * @param uri
	 *            The uri of the image
	 * @param listener
	 *            An optional listener
	 */
	public void loadImage(final Uri uri, final ImageLoadListener listener) {
		loadListener = listener;
		new UriImageLoadTask(this, this, uri).execute();
	}

	/**
	 * Filters a Bitmap offscreen and then restores the current image on the
	 * renderer.
	 * 
	 * @param image
	 *            The image to filter.
	 * @return The resulting Image
	 */
	public Bitmap filterBitmapAndRestore(final Bitmap image) {
		if (glSurfaceView != null) {
			// The shared filter is destroyed on the GL thread, which may still draw with it.
			renderer.runOnDraw(new Runnable() {
				@Override
				public void run() {
					filter.destroy();
				}
			});
			renderer.deleteImage();
			// acquire blocks until a permit is released, and only the releaser queued with LOCK is
			// given it, so this waits for the GL side to reach it.
			final Semaphore LOCK = new Semaphore(0);
			renderer.runOnDraw(new SemaphoreReleaser(this, LOCK));
			requestRender();
			try {
				LOCK.acquire();
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Uses the same filter instance as the on-screen renderer, at the input's own size, with
		// the current flips but no rotation.
		final GPUImageRenderer offscreenRenderer = new GPUImageRenderer(filter);

		offscreenRenderer.setRotation(Rotation.NORMAL, renderer.isFlippedHorizontally(), renderer.isFlippedVertically());
		offscreenRenderer.setScaleType(scaleType);
		final PixelBuffer offscreenTarget = new PixelBuffer(
				image.getWidth(), image.getHeight());
		offscreenTarget.setRenderer(offscreenRenderer);
		offscreenRenderer.setImageBitmap(image, false);
		// The render and read-back happen here, so the filter must stay intact until this returns.
		final Bitmap result = offscreenTarget.getBitmap();
		filter.destroy();
		offscreenRenderer.deleteImage();
		offscreenTarget.destroy();

		// Hands the filter back to the on-screen renderer after the offscreen pass destroyed it.
		renderer.setFilter(filter);
		if (currentBitmap != null) {
			// Restores the previous image only if there was one.
			renderer.setImageBitmap(currentBitmap, false);
		}
		requestRender();

		return result;
	}

	/**
	 * Filters a Bitmap offscreen and then redraws the current image into the
	 * frame buffers.
	 */
	public Bitmap filterBitmap(final Bitmap image, final boolean recycleOldImage) {

		if (glSurfaceView != null) {
			renderer.deleteImage();
			final Semaphore LOCK = new Semaphore(0);
			// Same wait as in filterBitmapAndRestore, but the filter is not destroyed on the GL
			// side first.
			renderer.runOnDraw(new FrameSyncReleaser(this, LOCK));
			requestRender();
			try {
				LOCK.acquire();
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}

		final GPUImageRenderer offscreenRenderer = new GPUImageRenderer(filter);

		offscreenRenderer.setRotation(Rotation.NORMAL, renderer.isFlippedHorizontally(), renderer.isFlippedVertically());
		offscreenRenderer.setScaleType(scaleType);
		final PixelBuffer offscreenTarget = new PixelBuffer(
				image.getWidth(), image.getHeight());
		offscreenTarget.setRenderer(offscreenRenderer);
		offscreenRenderer.setImageBitmap(image, false);
		final Bitmap result = offscreenTarget.getBitmap();
		filter.destroy();
		offscreenRenderer.deleteImage();
		offscreenTarget.destroy();

		renderer.setFilter(filter);
		// Restores the screen through the touch buffers instead of showing currentBitmap directly.
		drawToBuffer(currentBitmap);

		return result;
	}

	private void drawToBuffer(final Bitmap bitmap) {

		// Shown as is when touch is off or there is no current bitmap.
		renderer.setImageBitmap(bitmap, false);

		if (touchEnabled && currentBitmap != null) {
			updateBounds();
			// Buffers created here take the current bitmap's size, unlike updateFrame, which uses
			// the view's size.
			if (firstBitmap == null) {
				firstBitmap = Bitmap.createBitmap(currentBitmap.getWidth(),
						currentBitmap.getHeight(), Config.ARGB_8888);
				firstCanvas = new Canvas(firstBitmap);
			}
			if (secondBitmap == null) {
				secondBitmap = Bitmap.createBitmap(currentBitmap.getWidth(),
						currentBitmap.getHeight(), Config.ARGB_8888);
				secondCanvas = new Canvas(secondBitmap);
			}
			// The buffer just handed to the renderer is left untouched until the next call, and
			// the other is cleared so its next drawing starts from white.
			if (frameCount % 2 == 1) {
				firstCanvas.save();
				drawImageOnCanvas(firstCanvas);
				firstCanvas.restore();
				renderer.setImageBitmap(firstBitmap, false);
				requestRender();
				secondCanvas.drawColor(Color.WHITE);
			} else {
				secondCanvas.save();
				drawImageOnCanvas(secondCanvas);
				secondCanvas.restore();
				renderer.setImageBitmap(secondBitmap, false);
				requestRender();
				firstCanvas.drawColor(Color.WHITE);
			}
			frameCount++;
		}
	}

	final int getRenderWidth() {
		// Falls back from the renderer frame size to the bitmap size, then to the display size
		// when nothing has been drawn.
		if (renderer != null && renderer.getFrameWidth() != 0) {
			return renderer.getFrameWidth();
		} else {
			if (currentBitmap != null) {
				return currentBitmap.getWidth();
			} else {
				return ((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getWidth();
			}
		}
	}

	final int getRenderHeight() {
		if (renderer != null && renderer.getFrameHeight() != 0) {
			return renderer.getFrameHeight();
		} else {
			if (currentBitmap != null) {
				return currentBitmap.getHeight();
			} else {
				return ((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getHeight();
			}
		}
	}

	public void rotateImageBy(final float rotateDelta) {
		// Java's remainder keeps the sign, so -450 becomes -90.
		imageRotation += rotateDelta;
		imageRotation = imageRotation % 360;
		// rotateBitmap recycles the previous bitmap, so any earlier result of getImage becomes
		// unusable. The unfiltered turn stays the source; the filter applies on screen.
		currentBitmap = rotateBitmap(currentBitmap, rotateDelta);
		setImage(currentBitmap);
	}

	public float getImageRotation() {
		return imageRotation;
	}

	private Bitmap rotateBitmap(Bitmap bitmap, final float degrees) {
		if (bitmap == null)
			return null;
		// The angle is truncated to int, so a delta of 0.5 changes imageRotation but leaves the
		// pixels unturned.
		final int value = (int) degrees;
		if (value != 0) {
			Bitmap temp = null;
			try {
				final Matrix mat = new Matrix();
				mat.postRotate(value);
				// Filtering is on; a quarter turn swaps the size, so 400x300 becomes 300x400.
				temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), mat, true);
				bitmap.recycle();
				bitmap = temp;
			} catch (final Exception e) {
				// keep the rotated copy if only recycling the original failed
				if (temp != null) {
					bitmap = temp;
				}
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * After this a new setImage is needed; the buffers are recreated on the next redraw.
	 */
	public void recycleBitmaps() {
		if (firstBitmap != null) {
			firstBitmap.recycle();
			firstBitmap = null;
		}
		if (secondBitmap != null) {
			secondBitmap.recycle();
			secondBitmap = null;
		}
		if (currentBitmap != null) {
			currentBitmap.recycle();
			currentBitmap = null;
		}
	}

	public void setSizeRatios(final float ratio_width, final float ratio_height,
			final float width, final float height) {
		// The ratios set the crop's aspect; width and height are only the initial output size,
		// which saveImage overwrites.
		ratioWidth = ratio_width;
		ratioHeight = ratio_height;
		outputWidth = width;
		outputHeight = height;
	}

	public void updateFrame() {

		// Needs an attached view when touch is enabled and a bitmap is set; otherwise it does
		// nothing.
		if (touchEnabled && currentBitmap != null) {
			System.out.println("mGlSurfaceView.getWidth()  "
					+ glSurfaceView.getWidth() + "   mGlSurfaceView.getHeight()  "
					+ glSurfaceView.getHeight());
			System.out.println("mCurrentBitmap.getWidth() "
					+ currentBitmap.getWidth() + " mCurrentBitmap.getHeight() "
					+ currentBitmap.getHeight());
			updateBounds();
			if (firstBitmap == null) {
				firstBitmap = Bitmap.createBitmap(glSurfaceView.getWidth(),
						glSurfaceView.getHeight(), Config.ARGB_8888);
				firstCanvas = new Canvas(firstBitmap);
			}
			if (secondBitmap == null) {
				secondBitmap = Bitmap.createBitmap(glSurfaceView.getWidth(),
						glSurfaceView.getHeight(), Config.ARGB_8888);
				secondCanvas = new Canvas(secondBitmap);
			}
			if (frameCount % 2 == 1) {
				firstCanvas.save();
				drawImageOnCanvas(firstCanvas);
				firstCanvas.restore();
				renderer.setImageBitmap(firstBitmap, false);
				requestRender();
				secondCanvas.drawColor(Color.WHITE);
			} else {
				secondCanvas.save();
				drawImageOnCanvas(secondCanvas);
				secondCanvas.restore();
				renderer.setImageBitmap(secondBitmap, false);
				requestRender();
				firstCanvas.drawColor(Color.WHITE);
			}
			frameCount++;
		}
	}

	public void setDivider(final int val) {
		divider = val;
	}

	private void drawImageOnCanvas(final Canvas canvas) {

		final Matrix matrix = new Matrix();
		// The offset is negated on any axis the renderer flips.
		final float moffsetX = renderer.isFlippedHorizontally() ? -offsetX : offsetX;
		final float moffsetY = renderer.isFlippedVertically() ? -offsetY : offsetY;
		// The pre-calls make the last one apply first: the bitmap, centred on the origin, is
		// scaled, then rotated, then moved to the view centre plus offset. A 400x300 bitmap at
		// scale 2 in a 1080 wide view with offsetX 20 spans x from 160 to 960.
		matrix.preTranslate(glSurfaceView.getWidth() / 2 + moffsetX,
				glSurfaceView.getHeight() / 2 + moffsetY);
		matrix.preRotate(rotateAngle);
		matrix.preScale(imageScale, imageScale);
		canvas.concat(matrix);
		// concat stacks onto any matrix already on the canvas, which is how saveImage maps view
		// space into the output.
		canvas.drawBitmap(currentBitmap, -currentBitmap.getWidth() / 2,
				-currentBitmap.getHeight() / 2, null);
	}

	private void initDisplayAndGestures() {
		// Scale gestures go to ScaleGestureHandler with this instance; the screen size comes from
		// the Activity's display.
		scaleDetector = new ScaleGestureDetector(
				context, new ScaleGestureHandler(this));

		final Point size = new Point();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
	}

	public void setTouchEnabled(final boolean isEnable) {
		touchEnabled = isEnable;
	}

	public void rotateView(final float rotateDelta) {
		rotateAngle += rotateDelta;
		// updateBounds swaps extents only at exact quarter turns, so 45 degrees keeps the
		// unrotated size.
		rotateAngle %= 360;
		updateFrame();
	}

	public void zoomImage(final float delta) {
		// Shrinking stops once imageScale is 0.11 or less, but the check comes before the add, so
		// 0.15 with -0.1 gives 0.05.
		if (imageScale > 0.11 || delta > 0) {
			imageScale += delta;
		}

		updateFrame();
	}

	public int saveImage(final int targetWidth, final String path,
			final boolean lock) {
		Bitmap outputBitmap;
		int result = RESULT_UNKNOWN;
		// With no image nothing is drawn; otherwise the path is checked only after drawing and
		// filtering.
		if (currentBitmap == null) {
			result = RESULT_ERROR;
		} else {

			System.out.println(path);

			final float outX, outY;
			// Locked zoom-out widens the output beyond the crop. A crop 1012.5 by 1350 with
			// targetWidth 1080 and imageScale 0.5 gives outputScale about 1.067 and a 2160 by 2880
			// output that the crop fills.
			if (imageScale < 1.0f && lock) {
				final float scaledW = (imageRight - imageLeft)
						* (1.0f / imageScale);
				final float scaledH = (imageBottom - imageTop)
						* (1.0f / imageScale);

				final float outputScale = targetWidth
						/ (imageRight - imageLeft);

				outX = Math.round(scaledW * outputScale);
				outY = Math.round(scaledH * outputScale);

				outputWidth = outX;
				outputHeight = outY;

				outputBitmap = Bitmap.createBitmap((int) outX, (int) outY,
						Config.ARGB_8888);
				final Canvas canvas = new Canvas(outputBitmap);
				canvas.drawColor(Color.WHITE);
				canvas.save();

				final Matrix matrix = new Matrix();
				matrix.preScale(1.0f / imageScale * outputScale, outputScale
						* (1.0f / imageScale));
				matrix.preTranslate(-imageLeft, -imageTop);
				canvas.setMatrix(matrix);

				drawImageOnCanvas(canvas);

				canvas.restore();
			} else {

				// The width comes out near targetWidth and the height follows the ratios. For
				// example, 1080 at 3:4 gives 1440.
				final float scaledW = (imageRight - imageLeft)
						* (1.0f / imageScale);

				// imageScale cancels in the matrix below, so the crop always maps at targetWidth
				// over crop width, whatever the zoom.
				final float outputScale = targetWidth / scaledW;

				// Multiplying and then dividing by the ratios returns outX to targetWidth,
				// rounded.
				final float scaledOutH = scaledW * outputScale
						* ratioHeight / ratioWidth;
				outX = Math.round(ratioWidth * scaledOutH / ratioHeight);
				outY = Math.round(scaledOutH);

				outputWidth = outX;
				outputHeight = outY;

				outputBitmap = Bitmap.createBitmap((int) outX, (int) outY,
						Config.ARGB_8888);
				final Canvas canvas = new Canvas(outputBitmap);
				canvas.drawColor(Color.WHITE);
				canvas.save();

				final Matrix matrix = new Matrix();
				matrix.preScale(1.0f / imageScale * outputScale, outputScale
						* (1.0f / imageScale));
				matrix.preTranslate(-imageLeft, -imageTop);
				canvas.setMatrix(matrix);

				drawImageOnCanvas(canvas);

				canvas.restore();
			}

			// Filtering also redraws the screen through drawToBuffer.
			outputBitmap = filterBitmap(outputBitmap, false);
			// Copied as a mutable ARGB_8888 bitmap before scaling.
			outputBitmap = outputBitmap.copy(Config.ARGB_8888, true);
			final Bitmap scaledOutput = Bitmap.createScaledBitmap(outputBitmap,
					(int) outputWidth, (int) outputHeight, true);

			if (path != null) {
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(path);
					// Quality 95; a false return from compress counts as an error.
					result = scaledOutput.compress(Bitmap.CompressFormat.JPEG, 95, out) ? RESULT_OK : RESULT_ERROR;
				} catch (final Exception e) {
					e.printStackTrace();
					result = RESULT_ERROR;
				} finally {
					try {
						if (out != null) {
							out.close();
						}
						// Recycled whether or not the write succeeded.
						scaledOutput.recycle();
					} catch (final IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				result = RESULT_ERROR;
			}
		}
		return result;
	}

	private void updateBounds() {
		if (currentBitmap != null) {
			final float w = glSurfaceView.getWidth();
			final float h = glSurfaceView.getHeight();
			float bitmapWidth = currentBitmap.getWidth(), bitmapHeight = currentBitmap.getHeight();

			// Quarter turns swap the extents so the bounds follow the rotated image.
			if (rotateAngle == 90.0f || rotateAngle == 270.0f
					|| rotateAngle == -90.0f || rotateAngle == -270.0f) {
				final float temp = bitmapWidth;
				bitmapWidth = bitmapHeight;
				bitmapHeight = temp;
			}

			// Depends on the view width only; a 1080 wide view with divider 32 gives 1350.
			final float cropHeight = (divider - 2) * w * 1.0f / (divider * 1.0f)
					* 4.0f / 3.0f;
			// With 3:4 ratios and height 1350 the width is 1012.5; a zero ratioHeight makes it
			// non-finite.
			final float cropWidth = (ratioWidth * cropHeight) / ratioHeight;

			minDrawX = (w / 2 + offsetX) - (bitmapWidth / 2) * imageScale;
			maxDrawX = (w / 2 + offsetX) + (bitmapWidth / 2) * imageScale;
			minDrawY = (h / 2 + offsetY) - (bitmapHeight / 2) * imageScale;
			maxDrawY = (h / 2 + offsetY) + (bitmapHeight / 2) * imageScale;

			// The crop is centred: on a 1080 by 1920 view the example gives left 33.75 and top
			// 285.
			imageLeft = (w - cropWidth) / 2.0f;
			imageRight = w - imageLeft;
			imageTop = (h - cropHeight) / 2.0f;
			imageBottom = h - imageTop;
		}
	}
}
