/*
 * Drives a CountDownView from the platform CountDownTimer: each tick writes the remaining whole
 * seconds into the view's text and then notifies the view's listener, while finishing only
 * notifies the listener.
 */
package com.dorrorel.android.util;

import android.os.CountDownTimer;

class CountDownViewTimer extends CountDownTimer {
    final CountDownView countDownView;

    public CountDownViewTimer(CountDownView view, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countDownView = view;
    }

    @Override
    public void onFinish() {
        if (countDownView.listener != null) {
            countDownView.listener.onCountDownFinished(countDownView);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates and %02d pads, so 9500 ms shows "09".
        countDownView.textView.setText(String.format("%02d", millisUntilFinished / 1000));
        if (countDownView.listener != null) {
            countDownView.listener.onCountDownTick(countDownView, millisUntilFinished);
        }
    }
}
