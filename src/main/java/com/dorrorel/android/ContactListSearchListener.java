/*
 * Reacts to touches on the letter index. A letter is shown in the overlay, and the list jumps to
 * the position stored for it in the adapter's letterIndex. A null letter hides the overlay.
 */
package com.dorrorel.android;

import android.view.View;

import com.dorrorel.android.util.LetterTouchListener;

class ContactListSearchListener implements LetterTouchListener {
	final ContactListActivity activity;
	
	ContactListSearchListener(ContactListActivity activity) {
		this.activity = activity;
	}

@Override
public void accept(String s) {
    if (s != null) {
    	activity.overlayText.setText(s);
    	activity.overlayText.setVisibility(View.VISIBLE);
      // A letter with no entry in letterIndex still shows the overlay but leaves the list where it
      // is.
      if (activity.contactAdapter.letterIndex.get(s) != null) {
	      int j = (Integer) activity.contactAdapter.letterIndex.get(s);
	      	activity.contactList.setSelection(j);
      }
    } else {
    	activity.overlayText.setVisibility(View.GONE);
    }
}
}
