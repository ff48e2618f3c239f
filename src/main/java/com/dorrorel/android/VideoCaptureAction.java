/*
 * Starts the camera app to record a video without naming an output file; the result returns to the
 * activity under request code 13.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.provider.MediaStore;

import com.dorrorel.android.util.Refreshable;

class VideoCaptureAction implements Refreshable {
   final CameraMenuClickListener owner;

   VideoCaptureAction(CameraMenuClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void refresh() {
      Intent it = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
      owner.activity.startActivityForResult(it, 13);
   }
}
