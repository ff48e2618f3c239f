package com.dorrorel.android;

import android.view.View;

//发送文字消息, 空消息不发送
class SendMessageClickListener3 implements View.OnClickListener {

   final MessageActivity activity;

   SendMessageClickListener3(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      String text = activity.inputField.getText().toString();
      if(text.length() == 0)
         return;
      activity.sendText(activity.number, text);
      activity.inputField.setText("");
   }
}
