/*
 * Inflates the conferencemanage_item layout into this LinearLayout and exposes its child views as
 * final fields. ConferenceUserAdapter fills these fields, and the click listeners update them.
 */
package com.dorrorel.android.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;

public class ConferenceUserItemView extends LinearLayout {
    public final TextView nameText;
    public final TextView numberText;
    public final ImageView avatarImage;
    public final ImageButton kickoutButton;
    public final ImageButton addButton;
    public final ImageButton inviteButton;
    public final View rowView;
    /**
     * -1 until ConferenceUserAdapter binds the row. After that it is 0 while the invite button
     * shows the on image and 1 while it shows the off image; InviteClickListener ignores clicks in
     * any other state.
     */
    public int state = -1;

    public ConferenceUserItemView(Context context) {
        super(context);
        View.inflate(context, R.layout.conferencemanage_item, this);
        this.avatarImage = (ImageView)findViewById(R.id.image);
        this.nameText = (TextView)findViewById(R.id.name);
        this.numberText = (TextView)findViewById(R.id.vsir);
        this.kickoutButton = (ImageButton)findViewById(R.id.kickout);
        this.addButton = (ImageButton)findViewById(R.id.add);
        this.inviteButton = (ImageButton)findViewById(R.id.invite);
        this.rowView = findViewById(R.id.vsir_row);
    }
}
