/*
 * Binds an array of ConferenceUserInfo to ConferenceUserItemView rows and attaches new kick-out
 * and invite click listeners to each bound row. The listeners read invited, canOperate and context
 * from this adapter: InviteClickListener checks and flips invited, and both listeners send their
 * broadcasts through context. Null array entries produce hidden rows with no listeners.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrorel.android.phonecall.R;

public class ConferenceUserAdapter extends BaseAdapter {
    private boolean kickoutVisible;//踢出 可见
    private ConferenceUserInfo[] users;
    /**
     * getView sets this to true whenever it binds a user with the 0x60 status bits, and
     * InviteClickListener sets it to true on invite. Only InviteClickListener sets it back to
     * false.
     */
    boolean invited = false;
    boolean canOperate;
    Context context;

    public ConferenceUserAdapter(boolean kickoutVisible, boolean canOperate, Context context) {
        this.kickoutVisible = kickoutVisible;
        this.canOperate = canOperate;
        this.context = context;
    }

    public void setUsers(ConferenceUserInfo[] users) {
        this.users = users;
        if ((users == null) || (users.length == 0)) {
            notifyDataSetInvalidated();
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (users == null) ? 0 : users.length;
    }

    @Override
    public Object getItem(int i) {
        return ((users == null) || (users.length <= i)) ? null : users[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final ConferenceUserItemView rowView;
        final String number = (users[i] == null) ? null : users[i].tv2telNum;
        if (convertView == null) {
            rowView = new ConferenceUserItemView(context);
        } else {
            rowView = (ConferenceUserItemView)convertView;
        }
        if (!kickoutVisible) {
            rowView.kickoutButton.setVisibility(View.GONE);
        }
        if (users.length > i) {
            rowView.avatarImage.setImageResource(R.drawable.head_gray256);

            if (users[i] != null) {
                rowView.rowView.setVisibility(View.VISIBLE);
                rowView.nameText.setText(users[i].userName);
                rowView.numberText.setText(users[i].tv2telNum);
            } else {
                rowView.rowView.setVisibility(View.GONE);
                return rowView;
            }
            // Both bits of mask 0x60 must be set; a user with only one of them counts as not
            // speaking. The state values 0 and 1 set here are the ones InviteClickListener
            // switches on.
            if (((users[i].userStatus & 0x60) == 0x60)) {//正在发言
                invited = true;
                rowView.inviteButton.setImageResource(R.drawable.btn_recordon);

                rowView.state = 0;
            } else {
                rowView.inviteButton.setImageResource(R.drawable.btn_recordoff);//默认未获得发言权
                rowView.state = 1;
            }
            // New listeners replace the ones a reused row carried, so clicks act on the number
            // bound most recently.
            rowView.kickoutButton.setOnClickListener(new KickoutClickListener(this, number));
            rowView.inviteButton.setOnClickListener(new InviteClickListener(this, rowView, number));
        }

        return rowView;
    }
}
