/*
 * Screen for browsing local image folders. It hosts a GalleryLocalFragment under the tag
 * "LOCAL_FRAG_TAG" and reacts to its folder callbacks by switching the title and the navigation
 * buttons. Back presses go to the fragment first, and the activity only finishes when the fragment
 * does not consume them. Touches from the activity, from views and from the fragment all feed one
 * gesture detector built with GalleryFlingListener.
 */
package com.welvanex.inkcase.photo.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.utils.LogUtil;

public class ActivityGallery extends FragmentActivity implements View.OnClickListener, View.OnTouchListener, GalleryCallback{
	
	private ImageButton cameraButton;
	private ImageButton mainButton;
	private ImageButton confirmButton;
	private TextView subtitleView;
	private TextView titleView;
	
	
	private Fragment currentFragment;
	private GestureDetector gestureDetector = null;
	/**
	 * Read from the "from_camera" extra; it decides whether the confirm button is hidden or
	 * removed, and which exit animation is used.
	 */
	boolean fromCamera = false;
	
	private final int requestCode = 101;
	String fragmentTag = "LOCAL_FRAG_TAG";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_main);
		// Extras can be null when the activity is started without any, so they are checked before
		// reading the flag.
		if (getIntent().getExtras() != null){
			if(getIntent().getExtras().getBoolean("from_camera")){
				fromCamera = true;
			}
		}
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_gallery);
		gestureDetector = new GestureDetector(ActivityGallery.this, new GalleryFlingListener(this));
		cameraButton = (ImageButton)findViewById(R.id.camera_button);
		confirmButton = (ImageButton)findViewById(R.id.done_button);
		cameraButton.setOnClickListener(this);
		mainButton = (ImageButton)findViewById(R.id.gallery_main_button);
		mainButton.setOnClickListener(this);
		// Both branches show the camera and main buttons. The confirm button stays INVISIBLE,
		// keeping its space, when coming from the camera, and is GONE otherwise.
		if(fromCamera){
			cameraButton.setVisibility(ImageButton.VISIBLE);
			confirmButton.setVisibility(ImageButton.INVISIBLE);
			mainButton.setVisibility(ImageButton.VISIBLE);
		}else{
			cameraButton.setVisibility(ImageButton.VISIBLE);
			confirmButton.setVisibility(ImageButton.GONE);
			mainButton.setVisibility(ImageButton.VISIBLE);	
		}
		titleView = (TextView)findViewById(R.id.gallery_title);
		subtitleView = (TextView)findViewById(R.id.gallery_head_title);
		titleView.setOnClickListener(this);
		if (savedInstanceState != null) {
	        //Restore the fragment's instance
	        currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "FRAG_TAG");
	    }
	    
	    // A new fragment is created only when none is found under the tag. After recreation, the
	    // fragment manager has already restored the old one, so no second copy is added.
	    Fragment localFrag = getSupportFragmentManager().findFragmentByTag("LOCAL_FRAG_TAG");
	    if(localFrag == null){
	    	currentFragment = new GalleryLocalFragment();
		    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		    ft.replace(R.id.gallery_fragment_container, currentFragment, "LOCAL_FRAG_TAG");
		    ft.commit();
	    }
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    //Save the fragment's instance
	    if (currentFragment != null) {
	    	// Saved under "FRAG_TAG" so that onCreate can put currentFragment back after
	    	// recreation.
	    	getSupportFragmentManager().putFragment(outState, "FRAG_TAG", currentFragment);
	    }
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_button:
			Intent intent = new Intent(ActivityGallery.this, ActivityCamera.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
			break;
		case R.id.gallery_title:
			// A tap on the title acts as a back step inside the fragment; the cast assumes the
			// tagged fragment is present.
			GalleryLocalFragment localFragment = (GalleryLocalFragment)getSupportFragmentManager().findFragmentByTag(fragmentTag);
			localFragment.onBackPressed();
			break;
		case R.id.gallery_main_button:
			Intent mainIntent = new Intent(ActivityGallery.this, ActivityMain.class);
			startActivity(mainIntent);
			overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Hides navigation while inside a folder. onFolderClosed restores main and camera, but not
	 * confirm.
	 */
	@Override
	public void onFolderSelected(String folderName) {
		titleView.setVisibility(View.VISIBLE);
		subtitleView.setText(folderName);
		mainButton.setVisibility(View.INVISIBLE);
		cameraButton.setVisibility(View.INVISIBLE);
		confirmButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onFolderClosed() {
		titleView.setVisibility(View.INVISIBLE);
		subtitleView.setText(getString(R.string.filebrowse));
		mainButton.setVisibility(View.VISIBLE);
		cameraButton.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity, view touches and fragment touches all use the same detector, so a fling is
		// handled the same way from every source.
		return gestureDetector.onTouchEvent(event);
	}
	
	@Override
	public boolean onGalleryTouch(MotionEvent event) {
		
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Returns true when the local fragment consumed the back press, and false when no fragment is
	 * found under the tag.
	 */
	private boolean handleFragmentBack(){
		LogUtil.logError("ActivityGallery", "fragmentOnBackPressed");
		Fragment localFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if(localFragment != null){
			if(fragmentTag.equals("LOCAL_FRAG_TAG")){
				GalleryLocalFragment localFrag = (GalleryLocalFragment)localFragment;
				return localFrag.onBackPressed();
			}
		}
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// The activity finishes only when the fragment did not consume the press; the exit
		// animation depends on fromCamera.
		if(!handleFragmentBack()){
			if (fromCamera){
				finish();
				overridePendingTransition(R.anim.camera_back_in, R.anim.camera_back_out);
			}else{
				finish();
				overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
			}
			super.onBackPressed();
		}
	}

	final boolean handleBackPressed(){
		// Always returns true. It runs the full back handling unless the local fragment reports
		// its folder grid as hidden.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if(fragment == null || !fragmentTag.equals("LOCAL_FRAG_TAG")
				|| !((GalleryLocalFragment) fragment).isFolderGridHidden()){
			onBackPressed();
		}
		return true;
	}
	final boolean consumeBack(){
		return handleFragmentBack();
	}
	
	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		LogUtil.logError("ActivityGallery", "onResumeFragments");
	}
}
