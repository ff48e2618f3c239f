package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Refreshable;

//选择视频发送
class VideoMessageAction implements Refreshable {

   final AttachMenuClickListener owner;

   VideoMessageAction(AttachMenuClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void refresh() {
      Intent it = new Intent(Intent.ACTION_GET_CONTENT);
      it.setType("video/*");
      owner.activity.startActivityForResult(it, 15);
   }
}
