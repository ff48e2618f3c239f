package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

//选择图片发送
class PictureClickListener implements View.OnClickListener {

   final MessageActivity activity;

   PictureClickListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent it = new Intent(Intent.ACTION_GET_CONTENT);
      it.setType("image/*");
      activity.startActivityForResult(it, 11);
   }
}
