/*
 * Shows the images of one folder under the public Pictures directory as full-size pages in a
 * ViewPager, opening at the image the launching intent names. A tap on the title either sends the
 * shown image with BluetoothUtil.sendToInkCase or opens it in ActivityFunction, depending on the
 * intent's "type" extra. onCreate sets up the custom action bar, the image display options and one
 * GestureDetector, then calls showInitialPage, which fills filePaths and the adapter through
 * loadDirectory. It also registers a receiver for "com.Inkcase.SEND_RESULT", which onDestroy
 * unregisters.
 */
package com.welvanex.inkcase.photo.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.utils.BluetoothUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 大图预览
 */
public class ActivityBrowse extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {

	ViewPager viewPager;
	final int initialMode = 1;
	final int delayMillis = 1000;
	final int pendingCode = 101;
	PhotoPagerAdapter adapter;

	TextView titleView;

	SendResultReceiver2 resultReceiver;

	GestureDetector gestureDetector = null;

	/** 本地已保存图片文件路径列表 */
	ArrayList<String> localPaths = null;

	/** 目录中图片文件路径集合 */
	SparseArray<String> filePaths;

	DisplayImageOptions displayOptions;

	ProgressBar progressBar;

	BrowseHandler pageHelper = new BrowseHandler(this);

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(R.layout.activity_browse);
		this.getActionBar().setCustomView(R.layout.browse_custom_action_bar_view);
		this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().getCustomView().findViewById(R.id.action_bar_iv_back).setOnClickListener(this);
		getActionBar().show();
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		titleView = (TextView) this.getActionBar().getCustomView().findViewById(R.id.action_bar_title);
		titleView.setOnClickListener(this);

		// Without an intent the activity finishes before anything is loaded or registered, so
		// resultReceiver stays null and onDestroy skips the unregister.
		if (this.getIntent() == null) {
			this.finish();
		} else {
			// Shows the loading drawable while loading and on failure, caches in memory and on
			// disk, and decodes at exact scale in RGB_565, which uses half the memory of
			// ARGB_8888. Each image fades in over 300 ms.
			displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_photo_loading).showImageOnFail(R.drawable.default_photo_loading).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();

			viewPager = (ViewPager) findViewById(R.id.viewPager);
			viewPager.setOnTouchListener(this);

			gestureDetector = new GestureDetector(this, new ActionBarToggleListener(this));

			// This must come after viewPager is found, because loadDirectory sets the adapter on
			// it and the loop after it selects a page.
			showInitialPage();

			IntentFilter wexInfoFilter = new IntentFilter();
			wexInfoFilter.addAction("com.Inkcase.SEND_RESULT");
			this.resultReceiver = new SendResultReceiver2(this);
			this.registerReceiver(resultReceiver, wexInfoFilter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver exists only when onCreate found an intent.
		if (resultReceiver != null) {
			this.unregisterReceiver(resultReceiver);
			this.resultReceiver = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/** 显示图片 根据类型读取路径并显示文件 */
	private void showInitialPage() {
		String type = this.getIntent().getStringExtra("type");
		// A missing type means folder mode; with any other type, filePaths stays null and the
		// title keeps its layout text.
		if (type == null) {
			titleView.setText(this.getString(R.string.localPhoto));
			filePaths = new SparseArray<String>();
			loadDirectory(this.getIntent().getStringExtra("dir"));
			String filePath = this.getIntent().getStringExtra("filePath");
			// loadDirectory stores keys 0 to n-1 in page order, so index i is also the pager
			// position. If the sorted folder holds a, b and c and filePath is b, page 1 is
			// selected. A null or unmatched filePath leaves page 0.
			for (int i = 0; i < filePaths.size(); i++) {
				if (filePaths.get(i).equals(filePath)) {
					viewPager.setCurrentItem(i);
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bar_iv_back:
			ActivityBrowse.this.finish();
			break;
		case R.id.action_bar_title://发送
			// showInitialPage fills a list only for an intent without a type, so for the other
			// types the lists stay null and the tap has no image to open.
			String type = this.getIntent().getStringExtra("type");
			if (type == null) {
				// The flag is cleared before sending so a second tap does nothing; nothing in this
				// class sets it back to true. A folder without images has nothing to send.
				if(sendEnabled && filePaths.size() > 0){
					sendEnabled = false;
					this.showMessage(getString(R.string.deviceSending), View.VISIBLE);
					// Keys equal pager positions, so the current item maps straight to its path.
					String filePath = filePaths.get(viewPager.getCurrentItem());
					BluetoothUtil.sendToInkCase(this, 1, filePath);
				}
			} else if (type.equals("localGallery") && localPaths != null) {
				Intent intent = new Intent(ActivityBrowse.this, ActivityFunction.class);
				intent.putExtra("filePath", localPaths.get(viewPager.getCurrentItem()));
				intent.putExtra("fromBrowse", true);
				startActivity(intent);
			} else if (type.equals("weiboGallery") && filePaths != null) {
				Intent intent = new Intent(ActivityBrowse.this, ActivityFunction.class);
				intent.putExtra("filePath", filePaths.get(viewPager.getCurrentItem()));
				intent.putExtra("fromBrowse", true);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 加载图片存放目录
	 * @param dirPath String 目录路径
	 */
	private void loadDirectory(String dirPath) {
		// dirPath is resolved relative to the public Pictures directory.
		File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File file = new File(picturesDir, dirPath);
		// listFiles returns null when the path is not a readable directory; then filePaths stays
		// empty and no adapter is set.
		File[] files = file.listFiles(new ImageFileFilter(this));
		if (files != null) {
			// Sorting happens before indexes are assigned, so page order follows
			// BrowseRecentComparator.
			Arrays.sort(files, new BrowseRecentComparator(this));
			filePaths.clear();
			for (int i = 0; i < files.length; i++) {
				filePaths.put(i, files[i].getAbsolutePath());
			}
			adapter = new PhotoPagerAdapter(this, filePaths);
			viewPager.setAdapter(adapter);
		}
	}

	boolean sendEnabled = true;

	/**
	 * Shows a short toast on the application context and sets the progress bar's visibility in the
	 * same call.
	 */
	final void showMessage(String message, int visibility) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		progressBar.setVisibility(visibility);
	}

}
