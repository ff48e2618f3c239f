/*
 * Applies one language choice. The entry array holds a label, a language code and a country code,
 * and elements 1 and 2 form the Locale. For example {"English","en","US"} yields en_US.
 */
package com.dorrorel.android;

import android.content.Intent;

import com.dorrorel.android.util.Refreshable;

import java.util.Locale;

class LanguageSelectAction implements Refreshable
{
	final LanguageSettingsListener owner;
	private final String[] entry;
	
	LanguageSelectAction(LanguageSettingsListener owner, String[] entry)
	{
		this.owner = owner;
		this.entry = entry;
	}
	
	@Override
	public void refresh()
	{
		Locale locale = new Locale(entry[1], entry[2]);
		// The Locale is set on the settings activity before the broadcast, so receivers already
		// see the new locale.
		owner.activity.setLocale(locale);
		Intent intent = new Intent();
		// Broadcast that tells other components the locale has changed.
		intent.setAction("com.dorrorel.android.phonecall.msg.locale");
		owner.activity.sendBroadcast(intent);
	}
}
