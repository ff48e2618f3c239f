/*
 * Click handler on the login screen that starts FirstActivity and then finishes the login
 * activity, so pressing back does not return to the login screen.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.view.View;

class OpenFirstActivityAction implements View.OnClickListener {
    final SimpleLoginActivity activity;

    OpenFirstActivityAction(SimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, FirstActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
