/*
 * Saves the latest remote video frame as a JPEG on external storage off the UI thread, then
 * reports the outcome with a toast. doInBackground returns 0 on success, 1 when storage is not
 * mounted, 2 on a write error, and 3 when there is no frame buffer or the call is not connected.
 * snapshotPath is set in the background step and read by onPostExecute for the success message.
 */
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

class SnapshotTask extends BackgroundTask<Void, Void, Integer> {

	final PhonecallActivity activity;
	String snapshotPath;
	
	SnapshotTask(PhonecallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		if(activity.rcv != null && activity.callConnected){
			String stEm = Environment.getExternalStorageState();
			if(stEm.equals(Environment.MEDIA_MOUNTED)){
				File fEmRoot = Environment.getExternalStorageDirectory();

				try {
					// Reuses the activity's lastFrame bitmap when present, otherwise makes an
					// ARGB_8888 bitmap at the current camera size, matching the 4 bytes per pixel
					// in rcv.
					Bitmap bitmap = activity.lastFrame;
					if(bitmap == null) {
						bitmap = Bitmap.createBitmap(activity.cameraWidth, activity.cameraHeight, Bitmap.Config.ARGB_8888);
					}
					// Locking rcv keeps its position steady while pixels are copied; rewind makes
					// the copy start at byte 0.
					synchronized (activity.rcv) {
						activity.rcv.rewind();
						bitmap.copyPixelsFromBuffer(activity.rcv);
					}
			        // Every snapshot is scaled to a fixed 640x480, whatever the source size.
			        Bitmap bmp640 = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
			        Calendar calendar = Calendar.getInstance();
					File fVsIr = new File(fEmRoot, "VSir");
					// Files go under VSir/<dialable number>/Snapshot; if the folder cannot be
					// created, opening the stream fails with an IOException and the task returns
					// 2.
					File fVsIrContact = new File(fVsIr, PhoneUtils.toDialableNumber(activity.remoteNumber));
					File fVsIrSnapshot = new File(fVsIrContact, "Snapshot");
					fVsIrSnapshot.mkdirs();
					// 	VSir_snapshot_videocall_File address_Local time.jpg
					SimpleDateFormat localTime = new SimpleDateFormat("yyyyMMddHHmmssSSS");
					
					snapshotPath = new File(fVsIrSnapshot, String.format("VSir_snapshot_videocall_%s_%s.jpg", PhoneUtils.toDialableNumber(activity.remoteNumber), localTime.format(calendar.getTime()))).getAbsolutePath();

					BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(snapshotPath));
					bmp640.compress(Bitmap.CompressFormat.JPEG, 85, bufferedOutputStream);
					bufferedOutputStream.flush();
					bufferedOutputStream.close();
					// Only a bitmap created here is recycled, never the activity's lastFrame.
					if(bitmap != activity.lastFrame) {
						bitmap.recycle();
					}
					bmp640.recycle();
				} catch (IOException e) {
					return 2;
				}
			}else{
				// no usable SD card
				return 1;
			}
		} else {
			//No data
			return 3;
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Each status code from doInBackground maps to exactly one toast.
		switch(result) {
			case 0: Toast.makeText(activity, activity.getString(R.string.ToastSnapshotSuccess,snapshotPath), Toast.LENGTH_SHORT).show();
					break;
			case 1: Toast.makeText(activity, R.string.ToastSnapshotFailedNoSDCard, Toast.LENGTH_SHORT).show();
					break;
			case 2: Toast.makeText(activity, R.string.ToastSnapshotFailed, Toast.LENGTH_SHORT).show();
					break;
			case 3: Toast.makeText(activity, R.string.ToastSnapshotFailedNoData, Toast.LENGTH_SHORT).show();
					break;
		}

	}
}
