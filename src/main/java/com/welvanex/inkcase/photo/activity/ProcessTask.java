/*
 * Saves the edited image on a background thread and reports the outcome. doWork gets an output
 * label from the activity and passes it to saveImage with the activity's size and quality
 * settings, and showResult shows a success or failure toast. While a send is in progress, the
 * progress bar runs during the save and the saved label is then passed to BluetoothUtil.
 */
package com.welvanex.inkcase.photo.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welvanex.inkcase.photo.R;
import com.welvanex.inkcase.photo.utils.BluetoothUtil;

import jp.co.cyberagent.android.gpuimage.GPUTouchImage;

/**
 *
 * 照片编辑AsyncTask
 *
 */
class ProcessTask extends AsyncTask<Object, Integer, Integer>{

	final private ActivityFunction activity;
	
	ProcessTask(final ActivityFunction activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		if (ActivityFunction.sendingInProgress) {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.start();
		}
	}

	@Override
	protected Integer doInBackground(Object... params) {
		return doWork(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}


	protected Integer doWork(Object... params) {
		// label is set here, off the UI thread, and read again in showResult so the same output is
		// sent.
		activity.label = activity.createOutputFile();
		return activity.imageView.saveImage(activity.maxSize, activity.label,
				activity.outputQuality);
	}
	
	protected void showResult(Integer result) {
		// A result that is neither RESULT_OK nor RESULT_ERROR shows no toast.
		if (GPUTouchImage.RESULT_OK == result) {
			Toast.makeText(activity,
					R.string.save_success, Toast.LENGTH_SHORT).show();
		} else if (GPUTouchImage.RESULT_ERROR == result) {
			Toast.makeText(activity, R.string.save_fail,
					Toast.LENGTH_SHORT).show();
		}
		
		if (ActivityFunction.sendingInProgress) {
			BluetoothUtil.sendToInkCase(activity,
					2, activity.label);
		}
	}
}
