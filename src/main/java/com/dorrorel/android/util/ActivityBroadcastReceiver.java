/*
 * Reacts to app-wide broadcast actions on behalf of one BaseActivity, choosing what to do from the
 * action string and the activity's concrete type. Depending on the action, it refreshes the UI,
 * closes the activity, restarts StartActivity, changes orientation, background or title, or opens
 * the call and message screens. State is shared through activity.globalData and the activity's
 * logoutDialog field, which is dismissed and cleared before any close that goes through it. When
 * there are both missed calls and unread messages, the chooser dialog's actions get this receiver
 * so they can reach the activity.
 */
package com.dorrorel.android.util;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.android.CallLogActivity;
import com.dorrorel.android.LoginActivity;
import com.dorrorel.android.LoginCtActivity;
import com.dorrorel.android.LoginViboActivity;
import com.dorrorel.android.MonitorActivity;
import com.dorrorel.android.MonitoredActivity;
import com.dorrorel.android.PhonecallActivity;
import com.dorrorel.android.SimpleLoginActivity;
import com.dorrorel.android.SimpleMainActivity;
import com.dorrorel.android.SimpleRegisterActivity;
import com.dorrorel.android.SimpleRegisterLoginActivity;
import com.dorrorel.android.StartActivity;
import com.dorrorel.android.phonecall.R;

import java.util.ArrayList;
import java.util.List;

class ActivityBroadcastReceiver extends BroadcastReceiver {

    /**
     * The one activity every reaction acts on; OpenCallLogAction and OpenMessageAction also reach
     * it through this field.
     */
    final BaseActivity activity;

    ActivityBroadcastReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each branch below matches one action string; an action not listed falls through and is
        // ignored.
        final String action = intent.getAction();

