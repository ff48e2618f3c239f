/*
 * Dialog button handler that deletes one contact by its id and, when that succeeds, removes the
 * contact's cached photo. It tells the user the outcome, and in both cases it broadcasts a contact
 * update so the contact lists reload.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactEntry;

import java.io.File;

class DeleteContactClickListener implements DialogInterface.OnClickListener {

    /* package */ DeleteContactClickListener(DialerActivity activity,
            ContactEntry contact) {
        super();
        this.activity = activity;
        this.contact = contact;
    }

    public void onClick(DialogInterface dialog, int which) {
        /* Delete the contact. */
    	boolean success = ContactDao.deleteContact(activity, contact.getContactId());
        if (success) {
        	/* Delete contact image */
    		File file = new File(activity.getDir(contact.getInfo().getLookupKey(), Context.MODE_PRIVATE), 
    							 String.valueOf(contact.getInfo().getNumber()) + ".jpg");
    		// The photo is "<number>.jpg" in an app-private directory named after the contact's
    		// lookup key. getDir creates that directory if it is absent, so the existence check
    		// guards only the file itself.
    		if (file.exists()) 
    			file.delete();
    		
	            /* Pop Successful Dialog. */
	            new AlertDialog.Builder(activity)
	                    .setTitle(activity.getString(R.string.DialogTitleInfo))
	                    .setMessage(
	                            activity.getString(R.string.DialogMessageDeleteContactSuccess))
	                    .setPositiveButton(activity.getString(R.string.DialogButtonClose),
	                            null).show();
            
        } else {
            /* Pop Failure Dialog. */
            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.DialogTitleInfo))
                    .setMessage(activity.getString(R.string.DialogMessageDeleteContactFailed))
                    .setPositiveButton(activity.getString(R.string.DialogButtonClose), null).show();
        }
        // Sent after success and failure alike, so listeners refresh even when the delete failed.
        activity.sendBroadcast(new Intent("com.dorrorel.android.phonecall.msg.update.contact"));
    }

    final DialerActivity activity;
    /**
     * Contact captured when the dialog was built; its id, lookup key and number drive the delete
     * and the photo path.
     */
    private final ContactEntry contact;

}
