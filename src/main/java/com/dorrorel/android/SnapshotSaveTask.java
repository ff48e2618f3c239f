/*
 * Captures the current conference video frame and saves it as a JPEG under the external storage
 * directory, reporting the outcome as a toast. doInBackground returns a status code (0 success, 1
 * storage not mounted, 2 I/O error, 3 no frame data), and onPostExecute maps each code to a
 * message. On success, snapshotPath holds the saved file's absolute path for the success toast.
 */
package com.dorrorel.android;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.task.BackgroundTask;
import com.dorrorel.android.util.PhoneUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class SnapshotSaveTask extends BackgroundTask<Void, Void, Integer> {
    final ConferenceActivity activity;
    /**
     * Set only once the output file is chosen, so it is read only for result 0.
     */
    String snapshotPath;

    SnapshotSaveTask(ConferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... args) {
        File sdcard;
        int result;

        // Both checks come before any storage access, so a missing frame reports 3 even when no
        // card is mounted.
        if (activity.rcv == null || !activity.surfaceReady) {
            return 3;
        }
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return 1;
        }
        sdcard = Environment.getExternalStorageDirectory();
        Bitmap bitmap;
        try {
            result = 0;
            bitmap = activity.snapshotBitmap;
            // With no reusable snapshotBitmap, a temporary bitmap is sized frameCount wide by
            // frameIndex high.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(activity.frameCount, activity.frameIndex, Bitmap.Config.ARGB_8888);
            }
            // Locking rcv keeps other holders of the lock off it during the copy, and rewind makes
            // the copy start at the buffer's first byte.
            synchronized (activity.rcv) {
                activity.rcv.rewind();
                bitmap.copyPixelsFromBuffer(activity.rcv);
            }
            // Always 640x480 whatever the source aspect ratio, with filtering on.
            Bitmap smallbmp = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
            Calendar c = Calendar.getInstance();
            File baseDir = new File(sdcard, "VSir");
            File userDir = new File(baseDir, PhoneUtils.toDialableNumber(activity.globalData.account.number));
            File snapDir = new File(userDir, "Snapshot");
            snapDir.mkdirs();
            SimpleDateFormat dtFmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            // The millisecond timestamp keeps snapshots in the same second from overwriting each
            // other.
            File jpgFile = new File(snapDir, String.format("VSir_snapshot_meeting_%s_%s.jpg", PhoneUtils.toDialableNumber(activity.callId), dtFmt.format(c.getTime())));
            this.snapshotPath = jpgFile.getAbsolutePath();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(this.snapshotPath));
            smallbmp.compress(Bitmap.CompressFormat.JPEG, 85, bos);
            bos.flush();
            bos.close();
            // Only a bitmap created here is recycled, and the activity's shared snapshotBitmap
            // stays usable.
            if (bitmap != activity.snapshotBitmap) {
                bitmap.recycle();
            }
            smallbmp.recycle();
        } catch (IOException e) {
            return 2;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        switch (result) {
        case 0:
            Toast.makeText(activity, activity.getString(R.string.ToastSnapshotSuccess, this.snapshotPath), Toast.LENGTH_SHORT).show();
            return;
        case 1:
            Toast.makeText(activity, R.string.ToastSnapshotFailedNoSDCard, Toast.LENGTH_SHORT).show();
            return;
        case 2:
            Toast.makeText(activity, R.string.ToastSnapshotFailed, Toast.LENGTH_SHORT).show();
            return;
        case 3:
            Toast.makeText(activity, R.string.ToastSnapshotFailedNoData, Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