        // Locale change: the sticky broadcast is removed first so later registrations do not
        // receive it again, then refreshUI runs.
        if (action.equals("com.dorrorel.android.phonecall.msg.locale")) {
            activity.removeStickyBroadcast(intent);
            activity.refreshUI();
        } else if (action.equals("com.dorrorel.android.phonecall.msg.logout.reply")) {
            // Logout reply: the four login screens stay open and re-arm their listeners, the two
            // register screens only log, and every other activity closes.
            if (activity instanceof LoginActivity || activity instanceof LoginCtActivity
                    || activity instanceof LoginViboActivity
                    || activity instanceof SimpleLoginActivity) {
                activity.initListeners();
            } else if (activity instanceof SimpleRegisterActivity
                    || activity instanceof SimpleRegisterLoginActivity) {
                Logger.info("vsir", "nothing");
            } else {
                // The dialog is dismissed before finish so its window does not outlive the
                // activity, and the field is nulled so later checks see no dialog.
                if (activity.logoutDialog != null && activity.logoutDialog.isShowing()) {
                    activity.logoutDialog.dismiss();
                    activity.logoutDialog = null;
                }
                activity.finish();
            }
        } else if (action.equals("com.dorrorel.android.phonecall.msg.login.cancel.reply")) {
            activity.removeStickyBroadcast(intent);
            if (activity.logoutDialog != null && activity.logoutDialog.isShowing()) {
                activity.logoutDialog.dismiss();
                activity.logoutDialog = null;
            }
            // Login cancelled: only these three login screens stay open; SimpleLoginActivity is
            // not listed, so here it closes, unlike in the logout case.
            if (!(activity instanceof LoginActivity || activity instanceof LoginCtActivity || activity instanceof LoginViboActivity)) {
                activity.finish();
            }
        } else if (action.equals("com.dorrorel.android.phonecall.msg.login.reply")) {
            if (activity instanceof LoginActivity || activity instanceof LoginCtActivity
                    || activity instanceof LoginViboActivity
                    || activity instanceof SimpleLoginActivity
                    || activity instanceof SimpleRegisterActivity
                    || activity instanceof SimpleRegisterLoginActivity) {
                // nothing to do
            } else {
                // A missing result extra reads as 0, which is not 50014, so it leads to a restart;
                // only a result of exactly 50014 leaves this activity open.
                int result = intent.getIntExtra("result", 0);
                if (result != 50014) {
                    activity.finish();

                    // CLEAR_TOP closes any activities above an existing StartActivity, and the
                    // result code is handed on with the intent.
                    Intent start = new Intent(activity, StartActivity.class);
                    start.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    start.putExtra("result", result);
                    activity.startActivity(start);
                }
            }
        } else if (action.equals("com.dorrorel.android.phonecall.msg.exception")
                || action.equals("com.dorrorel.android.phonecall.msg.force.offline")
                || action.equals("com.dorrorel.android.phonecall.msg.network.disconnected")) {
            // Errors, forced offline and a lost network all close the activity, dismissing the
            // logout dialog first, as other activities do on a logout reply.
            if (activity.logoutDialog != null && activity.logoutDialog.isShowing()) {
                activity.logoutDialog.dismiss();
                activity.logoutDialog = null;
            }
            activity.finish();
        } else if (action.equals("com.dorrorel.android.phonecall.msg.orientation")) {
            // Monitor, monitored and phone-call screens keep their own orientation; every other
            // activity follows the shared globalData value.
            if (!(activity instanceof MonitorActivity) && !(activity instanceof MonitoredActivity)
                    && !(activity instanceof PhonecallActivity)) {
                activity.setRequestedOrientation(activity.globalData.orientation);
            }
        } else if (action.equals("com.dorrorel.android.phonecall.msg.notification.response")) {
            // Names the component the notification response is meant for; a null name lets
            // whichever activity gets it handle it.
            ComponentName name = (ComponentName) intent.getParcelableExtra("Name");
            boolean found = false;
            Activity act = activity;
            Activity lastAct = null;
            // Climbs the parent chain. A plain activity matches on its component name. An
            // ActivityGroup matches only if the child climbed from is its current activity.
            // Example: child C inside group G, with the name equal to G's component. C fails,
            // lastAct becomes C, then G matches, and because G.getCurrentActivity() is C, found is
            // set.
            while (act != null) {
                if (act.getComponentName().equals(name)) {
                    if (act instanceof ActivityGroup) {
                        if (((ActivityGroup) act).getCurrentActivity() == lastAct) {
                            found = true;
                        }
                        break;
                    } else {
                        found = true;
                        break;
                    }
                }
                lastAct = act;
                act = act.getParent();
            }

            // With a null name, equals never matches, so the loop runs to the top of the chain and
            // this test still lets the response through.
            if (found || name == null) {
                activity.removeStickyBroadcast(intent);

                // Example: 2 missed calls and unread counts of 1 and 3 give totals of 2 and 4, so
                // the chooser is shown. Totals of 2 and 0 open the call screen directly, 0 and 4
                // open messages, and 0 and 0 do nothing.
                int totalMissed = activity.globalData.missedCallCount;
                int totalUnreaded = 0;
                for (int n : activity.globalData.unreadCounts.values())
                    totalUnreaded += n;

                if (totalMissed > 0 && totalUnreaded > 0) {
                    final CallLogPopupAdapter adapter = new CallLogPopupAdapter(activity);

                    // Order matters: ChoiceClickListener gets this same list and maps the clicked
                    // position straight to an item.
                    final List items = new ArrayList();
                    items.add(new ChoiceItem(
                            activity.getString(R.string.DialogMessageMissed),
                            new OpenCallLogAction(this)));
                    items.add(new ChoiceItem(activity
                            .getString(R.string.DialogMessageUnreaded),
                            new OpenMessageAction(this)));
                    items.add(new ChoiceItem(activity.getString(R.string.ButtonBack),
                            new NoOpAction(this)));
                    adapter.setItems(items);
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.DialogMessageChoose))
                            .setAdapter(adapter, new ChoiceClickListener(this, items))
                            .show();

                } else if (totalMissed > 0) {
                    Intent call;
                    // An appMode of 0 opens CallLogActivity; any other mode opens
                    // SimpleMainActivity with Id VideoCall, the same choice OpenCallLogAction
                    // makes.
                    if (activity.globalData.appMode == 0) {
                        call = new Intent(activity, CallLogActivity.class);
                        call.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

                    } else {
                        call = new Intent(activity, SimpleMainActivity.class);
                        call.putExtra("Id", "VideoCall");
                        call.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    }
                    activity.startActivity(call);
                } else if (totalUnreaded > 0) {
                    Intent simple = new Intent(activity, SimpleMainActivity.class);
                    simple.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    simple.putExtra("Id", "Message");
                    activity.startActivity(simple);
                }
            }
        } else if (action.equals("com.dorrorel.android.phonecall.msg.skin.update")) {
            activity.applyBackground();
        } else if (action.equals("com.dorrorel.android.phonecall.msg.title.update")) {
            // Compared by identity, so only the EMPTY instance itself counts as no account; any
            // other account titles the screen with its number in dialable form.
            if (activity.globalData.account == AccountInfo.EMPTY) {
                activity.setTitle(R.string.app_name);
            } else {
                activity.setTitle(activity.getString(R.string.label,
                        PhoneUtils.toDialableNumber(activity.globalData.account.number)));
            }
        } else if (action.equals("com.dorrorel.android.phonecall.msg.check.network")) {
            // Network check requests go straight to the activity's updateTitleVisibility.
            activity.updateTitleVisibility();
        }
    }
}
