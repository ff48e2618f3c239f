package com.dorrorel.android;

import android.widget.LinearLayout;

class LoginLayoutRunnable implements Runnable {

	final LoginActivity activity;
	LoginLayoutRunnable(LoginActivity activity1){
		activity = activity1;
	}
	@Override
	public void run() {
		if(activity.logoView == null)
		{
			activity.handler.postDelayed(this, 100);
		}
		else
		{
			int width = activity.logoView.getWidth();
			int height = activity.logoView.getHeight();
			if (width * height == 0) {
				activity.handler.postDelayed(this, 100);
			}
			else if (height > width * 0.31f) {
				int tpHeight = (int) (width * 0.31f);
				activity.logoView.setLayoutParams(new LinearLayout.LayoutParams(width,tpHeight,0));
				activity.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			}
			else
			{
				activity.logoView.setLayoutParams(new LinearLayout.LayoutParams(width,height,0));
				activity.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			}
		}
	}

}
