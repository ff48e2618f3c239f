/*
 * Action that opens an online payment page with ACTION_VIEW in a new task. The account number is
 * appended as the vnumber query parameter, so the page is tied to globalData.account.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.net.Uri;

import com.dorrorel.android.util.Action;

//充值或查询_
class RechargeQueryListener implements Action
{
	final SimpleSettingActivity activity;
	
	RechargeQueryListener(SimpleSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.pay.example/onlinepay/pay.aspx?vnumber="
				+ activity.globalData.account.number));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
