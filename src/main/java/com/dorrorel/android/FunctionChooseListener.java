/*
 * Click handler that opens a four-row chooser to order or cancel two services, each label built
 * from a format string filled with a service name. Tapping a row makes FunctionItemClickListener
 * run that row's callback, which sends the matching SMS; the callbacks reach the activity through
 * this listener's activity field.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.view.View;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.CallLogPopupAdapter;
import com.dorrorel.android.util.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

class FunctionChooseListener implements View.OnClickListener {
	final LoginCtActivity activity;
	FunctionChooseListener(LoginCtActivity activity) {
		this.activity = activity;
	}

    public void onClick(View v) {
        CallLogPopupAdapter adapter = new CallLogPopupAdapter(activity);
        List<ChoiceItem> items = new ArrayList<ChoiceItem>();

        // The same items list goes to both the adapter and the click listener, so row positions
        // and callback indexes line up.
        items.add(new ChoiceItem(activity.getString(R.string.ListFunctionOrder, activity.getString(R.string.TextViewVideoPhone)), new OrderPhoneCallback(this)));
        items.add(new ChoiceItem(activity.getString(R.string.ListFunctionOrder, activity.getString(R.string.TextViewVideoMonitor)), new OrderMonitorCallback(this)));
        items.add(new ChoiceItem(activity.getString(R.string.ListFunctionCancel, activity.getString(R.string.TextViewVideoPhone)), new CancelPhoneCallback(this)));
        items.add(new ChoiceItem(activity.getString(R.string.ListFunctionCancel, activity.getString(R.string.TextViewVideoMonitor)), new CancelMonitorCallback(this)));
        adapter.setItems(items);
        
        new AlertDialog.Builder(activity)
        					.setTitle(activity.getString(R.string.DialogMessageChoose))
        					.setAdapter(adapter, new FunctionItemClickListener(this, items))
        					.show();
    }
}
