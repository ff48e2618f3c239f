/*
 * Takes over every link tapped in the conference search page and opens it in
 * WebConferenceActivity, marked "Public", with request code 1.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ConferenceSearchWebViewClient extends WebViewClient {
    final ConferenceSearchActivity activity;
    
    ConferenceSearchWebViewClient(ConferenceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setClass(activity, WebConferenceActivity.class);
        intent.putExtra("Public", true);
        activity.startActivityForResult(intent, 1);
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}
