package com.dorrorel.android;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.dorrorel.android.task.BackgroundTask;
import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.PhoneUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Saves the monitored device's current frame as a jpg under VSir/<number>/Snapshot.
 */
class SnapshotTask2 extends BackgroundTask<Void, Void, Integer> {

	final MonitorActivity activity;
	String snapshotPath;

	SnapshotTask2(MonitorActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		if (activity.rcv == null || !activity.connected) {
			return 3;
		}
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return 1;
		}
		File root = Environment.getExternalStorageDirectory();
		try {
			Bitmap bitmap = activity.lastFrame;
			if (bitmap == null) {
				bitmap = Bitmap.createBitmap(activity.state, activity.rotation, Bitmap.Config.ARGB_8888);
			}
			synchronized (activity.rcv) {
				activity.rcv.rewind();
				bitmap.copyPixelsFromBuffer(activity.rcv);
			}
			Bitmap bmp640 = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
			File dir = new File(new File(new File(root, "VSir"), PhoneUtils.toDialableNumber(activity.number)), "Snapshot");
			dir.mkdirs();
			SimpleDateFormat localTime = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			snapshotPath = new File(dir, String.format("VSir_snapshot_monitor_%s_%s.jpg", PhoneUtils.toDialableNumber(activity.number), localTime.format(Calendar.getInstance().getTime()))).getAbsolutePath();
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(snapshotPath));
			bmp640.compress(Bitmap.CompressFormat.JPEG, 85, out);
			out.flush();
			out.close();
			if (bitmap != activity.lastFrame) {
				bitmap.recycle();
			}
			bmp640.recycle();
		} catch (IOException e) {
			return 2;
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		switch (result) {
		case 0:
			Toast.makeText(activity, activity.getString(R.string.ToastSnapshotSuccess, snapshotPath), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(activity, R.string.ToastSnapshotFailedNoSDCard, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(activity, R.string.ToastSnapshotFailed, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, R.string.ToastSnapshotFailedNoData, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
