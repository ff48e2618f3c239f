/*
 * Shows a short toast with the ToastContactImportBackground string, using the application context
 * of the owning CallbackRunnable3's service.
 */
package com.dorrorel.android;

import android.widget.Toast;

import com.dorrorel.android.phonecall.R;

class ContactImportBackgroundToastRunnable
implements Runnable {
    final CallbackRunnable3 owner;

    ContactImportBackgroundToastRunnable(CallbackRunnable3 callbackRunnable3) {
        this.owner = callbackRunnable3;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.service.getApplicationContext(), R.string.ToastContactImportBackground, Toast.LENGTH_SHORT).show();
    }
}
