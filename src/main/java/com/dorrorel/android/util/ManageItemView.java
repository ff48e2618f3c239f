/*
 * Row view for a conference participant: inflates the manage-item layout into itself and keeps its
 * child views in final fields so the adapter can fill them without repeated lookups.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

public class ManageItemView extends LinearLayout {

	public final TextView nameView;
	public final TextView numberView;
	public final ImageView avatar;
	public final ImageButton kickoutButton;
	public final ImageButton allowSpeakButton;
	public final ImageButton forbidSpeakButton;
	public final View vsirRow;

	/**
	 * -1 until the adapter binds the row; then 0 shows the speaking icon and 1 the muted one, and
	 * SpeakToggleListener flips it on each click.
	 */
	public int speakState = -1;
	
	public ManageItemView(Context context) {
		super(context);

		inflate(context, R.layout.audiomeeting_manage_item, this);

		this.avatar = (ImageView) findViewById(R.id.image);

		this.nameView = (TextView) findViewById(R.id.name);

		this.numberView = (TextView) findViewById(R.id.vsir);

		this.kickoutButton = (ImageButton) findViewById(R.id.kickout);

		this.allowSpeakButton = (ImageButton) findViewById(R.id.allowspeak);

		this.forbidSpeakButton = (ImageButton) findViewById(R.id.forbidspeak);

		this.vsirRow = findViewById(R.id.vsir_row);
	}
}
