/*
 * Feeds an array of conference participants to a list, binding each row to a ManageItemView that
 * shows name, number and a speak toggle. Each bind attaches new speak and kick-out listeners
 * carrying that row's number, and resets the row's speakState from the participant's status so the
 * toggle starts from the current data.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrorel.android.phonecall.R;

public class ConferenceUserAdapter2 extends BaseAdapter {

	private ConferenceUserInfo[] users;

	Context context;
	
	public ConferenceUserAdapter2(Context context) {
		this.context = context;
	}

	
	public void setUsers(ConferenceUserInfo[] users) {
		this.users = users;
		// An empty or null array invalidates the list instead of just signalling a change.
		if (users == null || users.length == 0) {
			notifyDataSetInvalidated();
		} else {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.length;
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end give null instead of throwing.
		if (users != null && users.length > position)
			return users[position];
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("AUDIOMEETINGMANAGE","manage getView.............");
		final String vsirNum = users[position] == null ? null : users[position].tv2telNum;
		
		// Recycled rows keep their old contents, so every field below is set again on each bind.
		ManageItemView view = convertView == null ? new ManageItemView(context) : (ManageItemView) convertView;
		
		if (users.length > position) {
			view.avatar.setImageResource(R.drawable.head_gray256);
			view.nameView.setText(users[position] == null ? null : users[position].userName);

			if (users[position] != null) {
				view.vsirRow.setVisibility(View.VISIBLE);
				view.numberView.setText(users[position].tv2telNum);

			} else {
				view.vsirRow.setVisibility(View.GONE);
			}

			Log.i("AUDIOMEETINGMANAGE","manage before.............");
			// Both the 8 and 16 bits of userStatus must be set to show the speaking icon: 24 or 31
			// qualifies, 8 alone does not.
			if (users[position] != null && (users[position].userStatus & 24) == 24) {
				view.allowSpeakButton.setImageResource(R.drawable.btn_recordon);
				view.speakState = 0;
				Log.i("AUDIOMEETINGMANAGE","manage btn_recordon"+view.speakState+"   "+users[position].userStatus);
			}else{
				view.allowSpeakButton.setImageResource(R.drawable.btn_recordoff);
				view.speakState = 1;
				Log.i("AUDIOMEETINGMANAGE","manage btn_recordoff"+view.speakState+"   "+(users[position] == null ? "" : users[position].userStatus));
			}
			
			// Fresh listeners each bind keep the captured number in step with a recycled row.
			view.allowSpeakButton.setOnClickListener(new SpeakToggleListener(this, view, vsirNum));
			view.kickoutButton.setOnClickListener(new KickoutListener(this, vsirNum));

			
		} 

		return view;
	}

	
}
