/*
 * Click handler that requests one participant's removal by broadcast, sending the number captured
 * at bind time as the VSirNum extra through the adapter's context.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class KickoutListener implements View.OnClickListener {
	final ConferenceUserAdapter2 adapter;
    private final String vsirNum;

    KickoutListener(ConferenceUserAdapter2 adapter, String vsirNum) {
        this.adapter = adapter;
        this.vsirNum = vsirNum;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.dorrorel.android.phonecall.msg.audiomeeting.kickout");
        Bundle bundle = new Bundle();
        bundle.putString("VSirNum", vsirNum);
        intent.putExtras(bundle);
        adapter.context.sendBroadcast(intent);
    }
}
