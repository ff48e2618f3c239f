package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.ActionItem;

/**
 * Runs the action of the tapped settings grid entry by looking it up in gridItems by position, so
 * that list must stay in adapter order.
 */
class SettingsGridItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsGridActivity activity;

    SettingsGridItemClickListener(SettingsGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ActionItem item = (ActionItem) this.activity.gridItems.get(i);
        item.getAction().execute();
    }
}
