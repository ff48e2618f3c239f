/*
 * Shared click handler for the five server buttons on the login screen. It stores the matching
 * server address in the activity's serverIp, which LoginButtonListener sends with the login
 * request, and shows a short toast naming it.
 */
package com.dorrorel.android;

import android.view.View;
import android.widget.Toast;

class ServerSelectListener implements View.OnClickListener {
    final SimpleLoginActivity activity;

    ServerSelectListener(SimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.serverButton1) {
            this.activity.serverIp = "203.0.113.1";
        } else if (v == this.activity.serverButton2) {
            this.activity.serverIp = "203.0.113.2";
        } else if (v == this.activity.serverButton3) {
            this.activity.serverIp = "203.0.113.3";
        } else if (v == this.activity.serverButton4) {
            this.activity.serverIp = "203.0.113.4";
        } else if (v == this.activity.serverButton5) {
            this.activity.serverIp = "203.0.113.5";
        }
        // A view that matches no button leaves serverIp unchanged, and the toast then shows the
        // current value.
        Toast.makeText(this.activity, "你将使用" + this.activity.serverIp + "服务器登录", Toast.LENGTH_SHORT).show();
    }
}
