package com.dorrorel.android;

import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.android.util.ActionItem;

/**
 * Runs the action of the tapped entry in the first list, indexing firstItems by the row id rather
 * than the position, so the adapter's ids must equal list indexes.
 */
class SimpleFunctionItemClickListener implements AdapterView.OnItemClickListener {
    final SimpleFunctionActivity activity;

    SimpleFunctionItemClickListener(SimpleFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
        ((ActionItem) this.activity.firstItems.get((int) id)).getAction().execute();
    }
}
