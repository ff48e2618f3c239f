/*
 * Toggles a collapsible settings row in the chair activity, with its expanded flag as the only
 * record of which state it is in. Each click swaps the leading icon of infoText, builds a fresh
 * 200 ms animation, attaches it, changes fillRow's visibility and then inverts the flag.
 */
package com.dorrorel.android;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.dorrorel.android.phonecall.R;

class ExpanderClickListener implements View.OnClickListener {

	final AudioMeetingChairActivity chairActivity;
	ExpanderClickListener(AudioMeetingChairActivity chairActivity){
		this.chairActivity = chairActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (!chairActivity.expanded) {
			//弹出
			//弹出设置页面
			chairActivity.infoText.setCompoundDrawablesWithIntrinsicBounds( chairActivity.getResources().getDrawable(R.drawable.expander_ic_maximized), null, null, null);
			// Y scales from 0 to 1 around a pivot at the top edge, so the row grows downward; X
			// stays at 1.
			chairActivity.scaleAnimation = new ScaleAnimation(1.0f,1.0f,0.0f,1.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
			chairActivity.fillRow.setAnimation(chairActivity.scaleAnimation);
			chairActivity.scaleAnimation.setDuration(200);
			chairActivity.fillRow.setVisibility(View.VISIBLE);
			chairActivity.expanded = true;
		} else {
			//收起
			//隐藏设置页面
			chairActivity.infoText.setCompoundDrawablesWithIntrinsicBounds( chairActivity.getResources().getDrawable(R.drawable.expander_ic_minimized), null, null, null);
			// Reverse of the opening scale: Y goes from 1 to 0, shrinking toward the top edge.
			chairActivity.scaleAnimation = new ScaleAnimation(1.0f,1.0f,1.0f,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
			// moveLayout starts offset by fillRow's height and slides back to 0, so a 120 px row
			// gives a start offset of 120; the height is read while the row is still visible.
			chairActivity.translateAnimation = new TranslateAnimation(0,0,chairActivity.fillRow.getHeight(),0);
			chairActivity.fillRow.setAnimation(chairActivity.scaleAnimation);
			chairActivity.moveLayout.setAnimation(chairActivity.translateAnimation);
			chairActivity.scaleAnimation.setDuration(200);
			chairActivity.translateAnimation.setDuration(200);
			chairActivity.fillRow.setVisibility(View.GONE);
			chairActivity.expanded = false;
		}
	}

}
