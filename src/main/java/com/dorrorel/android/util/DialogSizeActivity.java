/*
 * Activity base that gives its window a dialog-like width before Honeycomb, reapplied on every
 * configuration change and whenever the window gains focus; the height wraps the content.
 */
package com.dorrorel.android.util;

import android.content.res.Configuration;
import android.os.Build;
import android.view.WindowManager;

public abstract class DialogSizeActivity extends BaseActivity {

    void applyDialogSize() {
        // On Honeycomb and later the window layout is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;

            // Example: an 800x480 landscape screen gives min(800*0.65, 480*0.95) = min(520, 456) =
            // 456 pixels wide.
            double[] rates;
            if (screenWidth >= screenHeight)
                rates = new double[] { 0.65, 0.95 };
            else
                rates = new double[] { 0.95, 0.65 };
            int width = (int) Math.min(screenWidth * rates[0], screenHeight * rates[1]);
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        applyDialogSize();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            applyDialogSize();
    }
}
