/*
 * Toggles a participant's permission to speak: each click broadcasts a forbid or allow request
 * with the row's number as VSirNum, then swaps the button icon and speakState at once, without
 * waiting for any reply.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrorel.android.phonecall.R;

class SpeakToggleListener implements View.OnClickListener {
    final ConferenceUserAdapter2 adapter;
    private final ManageItemView itemView;
    private final String vsirNum;

    SpeakToggleListener(ConferenceUserAdapter2 adapter, ManageItemView itemView, String vsirNum) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.vsirNum = vsirNum;
    }

    @Override
    public void onClick(View v) {

        // State 0 sends forbid and moves to 1; state 1 sends allow and moves to 0; -1, an unbound
        // row, does nothing.
        if (itemView.speakState == 0) {
            Intent intent = new Intent(
                    "com.dorrorel.android.phonecall.msg.audiomeeting.forbidsomeonespeak");
            Bundle bundle = new Bundle();
            bundle.putString("VSirNum", vsirNum);
            intent.putExtras(bundle);
            adapter.context.sendBroadcast(intent);
            // This local icon lasts until the next getView resets it from the participant's
            // status.
            itemView.allowSpeakButton.setImageDrawable(adapter.context
                    .getResources().getDrawable(R.drawable.btn_recordoff));
            itemView.speakState = 1;
        } else if (itemView.speakState == 1) {
            Intent intent = new Intent(
                    "com.dorrorel.android.phonecall.msg.audiomeeting.allowsomeonespeak");
            Bundle bundle = new Bundle();
            bundle.putString("VSirNum", vsirNum);
            intent.putExtras(bundle);
            adapter.context.sendBroadcast(intent);
            itemView.allowSpeakButton.setImageDrawable(adapter.context
                    .getResources().getDrawable(R.drawable.btn_recordon));
            itemView.speakState = 0;
        }
    }
}
