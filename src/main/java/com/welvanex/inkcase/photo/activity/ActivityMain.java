/*
 * Home screen that hosts an ImageGridFragment under "IMAGE_GRID_TAG", with action bar buttons that
 * open the gallery and the camera. setActionMode switches the action bar between a browse layout
 * (mode 0) and a selection layout with a done button and a count (mode 1). An InkCaseSizeReceiver
 * is registered for "com.InkCase.ACTION_QUERY_INKCASE_CONFIG" in onCreate and unregistered in
 * onDestroy. Back presses are handed entirely to the grid fragment.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvanex.inkcase.photo.R;

public class ActivityMain extends FragmentActivity implements View.OnClickListener, View.OnTouchListener{
	
	private ImageButton cameraButton;
	private ImageButton galleryButton;
	private ImageButton selectButton;
	private TextView selectionCountView;
	private GestureDetector gestureDetector = null;
	private IntentFilter intentFilter = null;
	
	/**
	 * Created with the activity, so every instance has its own receiver to register and
	 * unregister.
	 */
	BroadcastReceiver sizeReceiver = new InkCaseSizeReceiver(this);
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.action_main_select);
		
		RelativeLayout rootLayout = (RelativeLayout)findViewById(R.id.main_root);
		setContentView(R.layout.main);
		
		// Runs after setContentView because mode 0 looks up main_controlLayout in the content
		// view.
		setActionMode(0);
		gestureDetector = new GestureDetector(this, new MainFlingListener(this));
		galleryButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.main_gallery_button);
		galleryButton.setOnClickListener(this);
		cameraButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.camera_button);
		cameraButton.setOnClickListener(this);
		selectButton = (ImageButton)findViewById(R.id.main_select_button);
		selectButton.setOnClickListener(this);
		findViewById(R.id.gridView).setOnTouchListener(this);
		// A grid fragment is added only when none exists under the tag, so recreation does not
		// stack a second one.
		if (getSupportFragmentManager().findFragmentByTag("IMAGE_GRID_TAG") == null) {
			ImageGridFragment gridFrag = new ImageGridFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.gridView, gridFrag, "IMAGE_GRID_TAG");
			ft.commit();
		}
		// The filter is null on each new instance, so the receiver is registered once per
		// onCreate.
		if(intentFilter == null){
			intentFilter = new IntentFilter();
			intentFilter .addAction("com.InkCase.ACTION_QUERY_INKCASE_CONFIG");
			registerReceiver(sizeReceiver, intentFilter);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(sizeReceiver != null){
			unregisterReceiver(sizeReceiver);
		}
	}

	@Override
	public void onClick(View v) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("IMAGE_GRID_TAG");
		switch (v.getId()) {
		case R.id.main_gallery_button:
			Intent toGallery = new Intent(ActivityMain.this, ActivityGallery.class);
			startActivity(toGallery);
			// The gallery opens with the backward zoom animation and the camera with the forward
			// one.
			overridePendingTransition(R.anim.zoom_backward_in, R.anim.zoom_backward_out);
			break;
		case R.id.camera_button:
			Intent toCamera = new Intent(ActivityMain.this, ActivityCamera.class);
			startActivity(toCamera);
			overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
			break;
		case R.id.main_select_button:
			// Opens the grid fragment's delete confirmation; it does nothing when the fragment is
			// missing.
			if(fragment != null)
				((ImageGridFragment)fragment).showDeleteConfirm();
		default:
			break;
		}
	}
	
	public void setActionMode(int mode){
		// Setting a new custom view drops the old buttons, so their listeners are bound again
		// here. Mode values other than 0 and 1 leave the bar unchanged.
		switch (mode) {
		case 0:
			getActionBar().setCustomView(R.layout.action_main_select);
			getActionBar().getCustomView().findViewById(R.id.main_gallery_button).setOnClickListener(this);
			getActionBar().getCustomView().findViewById(R.id.camera_button).setOnClickListener(this);
			findViewById(R.id.main_controlLayout).setVisibility(View.GONE);
			break;
		case 1:
			getActionBar().setCustomView(R.layout.action_main_done);
			getActionBar().getCustomView().findViewById(R.id.done_button).setOnClickListener(new BackClickListener(this));
			findViewById(R.id.main_controlLayout).setVisibility(View.VISIBLE);
			// Mode 1 keeps a reference to the count view in the new custom view.
			selectionCountView = (TextView)getActionBar().getCustomView().findViewById(R.id.select_count);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("IMAGE_GRID_TAG");
		// The default back handling is never called here; the grid fragment's handleBack decides
		// what happens.
		if (fragment != null) {
			((ImageGridFragment) fragment).handleBack();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on the grid view go to the same fling detector as the activity's own touches.
		return gestureDetector.onTouchEvent(event);
	}
	
}
