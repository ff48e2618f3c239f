/*
 * Shows the About dialog from the settings grid. It inflates a layout, fills one text view with a
 * formatted about string that includes the installed version name, turns the whole text of a
 * second view into one phone link span, and wraps both in an AlertDialog with a close button.
 */
package com.dorrorel.android;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.Action;
import com.dorrorel.android.util.PhoneLinkSpan;

class AboutDialogAction implements Action {
    final SettingsGridActivity activity;

    AboutDialogAction(SettingsGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.about_dialog, null);
        TextView textView = (TextView) inflate.findViewById(R.id.TextViewAbout);
        TextView textView2 = (TextView) inflate.findViewById(R.id.TextViewAboutPhone);
        // Starts empty so that the about text can still be formatted if the package lookup fails.
        String str = "";
        try {
            str = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        textView.setText(this.activity.getString(R.string.DialogAboutText, new Object[]{Integer.valueOf(55), Integer.valueOf(0), str, "2.1"}));
        CharSequence text = textView2.getText();
        SpannableString spannableString = new SpannableString(text);
        // One span covers the whole text, from index 0 to its length; the span only responds to
        // taps because of the movement method set two lines below.
        spannableString.setSpan(new PhoneLinkSpan(this.activity, text), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView2.setText(spannableString);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(this.activity).setTitle(R.string.DialogAboutTitle).setView(inflate).setPositiveButton(R.string.DialogButtonClose, null).show();
    }
}
