/*
 * Reacts to edits of the typed number. Empty text shows the record list and the default flag,
 * while any other text switches to the search list filtered by that text. Text starting with "+"
 * may also pick a country flag, with activity.pageSize kept as state between edits.
 */
package com.dorrorel.android;

import android.text.Editable;

import com.dorrorel.android.phonecall.R;

class PhoneNumberWatcher implements android.text.TextWatcher {
    
    /* package */ PhoneNumberWatcher(DialerActivity activity) {
        super();
        this.activity = activity;
    }
    
    public final void afterTextChanged(Editable s) {

    }
    
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.toString().equals("")){
            activity.recordList.setAdapter(activity.recordAdapter );
            activity.vsirButton.setImageResource(R.drawable.cou_flag_vsir);
        }else{
            activity.recordList.setAdapter(activity.searchAdapter );
            activity.searchAdapter.getFilter().filter(s);
            
            if (s.toString().startsWith("+")) {
                
                // Returns early, keeping the current flag, when count is at least the stored
                // pageSize.
                if (activity.pageSize <= count) {
                    return;
                }

                for (int i = 0; i < activity.countryFlags.length; i++) {
                    // The candidate code is the characters from index 1 up to count. For example,
                    // with count 3 and text "+44", "44" is compared against each countryCodes[i];
                    // a match shows the flag at the same index in countryFlags and stores 3 in
                    // pageSize.
                    if (s.subSequence(1, count).toString().equals(activity.countryCodes[i])) {
                        activity.vsirButton.setImageResource(activity.countryFlags[i]);
                        activity.pageSize  = count;
                        return;
                    }
                }
            }
            
            // When nothing matches, pageSize goes back to 5 and the default flag returns.
            activity.pageSize  = 5;
            activity.vsirButton.setImageResource(R.drawable.cou_flag_vsir);
        }
        
    }
    
    final DialerActivity activity;
}
