/*
 * Shares a fixed text message through the system chooser.
 */
package com.dorrorel.android;

import android.app.Activity;
import android.content.Intent;

import com.dorrorel.android.util.Action;

class ShareAppAction implements Action {
    final Activity activity;

    ShareAppAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        Intent tShareIntent = new Intent("android.intent.action.SEND");
        tShareIntent.putExtra("android.intent.extra.TEXT", "嗨，我正在使用一款叫千里眼视频通信的手机软件，可免费拨打视频电话，挺不错的，下载地址http://app.example/xz.htm");
        tShareIntent.setType("text/plain");
        // A null chooser title shows the default chooser, listing every app that accepts
        // text/plain SEND intents.
        this.activity.startActivity(Intent.createChooser(tShareIntent, null));
    }
}
