package com.dorrorel.android;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrorel.android.util.Logger;

class LogoLayoutRunnable implements Runnable {
    final LoginViboActivity activity;

    LogoLayoutRunnable(LoginViboActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.logoImage == null) {
            activity.mainHandler.postDelayed(this, 100);
        } else {
            int width = activity.logoImage.getWidth();
            int height = activity.logoImage.getHeight();
            Logger.debug("LoginVibo", "logo width = " + width + ", height = " + height);
            if ((width * height) == 0) {
                activity.mainHandler.postDelayed(this, 100);
            } else {
                LinearLayout.LayoutParams params;
                int intrinsicHeight = activity.logoImage.getDrawable().getIntrinsicHeight();
                	if (height <= intrinsicHeight)
                		intrinsicHeight = height;
                	
                    if (intrinsicHeight > 0.31f * width) {
                        params = new LinearLayout.LayoutParams(width, (int) (0.31f * width), 0f);
                        activity.logoImage.setLayoutParams(params);
                        
                    }
                    
                    else {
                        params = new LinearLayout.LayoutParams(width, intrinsicHeight, 0f);
                        activity.logoImage.setLayoutParams(params);
                    }
                activity.logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            }
        }
    }
}
