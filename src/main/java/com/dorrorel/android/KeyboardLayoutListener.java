package com.dorrorel.android;

import com.dorrorel.android.util.LayoutChangeListener;

//消息列表大小改变(输入法弹出)时滚动到底部
class KeyboardLayoutListener implements LayoutChangeListener {

   final MessageActivity activity;

   KeyboardLayoutListener(MessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRect(int width, int height, int oldWidth, int oldHeight) {
      activity.handler.post(activity.popupRepositionTask);
   }
}
