/*
 * Runs a live camera preview through GPUTouchImage with a chosen GPU filter and takes pictures.
 * Each picture is saved as a rotated JPEG, mirrored for the front camera, under
 * DCIM/Raw_InkCase_Photo, and ActivityFunction is then opened with the file path and the filter
 * index. onCreate wires the buttons and computes a preview size scaled from InkCaseSize. It also
 * creates CameraHelper and a CameraController for the camera id in the intent, and starts a thread
 * for sounds. onResume reads the touch-shoot and delay preferences and starts the camera, onPause
 * stops it, and onDestroy releases it along with the GL bitmaps and the SoundPool. Helper objects
 * built with this activity can reach its package-private fields and final methods.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvanex.inkcase.photo.FilterAdjuster;
import com.welvanex.inkcase.photo.GPUImageFilterTools.OnGpuImageFilterChosenListener;
import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.utils.CameraHelper;
import com.welvanex.inkcase.photo.utils.InkCaseSize;
import com.welvanex.inkcase.photo.utils.LogUtil;
import com.welvanex.inkcase.photo.utils.PreferenceHelper;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUTouchImage;
import jp.co.cyberagent.android.gpuimage.TouchGLSurfaceView;

public class ActivityCamera extends Activity implements View.OnClickListener, View.OnTouchListener, OnGpuImageFilterChosenListener {

	static String EXTRA_CAMERA_ID = "initialCameraId";
	/**
	 * This is static, so it is shared by every instance; onResume reloads it from preferences each
	 * time.
	 */
	static int countdownMillis = 0;

	Camera.Size previewSize = null,
			pictureSize = null;

	GPUTouchImage gpuImage;
	CameraHelper cameraHelper;
	CameraController cameraController;

	OrientationEventListener orientationListener;
	ImageButton flashButton;

	ImageButton switchButton;

	ImageButton homeButton;

	LinearLayout filterBar;
	HListView filterList;

	long startTime;
	private File outputFile = null;
	/**
	 * 0 is auto, 1 is on and -1 is off. Each flash tap moves it 0 → 1 → -1 → 0.
	 */
	int flashMode = 0;
	boolean flashSupported = true;
	FrameLayout previewContainer;

	/**
	 * Degrees passed to postRotate in saveAndOpen.
	 */
	int rotation;

	GestureDetector gestureDetector = null;

	int desireHeight, desireWidth;

	TextView statusView;

	/**
	 * Set in onResume to a tenth of the notification stream's volume fraction.
	 */
	float volumeLevel = 0.0f;

	SoundPool soundPool;
	int shutterSoundId, focusSoundId;

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);

		this.previewContainer = (FrameLayout) findViewById(R.id.container);
		statusView = (TextView) findViewById(R.id.statusView);

		flashButton = (ImageButton) findViewById(R.id.button_flash);
		flashButton.setOnClickListener(this);
		findViewById(R.id.button_capture).setOnClickListener(this);
		findViewById(R.id.multi_photos).setOnClickListener(this);
		findViewById(R.id.button_back).setOnClickListener(this);
		homeButton = (ImageButton) findViewById(R.id.button_home);
		homeButton.setOnClickListener(this);
		gpuImage = new GPUTouchImage(this);
		TouchGLSurfaceView preview = (TouchGLSurfaceView) findViewById(R.id.surfaceView);
		gpuImage.attachView(preview);

		//计算界面预览期望图片大小
		this.computeDesireSize();

		cameraHelper = new CameraHelper(this);
		// Falls back to the back-facing camera when the intent carries no camera id.
		cameraController = new CameraController(this, this.getIntent().getIntExtra(EXTRA_CAMERA_ID, Camera.CameraInfo.CAMERA_FACING_BACK));

		switchButton = (ImageButton) findViewById(R.id.button_switch_camera);

		switchButton.setOnClickListener(this);
		if (!cameraHelper.hasFrontCamera() || !cameraHelper.hasBackCamera()) {
			// hide the switch button if the front or rear camera is not available
			switchButton.getLayoutParams().width = 1;
			switchButton.setVisibility(View.INVISIBLE);
		}

		orientationListener = new OrientationListener(this, this);
		preview.setOnTouchListener(this);

		gestureDetector = new GestureDetector(this, new CameraGestureListener(this));

		initViews();

		//初始化sensor
		this.initSensor();

		startBackgroundTask();
	}

	private void startBackgroundTask() {
		// Sounds load on a separate thread so onCreate does not wait for them.
		new SoundLoaderThread(this).start();
	}

	private void computeDesireSize() {
		DisplayMetrics metric = this.getResources().getDisplayMetrics();
		float screen_width = metric.widthPixels;
		float screen_height = metric.heightPixels;
		LogUtil.logDebug("ActivityCamera", "screen_width:" + screen_width);
		LogUtil.logDebug("ActivityCamera", "screen_height:" + screen_height);
		// This takes the smaller of the two scale factors so the target keeps InkCaseSize's aspect
		// ratio and fits on the screen. If the screen is twice the target's width and three times
		// its height, the ratio is 2 and both desired sides double.
		double screenRatio = Math.min(screen_width / (InkCaseSize.smallWidth * 1.0), screen_height / (InkCaseSize.smallHeight * 1.0));
		LogUtil.logDebug("ActivityCamera", "screen_ratio:" + screenRatio);
		desireHeight = (int) (InkCaseSize.smallHeight * screenRatio);
		LogUtil.logDebug("ActivityCamera", "desireHeight:" + desireHeight);
		desireWidth = (int) (InkCaseSize.smallWidth * screenRatio);
		LogUtil.logDebug("ActivityCamera", "desireWidth:" + desireWidth);
		LogUtil.logDebug("ActivityCamera", "desireHeight:" + desireHeight);
	}

	private void initViews() {
		new PopupDismissListener(this);
		filterBar = (LinearLayout) findViewById(R.id.filter_bar);
		filterList = (HListView) findViewById(R.id.gpuimage_filter_list);

		// The filter bar starts hidden.
		filterBar.setVisibility(View.GONE);
	}

	/**
	 * Keeps currentFilter, the filter shown on gpuImage and filterAdjuster in step, with a new
	 * adjuster for every filter chosen.
	 */
	private void setFilterPopup(final GPUImageFilter filter) {
		currentFilter = filter;
		gpuImage.setFilter(currentFilter);
		filterAdjuster = new FilterAdjuster(currentFilter);
	}

	//当前选中的滤镜
	GPUImageFilter currentFilter;
	FilterAdjuster filterAdjuster;
	
	@Override
	public void onFilterChosen(final GPUImageFilter filter, int selectedIndex) {
		// Stored so saveAndOpen can pass it to ActivityFunction as "filter_index".
		this.filterIndex = selectedIndex;
		setFilterPopup(filter);
	}

	int filterIndex = 0;

	/**
	 * Camera按钮的点击事件<br>
	 * 具体做的操作如下：<br>
	 * 1.拍照<br>
	 * 2.切换前后摄像头<br>
	 * 3.切换闪光灯模式<br>
	 * 4.打开相册<br>
	 * 5.Home返回按钮<br>
	 * 6.返回上一层<br>
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_capture://---------拍照
			// Removing any pending capture message first means repeated taps leave only one
			// capture queued.
			captureHandler.removeMessages(CAPTURE_MESSAGE);
			captureHandler.sendMessage(captureHandler.obtainMessage(CAPTURE_MESSAGE));
			break;
		case R.id.button_switch_camera://---------切换前后摄像头
			this.backCameraSelected = !this.backCameraSelected;
			cameraController.switchCamera();
			break;
		case R.id.button_flash://---------切换闪光灯模式
			// Parameters are a copy: the flash mode takes effect only when setParameters writes
			// them back below. The new mode is also saved with PreferenceHelper.
			Camera.Parameters params = cameraController.camera.getParameters();
			if (flashMode == 0) {
				flashMode = 1;
				flashButton.setImageResource(R.drawable.flash_open_selector);
				params.setFlashMode("on");
			} else if (flashMode == 1) {
				flashMode = -1;
				flashButton.setImageResource(R.drawable.flash_close_selector);
				params.setFlashMode("off");
			} else {
				flashMode = 0;
				flashButton.setImageResource(R.drawable.flash_auto_selector);
				params.setFlashMode("auto");
			}
			PreferenceHelper.saveFlashLight(this, flashMode);
			cameraController.camera.setParameters(params);
			break;
		case R.id.multi_photos://---------打开相册
			Intent toGallery = new Intent(this, ActivityGallery.class);
			toGallery.putExtra("from_camera", true);
			startActivity(toGallery);
			overridePendingTransition(R.anim.push_up_in, R.anim.noanim);
			break;
			
		case R.id.button_home:
			Intent intent = new Intent(this, ActivityMain.class);
			startActivity(intent);
			this.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
			break;
			
		case R.id.button_back:
			onBackPressed();
			break;
		}
	}

	/**
	 * In continuous-picture mode the lens focuses on its own, so the picture is taken at once.
	 * Macro and auto mode need an autoFocus pass first, handled by AutoFocusListener. Any other
	 * mode shoots directly. An exception from autoFocus is only printed, and no picture is taken.
	 */
	final void focusAndCapture() {
		if (cameraController.camera != null && cameraController.camera.getParameters() != null) {
			LogUtil.logDebug("getFocusMode", cameraController.camera.getParameters().getFocusMode());
			if (cameraController.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				takePicture();
			} else if (cameraController.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_MACRO) || cameraController.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
				try {
					cameraController.camera.autoFocus(new AutoFocusListener(this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				takePicture();
			}
		} else {
			LogUtil.logDebug("mCamera", "null");
		}
	}

	final void takePicture() {
		// The shutter and raw callbacks are null, so only the JPEG data reaches
		// PictureTakenCallback.
		cameraController.camera.takePicture(null, null, new PictureTakenCallback(this));
	}

	ProgressDialog progressDialog;

	final void saveAndOpen(byte[] data, Camera camera, boolean front) {
		// data holds the JPEG bytes from the camera callback.
		Bitmap temp = BitmapFactory.decodeByteArray(data, 0, data.length);
		// Rotating image because of camera orientation
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);

		// Mirror ONLY pictures taken with front camera
		if (front) {
			Matrix matrixMirrorY = new Matrix();
			// This is a scale of -1 on x, which flips the image left to right. postConcat applies
			// it after the rotation.
			float[] mirrorY = {
					-1,
					0,
					0,
					0,
					1,
					0,
					0,
					0,
					1
			};
			matrixMirrorY.setValues(mirrorY);
			matrix.postConcat(matrixMirrorY);
		}

		// The last argument turns on filtering, so the rotated image is smoothed.
		Bitmap bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
		// The file is written from a mutable ARGB_8888 copy of the rotated bitmap, to a new path for
		// each shot.
		Bitmap copied = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		// This is null when the directory cannot be created; then no stream is opened and saved
		// stays false.
		outputFile = createOutputFile(OUTFILE_IMG);
		boolean saved = false;
		FileOutputStream out = null;
		try {
			if (outputFile != null) {
				out = new FileOutputStream(outputFile);
				// JPEG quality is 85 out of 100.
				saved = copied.compress(Bitmap.CompressFormat.JPEG, 85, out);
				out.flush();
			}
		} catch (IOException e) {
			saved = false;
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				saved = false;
				e.printStackTrace();
			}
			// Both bitmaps are recycled in finally, whether the write worked or not, and only
			// after compress has finished using them.
			bitmap.recycle();
			copied.recycle();
		}
		// A picture that was not written opens nothing: the camera comes back with a message.
		if (!saved) {
			// The dialog, the toast and the camera restart are posted with runOnUiThread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressDialog.dismiss();
					Toast.makeText(ActivityCamera.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
					if (cameraController != null) {
						cameraController.startCamera();
					}
				}
			});
			return;
		}

		Intent toFunction = new Intent(ActivityCamera.this, ActivityFunction.class);
		toFunction.putExtra("type", "camera");
		toFunction.putExtra("filePath", outputFile.getAbsolutePath());
		toFunction.putExtra("filter_index", this.filterIndex);

		LogUtil.logDebug("selectedFilterIndex", "" + this.filterIndex);

		startActivity(toFunction);
		// A (0, 0) transition switches off the animation into ActivityFunction.
		this.overridePendingTransition(0, 0);
	}

	/* used by createOutputFile to return an image file */
	private static final int OUTFILE_IMG = 1;
	/* used by createOutputFile to return a video file */
	private static final int OUTFILE_VIDEO = 2;

	@SuppressLint("SimpleDateFormat")
	private static File createOutputFile(int filetype) {
		// The folder is created on first use; if mkdirs fails, null is returned.
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Raw_InkCase_Photo");
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				LogUtil.logError("ActivityCamera", "failed to create directory");
				return null;
			}
		}
		// Names have one-second resolution, for example IMG_<yyyyMMdd>_<HHmmss>.jpg.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		if (filetype == OUTFILE_IMG) {
			return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		} else if (filetype == OUTFILE_VIDEO) {
			return new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}
	}

	@Override
	protected void onResume() {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
		// Float division keeps the fraction: a volume of 5 out of 15 gives (5 / 15) × 0.10 ≈
		// 0.033.
		volumeLevel = (actualVolume / maxVolume) * 0.10f;

		//隐藏图片预览区域
		previewContainer.setVisibility(View.GONE);

		// These preferences are re-read on every resume, so changes made in other screens apply on
		// return.
		touchShootEnabled = PreferenceHelper.isTouchShoot(this);
		ActivityCamera.countdownMillis = PreferenceHelper.getDelayMilli(this);

		if (cameraController != null) {
			cameraController.startCamera();
		}

		// The listener is enabled only when the device can report orientation; onPause checks the
		// same condition before disabling it.
		if (orientationListener != null && orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The controller is set to null after release, so the null checks in onResume and refocus
		// skip it afterwards.
		if (cameraController != null) {
			cameraController.releaseCamera();
			cameraController = null;
		}
		gpuImage.recycleBitmaps();

		soundPool.release();
		soundPool = null;

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (cameraController != null) {
			cameraController.stopCamera();
		}

		if (orientationListener != null && orientationListener.canDetectOrientation()) {
			orientationListener.disable();
		}

		// This drops pending sensorHandler messages with what 1, so none run while the activity is
		// paused.
		sensorHandler.removeMessages(1);
		// A progress dialog still showing when the activity pauses is closed here.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The slide animation matches the one the home button uses.
		this.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}

	final void refocus() {
		if (cameraController != null && cameraController.camera != null) {
			// Only macro and auto modes need an explicit autoFocus; the other modes are left
			// alone.
			if (cameraController.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_MACRO) || cameraController.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
				cameraController.camera.autoFocus(new NoopFocusCallback(this));
			}
		}
	}

	boolean backCameraSelected = true;

	private void initSensor() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	SensorManager sensorManager;

	Sensor accelerometer;

	Runnable autoFocusTask = new CameraRunnable(this);

	CountdownHandler captureHandler = new CountdownHandler(this);

	boolean touchShootEnabled = false;

	/**
	 * The message code that onClick posts to captureHandler for a capture.
	 */
	final int CAPTURE_MESSAGE = 100;

	/**
	 * Bound to the looper of the thread that builds the activity.
	 */
	Handler mainHandler = new Handler();
	FocusCancelHandler sensorHandler = new FocusCancelHandler(this);

	float[] gravity = {
			0, 0, 0
	};

	float peakSpeed = 0;

	@SuppressLint("FloatMath")
	final SensorEventListener sensorListener = new ShakeSensorListener(this);

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches on the activity and on the preview go to the same gestureDetector, built with a
		// CameraGestureListener.
		return gestureDetector.onTouchEvent(event);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
