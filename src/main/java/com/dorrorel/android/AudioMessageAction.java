package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Refreshable;

//选择音乐发送
class AudioMessageAction implements Refreshable {

   final AttachMenuClickListener owner;

   AudioMessageAction(AttachMenuClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void refresh() {
      Intent it = new Intent(Intent.ACTION_GET_CONTENT);
      it.setType("audio/*");
      owner.activity.startActivityForResult(it, 16);
   }
}
