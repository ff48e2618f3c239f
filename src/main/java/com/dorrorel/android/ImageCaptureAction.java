/*
 * Starts the camera app to take a photo. The camera is told to write the image to a new file on
 * external storage, named with the current time in milliseconds.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dorrorel.android.util.Refreshable;

import java.io.File;

class ImageCaptureAction implements Refreshable {
   final CameraMenuClickListener owner;

   ImageCaptureAction(CameraMenuClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void refresh() {
      Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      long time = System.currentTimeMillis();
      // The file is kept on the activity, where it outlives this action; each new capture replaces
      // it.
      owner.activity.cameraFile = new File(Environment.getExternalStorageDirectory()
         , "vsir" + time + ".jpg");
      it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(owner.activity.cameraFile));
      // The result returns to the activity's onActivityResult under request code 12.
      owner.activity.startActivityForResult(it, 12);
   }
}
