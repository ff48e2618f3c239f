/*
 * Toggles one participant's speaking permission when the row's invite button is clicked, and only
 * while the adapter's canOperate is true. Granting sends the inviteothers broadcast and cancelling
 * sends cancelothers. Each broadcast carries the number under the extra key VSirNum and shows a
 * toast, then the button image and itemView.state are flipped. Because invited lives on the shared
 * adapter, a new invite from any row is refused while it is true.
 */
package com.dorrorel.android.util;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorrorel.android.phonecall.R;

class InviteClickListener implements View.OnClickListener {
    private final String phoneNumber;
    private final ConferenceUserItemView itemView;
    final ConferenceUserAdapter adapter;

    InviteClickListener(ConferenceUserAdapter adapter, ConferenceUserItemView itemView, String phoneNumber) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.canOperate) {
            return;
        }
        if (this.itemView.state == 1) {//未获得发言权，点击后向其发言权
            if (adapter.invited)
                return;
            Intent intent = new Intent("com.dorrorel.android.phonecall.msg.Office.inviteothers");
            Toast.makeText(adapter.context, phoneNumber +"被邀请发言", Toast.LENGTH_SHORT).show();
            Bundle bundle = new Bundle();
            bundle.putString("VSirNum", phoneNumber);
            intent.putExtras(bundle);
            adapter.context.sendBroadcast(intent);
            //修改状态：正在说话
            Drawable drawable = adapter.context.getResources().getDrawable(R.drawable.btn_recordon);
            itemView.inviteButton.setImageDrawable(drawable);
            // state and invited change as soon as the broadcast is sent, without waiting for any
            // reply, so the row shows the request rather than a confirmed result.
            itemView.state = 0;
            adapter.invited = true;
        } else if (itemView.state == 0) {//已获得发言权，点击后撤销其发言权
            if (!adapter.invited)
                return;
            //修改状态：未获得发言权
            Intent intent = new Intent("com.dorrorel.android.phonecall.msg.Office.cancelothers");
            Toast.makeText(adapter.context, phoneNumber +"被取消邀请发言", Toast.LENGTH_SHORT).show();
            Bundle bundle = new Bundle();
            bundle.putString("VSirNum", phoneNumber);
            intent.putExtras(bundle);
            adapter.context.sendBroadcast(intent);
            Drawable drawable = adapter.context.getResources().getDrawable(R.drawable.btn_recordoff);
            itemView.inviteButton.setImageDrawable(drawable);
            itemView.state = 1;
            adapter.invited = false;
        }
    }
}
