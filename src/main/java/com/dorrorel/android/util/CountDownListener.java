/*
 * Callbacks a CountDownView's timer invokes on every tick and once when the countdown ends.
 */
package com.dorrorel.android.util;

public interface CountDownListener {
    void onCountDownTick(CountDownView countDownView, long millisUntilFinished);
    void onCountDownFinished(CountDownView countDownView);
}
