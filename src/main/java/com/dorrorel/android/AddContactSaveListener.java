/*
 * Saves the add or edit contact form of AddContactActivity, then stores or removes the contact's
 * avatar image and reports the outcome in a dialog. The typed number is first put into a
 * normalized form. That form is then checked for validity and compared against the account's own
 * numbers, and it is also used as the avatar file name. A contactId above zero updates the
 * existing record; any other value inserts a new ContactItem. The success dialog hands off to
 * AddContactSuccessListener, which broadcasts the update and closes the screen.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.AccountInfo;
import com.dorrorel.android.util.ContactDao;
import com.dorrorel.android.util.ContactGroup;
import com.dorrorel.android.util.ContactItem;
import com.dorrorel.android.util.PhoneUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class AddContactSaveListener implements View.OnClickListener {	
	final AddContactActivity activity;
	
	AddContactSaveListener(AddContactActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        final String countryCode = activity.countryCodeInput.getText().toString();
        String number = activity.contactInput.getText().toString();
    	final String comment = activity.commentInput.getText().toString();
    
    	// With a separate country code field, the number is prefixed with that code. Otherwise,
    	// when the global country code is "86" and the number is valid for it, "86" is added. In
    	// every other case the number stays as typed.
    	if(activity.hasCountryCode) {
        	number = PhoneUtils.buildCountryKey(countryCode, number);
        } else if("86".equals(activity.globalData.countryCode) && PhoneUtils.isValidPhoneNumber("86", number)) {
        	number = PhoneUtils.buildCountryKey("86", number);
        }
    	
    	// Assumes every spinner item is a ContactGroup; the group's name is what gets stored with
    	// the contact.
    	final ContactGroup group = (ContactGroup) activity.groupSpinner.getSelectedItem();
    	final String groupName = group.getName();
    	// Validity is checked on the normalized number, so the country prefix is part of what is
    	// tested.
    	if (!PhoneUtils.isValidAnyFormat(number)) {
        	new AlertDialog.Builder(activity)
        		.setTitle(activity.getString(R.string.DialogTitleInfo))
        		.setMessage(activity.getString(R.string.DialogMessageNumEmpty))
        		.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
        		.show();
        } else {
    		final AccountInfo account = activity.globalData.account;
	    	// With no account or no account number, the click ends silently: nothing is saved and
	    	// no dialog is shown.
	    	if (account != null && account.number != null) {
	    		// Saving the user's own number or mobile as a contact is refused.
	    		if (number.equals(account.number) || number.equals(account.mobile)) {
		        	new AlertDialog.Builder(activity)
		        		.setTitle(activity.getString(R.string.DialogTitleInfo))
		        		.setMessage(activity.getString(R.string.DialogMessageMonitorSelf))
		        		.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
		        		.show();
	    		} else {
    			    boolean result;
	    		    // A positive contactId means edit mode; only the comment and group name are
	    		    // passed for an update, not the number.
	    		    if (activity.contactId > 0) {
	    		    	group.getId();
	    	            result = ContactDao.updateContact(activity, activity.contactId, comment, groupName, false);
	    		    } else {
	    		        final ContactItem contact;
	    		        // The group with id -1 is stored with a null group name instead of its
	    		        // display name.
	    		        if (group.getId() == -1L) {
	    		        	contact = new ContactItem(account.number, number, comment, null);
	    		        } else {
			    			contact = new ContactItem(account.number, number, comment, groupName);
	    		        }
		                // Any positive return from the insert counts as success.
		                result = ContactDao.insertContact(activity, contact) > 0;
	    		    }
	    			
	    		    if (!result) {
	    		    	new AlertDialog.Builder(activity)
			        		.setTitle(activity.getString(R.string.DialogTitleInfo))
			        		.setMessage(activity.getString(
			        				activity.contactId > 0 ? R.string.DialogMessageEditContactFailed : R.string.DialogMessageAddContactFailed))
			        		.setPositiveButton(activity.getString(R.string.DialogButtonClose), null)
			        		.show();
	    		    } else {
	    		        try {
	                        // Avatar path is a private directory named after the account number,
	                        // with the file named after the normalized number; for example, number
	                        // "8612345" gives "8612345.jpg".
	                        final File image = new File(
	                         		activity.getDir(activity.globalData.account.number, Context.MODE_PRIVATE), 
	                         		number + ".jpg");
	                    	if (activity.avatar != null) {
	    		    		    final BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(image));
	                            // Written as JPEG at quality 85.
	                            activity.avatar.compress(Bitmap.CompressFormat.JPEG, 85, output);
	                            output.close();
	                    	} else {
	                    		// With no avatar, any earlier image for this number is removed so
	                    		// an old picture does not stay attached.
	                    		image.delete();
	                    	}
	    		    	} catch(FileNotFoundException e) {
	    		    		// Image write failures are only logged; the success dialog below is
	    		    		// still shown.
	    		    		e.printStackTrace();
	    		    	} catch(IOException e) {
	    		    		e.printStackTrace();
	    		    	}
	    		    	
	    		    	// Tapping Close or cancelling the dialog is handed to listeners that
	    		    	// receive this object, so they can reach the activity.
	    		    	new AlertDialog.Builder(activity)
			        		.setTitle(activity.getString(R.string.DialogTitleInfo))
			        		.setMessage(activity.getString(
			        				activity.contactId > 0 ? R.string.DialogMessageEditContactSuccess : R.string.DialogMessageAddContactSuccess))
			        		.setPositiveButton(activity.getString(R.string.DialogButtonClose), new AddContactSuccessListener(this))
			        		.setOnCancelListener(new DialogCancelListener(this))
			        		.show();
	    		    }
	    		}
	    	}
		}
    }
}
