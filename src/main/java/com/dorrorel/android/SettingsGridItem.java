package com.dorrorel.android;

import android.content.Context;

import com.dorrorel.android.util.ActionItem;

/**
 * Grid entry whose action opens the settings group for the given setting id; the icon and text
 * resource ids are passed on to ActionItem.
 */
class SettingsGridItem extends ActionItem {
    private Context context;
    private String settingId;

    public SettingsGridItem(int icon, int textId, Context context, String settingId) {
        super(icon, textId, new OpenSettingsAction(context, settingId));
        this.context = context;
        this.settingId = settingId;
    }
}
