/*
 * Shows one image in a GPU-rendered view where the user can apply filters and effects, rotate it,
 * adjust its colours, step to neighbouring images and share it to other apps. onCreate first reads
 * the launch intent into filePath or streamUri, plus pathList and currentPosition, and then builds
 * the action bar, the buttons, the panels and the image view. onResume loads the current image
 * through gpuImageListener, and updateSeekBar reapplies the chosen filter after a load. switchMode
 * keeps one tool panel open at a time, using activeButtonId to detect a second press on the same
 * button. Sharing starts a ProcessTask and a delayed handler message, and the share result comes
 * back through a broadcast receiver registered in bindActionButtons.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welvanex.inkcase.photo.FilterAdjuster;
import com.welvanex.inkcase.photo.GPUImageFilterTools;
import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.grid.FrameAdapter;
import com.welvanex.inkcase.photo.model.AppInfo;
import com.welvanex.inkcase.photo.utils.DisplayHelper;
import com.welvanex.inkcase.photo.utils.InkCaseSize;
import com.welvanex.inkcase.photo.utils.LogUtil;
import com.welvanex.inkcase.photo.widget.CameraFrameView;
import com.welvanex.inkcase.photo.widget.DotsProgressBar;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUTouchImageView;
import jp.co.cyberagent.android.gpuimage.ImageLoadListener;

public class ActivityFunction extends Activity implements View.OnClickListener, GPUImageFilterTools.OnGpuImageFilterChosenListener{
	
	/** Images to share **/
	String  				  filePath;
	/**
	 * Set only when an external app sends an image with ACTION_SEND under type "camera"; when it
	 * is non-null, onResume loads this URI instead of filePath.
	 */
	private Uri streamUri;
	/**
	 * Ordered file paths that previous and next step through, with currentPosition as the index;
	 * it stays empty for the "camera" source.
	 */
	private ArrayList<String> pathList;
	String 					  label;
	private int  			  backgroundColor;
	/** Image Source Type **/
	private String 			  sourceType;
	
	/** UI components **/
	private ImageButton 	  filterButton;
	private ImageButton 	  rotateButton;
	private ImageButton 	  adjustButton;
	private ImageButton 	  brushButton;
	private ImageButton 	  saveButton;
	private ImageButton 	  prevImageButton;
	private ImageButton 	  nextImageButton;
	private LinearLayout 	  filterPanel;
	private LinearLayout 	  effectPanel;
	private LinearLayout 	  adjustPanel;
	private LinearLayout 	  cropPanel;
	// filter panel
	private HListView 	  filterListView;
	// crop and effect lists
	private HListView  cropListView;
	private HListView  effectListView;
	
	// adjust view
	com.welvanex.inkcase.photo.imgUtil.ColorAdjustPanel adjustControls;
	/**
	 * Both desired sizes are filled by computeDesiredSize as the largest 600 by 800 box that fits
	 * the screen.
	 */
	int desiredWidth;
	int desiredHeight;
	// share result receiver
	SendResultReceiver shareResultReceiver;
	
	/**
	 * Rebuilt in applyFilter whenever the filter object is replaced, so it always wraps
	 * currentFilter.
	 */
	private FilterAdjuster filterAdjuster;
	GPUTouchImageView imageView;
	GPUImageFilterTools filterTools;
	private GPUImageFilter currentFilter;
	Bitmap currentBitmap;
	CameraFrameView cameraFrame;
	final int maxSize = InkCaseSize.largeWidth;
	/**
	 * Starts from the "filter_index" extra, is updated by onFilterChosen, and is reapplied by
	 * updateSeekBar after each load.
	 */
	int selectedFilterIndex = 0;
	/**
	 * The lock flag of saveImage: when zoomed out, keep the whole scaled crop in the output.
	 */
	boolean outputQuality = false;
	
	int position = 0;
	int viewFlag = 0;
	/**
	 * Becomes true on the first rotate press; after that, every switchMode call shows the effect
	 * panel again before handling its button.
	 */
	private boolean effectPanelOpen = false;
	
	private PointF startPoint = new PointF();
	private String pendingPath = null;
	private GestureDetector gestureDetector = null;
	/**
	 * Index into pathList of the image on screen; parseIntent sets it and the previous and next
	 * buttons move it.
	 */
	private int currentPosition = 0;
	/**
	 * Brush toggle state; the share case reads it to choose which brush icon to show.
	 */
	boolean effectToggled =  false;
	
	/**
	 * Lets the share work start only once per activity instance; the first share press sets it to
	 * false.
	 */
	boolean firstSend = true;
	boolean sendFlag = false;
	/**
	 * The in-progress flag is static, so every instance of this activity shares it; each instance
	 * has its own bar.
	 */
	DotsProgressBar progressBar;
	/**
	 * Set to true when a share starts; showMessage touches the progress bar only while this is
	 * true.
	 */
	static boolean sendingInProgress = false;
	
	/**
	 * Receives message 1 ten seconds after a share starts.
	 */
	FunctionHandler delayedHandler = new FunctionHandler(this, this);
	
	ImageLoadListener gpuImageListener = new ImageUpdateListener(this);

	/**
	 * Resource id of the tool that is toggled on, or 0 when none is; a second press on the same
	 * button resets it to 0.
	 */
	int activeButtonId = 0;
	
	boolean visibleFlag = true;
	
	EditMode touchMode = EditMode.NONE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.function_main);
        
		if (getIntent() == null) {
			finish();
        } else {
        	// finish() inside parseIntent only schedules the activity's end, so the setup calls
        	// below still run in that case.
        	parseIntent();
        	gestureDetector = new GestureDetector(this, new DoubleTapListener(this));
        	backgroundColor = getResources().getColor(android.R.color.black);
        	this.findViewById(R.id.screen);
        	// switchMode uses the panels and buttons created by all of these setup calls, so
        	// clicks only work once every one of them has run.
        	setupActionBar();
            bindActionButtons();
            setupReserved();
            setupFilterPanel();
            setupGpuImage();
            setupCameraFrame();
            setupAdjustControls();
        }
	}
	
	@SuppressWarnings("unchecked")
	private void parseIntent(){
		pathList = new ArrayList<String>();
    	// The "type" extra picks the source: "camera", "main" or "localGallery". A null or any
    	// other value leaves filePath null and pathList empty.
    	sourceType = getIntent().getStringExtra("type");
    	if (sourceType != null) {
    		if (sourceType.equals("camera")) {
    			// share action from external app
    			if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_SEND)) {
    				streamUri = (Uri) getIntent().getExtras().get(Intent.EXTRA_STREAM);
    				if (streamUri == null) {
    					finish();
    				}
    			// picture taken with the camera
    			} else {
    				filePath = getIntent().getStringExtra("filePath");
        			if (filePath == null){
        				finish();
        			}
    			}
    		} else if(sourceType.equals("main")) {
    			pathList = new ArrayList<String>();
    			// image file path
    			filePath = getIntent().getStringExtra("filePath");
    			if (filePath == null){
    				finish();
    			} else {
    				// In "main" mode the list is rebuilt from a folder under Pictures, and the
    				// index of filePath in that list overrides the "position" extra. For example,
    				// if the folder sorts to a, b, c and filePath is b, currentPosition becomes 1
    				// whatever the extra says.
    				pathList = loadImageFiles(getIntent().getStringExtra("dir"));
    				currentPosition = getIntent().getIntExtra("position", 0);
    				String found = getIntent().getStringExtra("filePath");
    				for (int i = 0; i < pathList.size(); i++){
        				if (pathList.get(i).equals(found)){
        					currentPosition = i;
        					break;
        				}
        			}
    			}
			} else if(sourceType.equals("localGallery")) {
				filePath = getIntent().getStringExtra("filePath");
				if (filePath == null){
    				finish();
    			} else {
    				pathList = new ArrayList<String>();
					// In "localGallery" mode the caller supplies the list, and its "position" is
					// used as given without being checked against filePath.
					pathList = getIntent().getStringArrayListExtra("path_list");
					if (pathList == null || pathList.isEmpty()) {
						finish();
					} else {
						currentPosition = getIntent().getIntExtra("position", 0);
					}
    			}
			}
    	}
	}
	
	private void bindActionButtons(){
		progressBar = (DotsProgressBar) this.findViewById(R.id.loadingBar);
		progressBar.setDotsCount(10);
    	progressBar.setVisibility(View.INVISIBLE);
    	// listen to post back from share targets.
	    IntentFilter filter = new IntentFilter();
	    // The broadcast sent back by share targets; this receiver is unregistered in onDestroy.
	    filter.addAction("com.Inkcase.SEND_RESULT");
	    shareResultReceiver = new SendResultReceiver(this);
	    this.registerReceiver(shareResultReceiver, filter);  
	    // set filter effect
		filterButton = (ImageButton) this.findViewById(R.id.filter_button);
		filterButton.setOnClickListener(this);
		// rotate button
		rotateButton = (ImageButton) this.findViewById(R.id.rotate_button);
		rotateButton.setOnClickListener(this);
		brushButton = (ImageButton) this.findViewById(R.id.brush_button);
		brushButton.setOnClickListener(this);
		// share button
		saveButton = (ImageButton) this.findViewById(R.id.share_button);
		saveButton.setOnClickListener(this);
		adjustButton = (ImageButton) this.findViewById(R.id.adjustment_button);
		adjustButton.setOnClickListener(this);
		this.findViewById(R.id.share_button).setOnClickListener(this);
	}
	
	private void setupReserved(){
	}
	
	private void setupActionBar(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_function);
		getIntent().getExtras().getBoolean("fromBrowse");
		TextView backButton = ((TextView)getActionBar().getCustomView().findViewById(R.id.action_function_back));
		// Back and submit go to their own listener classes, while the previous and next image
		// buttons are routed through onClick.
		backButton.setOnClickListener(new BackClickListener2(this));
		actionBar.getCustomView().findViewById(R.id.action_function_submit).setOnClickListener(new SubmitClickListener(this));
		prevImageButton = ((ImageButton) actionBar.getCustomView().findViewById(R.id.action_function_back_to_main));
		nextImageButton = ((ImageButton) actionBar.getCustomView().findViewById(R.id.action_function_more));
		prevImageButton.setOnClickListener(this);
		nextImageButton.setOnClickListener(this);
		
	}
	
	private void setupFilterPanel(){
		filterPanel = (LinearLayout) this.findViewById(R.id.filter_panel);
		filterListView = (HListView) this.findViewById(R.id.hlist);
		filterPanel.setVisibility(View.GONE);
	}
	
	private void setupGpuImage(){
		imageView = (GPUTouchImageView) this.findViewById(R.id.gpuimage_view);
		// Gives the view both the small and the large InkCase sizes so that it can scale between
		// them.
		imageView.setSizeRatios(InkCaseSize.smallWidth,InkCaseSize.smallHeight,InkCaseSize.largeWidth, InkCaseSize.largeHeight);
		imageView.setTouchEnable(true);
		computeDesiredSize();
		imageView.setGPUImageScaleType(GPUImage.ScaleType.CENTER_INSIDE);
		imageView.setTouchEnable(true);
		
		FunctionPopupDismissListener filterChosenListener = new FunctionPopupDismissListener(this);
		filterTools = new GPUImageFilterTools(this, this, filterChosenListener);
		// set initial filter
		selectedFilterIndex = getIntent().getExtras().getInt("filter_index");
		effectPanel = (LinearLayout) this.findViewById(R.id.effect_panel);
		effectListView = (HListView) this.findViewById(R.id.hlist_effect);
		effectPanel.setVisibility(View.VISIBLE);
		// Fills the effect list and marks the entry at selectedFilterIndex for this image view.
		filterTools.updatePanel(effectListView, selectedFilterIndex, imageView);
		LogUtil.logError("selectedFilterIndex", "" + selectedFilterIndex);
	}
	
	private void setupCameraFrame(){
		cameraFrame = (CameraFrameView) this.findViewById(R.id.frameView);
		// The layout listener runs after a layout pass, when the frame's real size is known.
		cameraFrame.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutAdjustListener(this));
		cropPanel = (LinearLayout) this.findViewById(R.id.crop_panel);
		cropListView = (HListView) this.findViewById(R.id.hlist_crop);
		cropPanel.setVisibility(View.GONE);
	}
	
	private void setupAdjustControls(){
		adjustControls = new com.welvanex.inkcase.photo.imgUtil.ColorAdjustPanel(this);
		adjustPanel = (LinearLayout) this.findViewById(R.id.adjustment_panel);
		adjustPanel.setVisibility(View.GONE);
		adjustPanel.addView(adjustControls.getView());
		
		ArrayList<SeekBar> bars = adjustControls.getSeekBars();
		int size = bars.size();
		for(int i = 0; i < size; i++){
			// Each bar gets its own FilterSeekBarListener instance.
			bars.get(i).setOnSeekBarChangeListener(new FilterSeekBarListener(this));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The image reloads on every resume, for example after returning from a share target.
		// filePath follows the previous and next buttons, so the image last viewed is the one
		// reloaded, unless a stream URI was given, which takes precedence.
		if(streamUri != null){
			imageView.loadImage(streamUri, gpuImageListener);
		}else{
			imageView.loadImage(Uri.fromFile(new File(filePath)), gpuImageListener);
		}
	}
	
	private void computeDesiredSize(){
		DisplayMetrics metrics = getResources().getDisplayMetrics();		
		double xRatio = (double)metrics.widthPixels/600.0;
		double yRatio = (double)metrics.heightPixels/800.0;
		// Uses the smaller ratio so that the 3:4 box fits both dimensions. For example, on a 1080
		// by 1920 screen the ratios are 1.8 and 2.4, so the result is 1080 by 1440.
		double ratio = Math.min(xRatio, yRatio);
		desiredHeight = (int)(800.0 * ratio);
		desiredWidth = (int)(600.0 * ratio);
		LogUtil.logError("desireHeight", desiredHeight+"");
		LogUtil.logError("desireWidth", desiredWidth+"");
	}
	
	public void clickById(int id){
		// Routes a click triggered from code through the same path as a touch.
		onClick(findViewById(id));
	}
	
	private void switchMode(int id){
		// Every panel and tool icon is reset first, then the case below turns its own panel back
		// on.
		filterPanel.setVisibility(View.GONE);
		cropPanel.setVisibility(View.GONE);
		adjustPanel.setVisibility(View.GONE);
		if(effectPanelOpen){
			effectPanel.setVisibility(View.VISIBLE);
		}
		filterButton.setImageResource(R.drawable.btn_filter_off);
		brushButton.setImageResource(R.drawable.btn_draw_off);
		adjustButton.setImageResource(R.drawable.btn_adjust_off);
		switch (id){
		case R.id.filter_button:
			if(activeButtonId != id){
				filterPanel.setVisibility(View.VISIBLE);
				filterButton.setImageResource(R.drawable.btn_filter_on);
				effectPanel.setVisibility(View.GONE);
				showEffectList();
				activeButtonId = R.id.filter_button;
			}else{
				activeButtonId = 0;
				effectPanel.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.brush_button:
			if(effectPanelOpen){
				effectPanel.setVisibility(View.GONE);
			}
			if(activeButtonId != id){
				effectToggled = true;
				effectPanel.setVisibility(View.VISIBLE);
				brushButton.setImageResource(R.drawable.ic_effect);
				activeButtonId = R.id.brush_button;
			}else{
				effectPanel.setVisibility(View.VISIBLE);
				activeButtonId = 0;
				effectToggled = false;
			}
			break;
		case R.id.adjustment_button:
			effectPanel.setVisibility(View.GONE);
			if(activeButtonId != id){
				adjustButton.setImageResource(R.drawable.ic_adjust);
				adjustPanel.setVisibility(View.VISIBLE);
				activeButtonId = R.id.adjustment_button;
			}else{
				effectPanel.setVisibility(View.VISIBLE);
				activeButtonId = 0;
			}
			break;
		
		case R.id.rotate_button:
			// Rotate does not toggle: each press sets the rotate icon, marks the effect panel as
			// open and rotates again.
			rotateButton.setImageResource(R.drawable.btn_rotate_on);
			effectPanel.setVisibility(View.VISIBLE);
			activeButtonId = R.id.rotate_button;
			effectPanelOpen = true;
			rotateImage();
			break;
		case R.id.share_button:
			effectPanel.setVisibility(View.VISIBLE);
			if(effectToggled){
				brushButton.setImageResource(R.drawable.ic_effect);
			}else{
				brushButton.setImageResource(R.drawable.ic_effect_active);
			}
			// Only the first share press starts the background task, shows the progress and
			// schedules message 1 after 10000 ms; later presses in the same instance only show the
			// toast.
			if(firstSend){
				showMessage(getString(R.string.share_notif), View.VISIBLE);
				(new ProcessTask(this)).execute();
				delayedHandler.sendEmptyMessageDelayed(1, 10000);
				sendingInProgress = true;
				firstSend = false;
				sendFlag = false;
			}else{
				Toast.makeText(ActivityFunction.this, R.string.share_notif, Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_button:
			switchMode(R.id.filter_button);
			break;
		case R.id.rotate_button:
			switchMode(R.id.rotate_button);
			break;
		case R.id.brush_button:
			switchMode(R.id.brush_button);
			break;
		case R.id.share_button:
			switchMode(R.id.share_button);
			break;
		case R.id.adjustment_button:
			switchMode(R.id.adjustment_button);
			break;
		case R.id.action_function_back_to_main:
			// A camera source has no list to step through, so only the message is shown.
			if (sourceType.equals("camera")){
				showMessage(getString(R.string.no_back_image), View.GONE);
    		}else{
    			// Decrements first and undoes it when the result falls below 0. For example, at
    			// position 0 the index goes to -1, the message shows, and it returns to 0.
    			currentPosition = currentPosition - 1;
        		if (currentPosition >= 0) {
            		filePath = pathList.get(currentPosition);
            		imageView.loadImage(Uri.fromFile(new File(filePath)),gpuImageListener);
        		} else {
        			showMessage(getString(R.string.no_back_image), View.GONE);
        			currentPosition ++;
        		}
    		}
			break;
		case R.id.action_function_more:
			if (sourceType.equals("camera")){
				showMessage(getString(R.string.no_next_image), View.GONE);
    		}else{	
        		// For example, with 3 paths and position 2 the test 2 > 2 fails, so the index
        		// stays on the last image.
        		if (pathList.size() - 1 > currentPosition) {
        			currentPosition = currentPosition + 1;
            		filePath = pathList.get(currentPosition);
            		imageView.loadImage(Uri.fromFile(new File(filePath)),gpuImageListener);
        		} else {
        			showMessage(getString(R.string.no_next_image), View.GONE);
        		}
    		}
			break;
		}
	}

	
	private void rotateImage(){
		imageView.setRotate(90);
	}
	
	public void showEffectList() { 
		visibleFlag = true;
		int minFilterWidth = (int) getResources().getDimension(R.dimen.filter_width); 
	    // The filter panel's list is filled with apps returned by DisplayHelper.filterShareTargets
	    // for this app's name strings, and item clicks get the same list. The adapter is rebuilt
	    // each time the panel opens.
	    final List<AppInfo> shareApps =  DisplayHelper.filterShareTargets(this, getString(R.string.name), getString(R.string.app_name));
	    final FrameAdapter adapter = new FrameAdapter(this, minFilterWidth, shareApps);
	    filterListView.setAdapter(adapter); 
	    filterListView.setCacheColorHint(android.R.color.transparent);    
	    filterListView.setSelector(android.R.color.transparent); 
	    filterListView.setOnItemClickListener(new FunctionItemClickListener(this, adapter, shareApps));
	}

	@Override
	public void onFilterChosen(GPUImageFilter filter, int index) {
		selectedFilterIndex = index;
		// The view is re-rendered even when applyFilter kept the existing filter.
		applyFilter(filter);
		imageView.requestRender();	
	}
	
	final String createOutputFile(){
		// The output is an empty file named with the current time in milliseconds, in
		// Pictures/InkCasePhoto. The directory is created if it is missing. When createNewFile
		// throws, the trace is printed and the path is still returned.
		File path = Environment.getExternalStoragePublicDirectory(
	            		        Environment.DIRECTORY_PICTURES);
		File file = new File(path, "InkCasePhoto");
		if (!file.exists()) {
            file.mkdirs();
        }
		File newFile = new File(file, System.currentTimeMillis()+".jpg");
		try {
			newFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return newFile.getAbsolutePath();
	}
	
	@Override
	public void onBackPressed() {
		// Releases the image view before the default back handling closes the activity.
		imageView.release();
		LogUtil.logError("ActivityFunction", "onBackPressed");
		super.onBackPressed();
	}
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(shareResultReceiver != null){
			// Setting the field to null means a repeated call does not unregister the receiver
			// twice.
			unregisterReceiver(shareResultReceiver);
			shareResultReceiver = null;
		}
	}
	
	void showMessage(String msg, int visibility){
		Toast.makeText(ActivityFunction.this, msg, Toast.LENGTH_SHORT).show();
		// The toast always shows. The bar is stopped and set to the given visibility only while a
		// share is in progress: the previous and next buttons pass GONE, and the share case passes
		// VISIBLE.
		if(sendingInProgress){
			progressBar.stop();
			progressBar.setVisibility(visibility);
		}
	}
	
	final void shareToApp(final Context context, String subject, String text, String imagePath,  final AppInfo appInfo) {
        // When the target app is missing, the toast is posted to the UI thread, so this method can
        // also be called from a background thread.
        if (!DisplayHelper.isPackageInstalled(this, appInfo.getPackageName())) {
        	runOnUiThread(new ToastRunnable(this, appInfo));
        } else {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			if(imagePath != null && !imagePath.equals("")){
				File file = new File(imagePath);
				if(file != null && file.exists() && file.isFile()){
					sharingIntent.setType("image/*");
					Uri fileUri = Uri.fromFile(file);
					sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				}
			}else{
				sharingIntent.setType("text/plain");
			}
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
			
			// NEW_TASK lets the given context start the target even when it is not an activity;
			// the explicit component picks the chosen app.
			sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sharingIntent.setComponent(new ComponentName(appInfo.getPackageName(), appInfo.getClassName()));
			
			context.startActivity(sharingIntent);
        }
	}
	
	private void applyFilter(GPUImageFilter filter) {
		// The filter is replaced only when none is set yet, or when the new one is of a different
		// class. A filter of the same class, or a null one while a filter is already set, leaves
		// the current filter and its adjuster in place.
		if (currentFilter == null
				|| (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
			currentFilter = filter;
			imageView.setFilter(currentFilter);
			filterAdjuster = new FilterAdjuster(currentFilter);
		}
	}
	
	/**
	 * Called after each load: the adjustment bars go back to their centre, where the new image
	 * shows unchanged, and the effect chosen in the panel is applied.
	 */
	void updateSeekBar(GPUImageFilter filter) {
		ArrayList<SeekBar> bars = adjustControls.getSeekBars();
		for (int i = 0; i < bars.size(); i++) {
			bars.get(i).setProgress(127);
		}
		// Reapplies the filter under the remembered index rather than an index passed in.
		onFilterChosen(filter, selectedFilterIndex);
	}

	private ArrayList<String> loadImageFiles(String dir){
		
		File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// listFiles returns null when the folder is missing; in that case pathList comes back
		// unchanged, which is empty when called from parseIntent.
		File[] files = (new File(rootDir, dir)).listFiles(new ImageFileFilter());
		// sort the files
		if(files != null){
			// Sorted by FunctionRecentComparator before the paths are copied.
			Arrays.sort(files, new FunctionRecentComparator(this));
	       	if (pathList != null){
	       		pathList.clear();
        	}    	// copy the files into the path list
        	for (int i = 0; i < files.length; i++) {
        		File file = files[i];
            	pathList.add(file.getAbsolutePath());
        	}
		}
		// Returns the pathList field itself, after clearing and refilling it.
		return pathList;
	}
	
	
	
}
