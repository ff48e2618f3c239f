/*
 * Edits the typed number for each keypad tap: the delete button drops the last character and each
 * digit button appends its digit. The text is copied out of numberView and written back on every
 * tap, which notifies any text watchers on that view.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.phonecall.R;

class KeypadClickListener implements View.OnClickListener {
    
    /* package */ KeypadClickListener(DialerActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        StringBuilder buf = new StringBuilder();
        buf.append(activity.numberView.getText());
        switch (v.getId()) {
        case R.id.ButtonPadDelete:
            int length = buf.length();
            // Deleting from empty text leaves it empty; for example "12" becomes "1", while ""
            // stays "".
            if (length > 0) {
                buf.setLength(length - 1);
            }
            break;
        case R.id.ButtonPadOne:
            buf.append('1');
            break;
        case R.id.ButtonPadTwo:
            buf.append('2');
            break;
        case R.id.ButtonPadThree:
            buf.append('3');
            break;
        case R.id.ButtonPadFour:
            buf.append('4');
            break;
        case R.id.ButtonPadFive:
            buf.append('5');
            break;
        case R.id.ButtonPadSix:
            buf.append('6');
            break;
        case R.id.ButtonPadSeven:
            buf.append('7');
            break;
        case R.id.ButtonPadEight:
            buf.append('8');
            break;
        case R.id.ButtonPadNine:
            buf.append('9');
            break;
        case R.id.ButtonPadZero:
            buf.append('0');
            break;
        // Unknown view ids leave the text as it was, though it is still written back below.
        default:
            break;
        }
        activity.numberView.setText(buf);
    }
    
    final DialerActivity activity;
    
}
