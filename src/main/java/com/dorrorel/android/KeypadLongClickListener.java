/*
 * Handles long presses on two keypad keys: delete clears the whole number, and zero enters "+" to
 * start an international number.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class KeypadLongClickListener implements View.OnLongClickListener {
    
    /* package */ KeypadLongClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }
    
    public boolean onLongClick(View v) {
        switch (v.getId()) {
        case R.id.ButtonPadDelete:
            /* Clean the entire text. */
            activity.numberView.setText("");
            return true;
            
        case R.id.ButtonPadZero:
            /* "+", plus sign. */
            if (activity.numberView.length() == 0) {
                activity.numberView.setText("+");
            }
            return true;
            
        default:
            // Returning false leaves long presses on the other keys unhandled.
            return false;
        }
    }
    
    final DialerActivity activity;
}
