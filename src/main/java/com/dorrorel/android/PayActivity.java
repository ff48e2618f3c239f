/*
 * Opens a payment web page in a WebView for the current account number with JavaScript enabled and
 * a custom WebViewClient. The back key steps back through the page history before leaving the
 * activity.
 */
package com.dorrorel.android;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.dorrorel.android.phonecall.R;
import com.dorrorel.android.util.BaseActivity;

public class PayActivity extends BaseActivity {
	WebView webView;
	private Button backButton;
	
	private View.OnClickListener backListener = new BackButtonListener(this);
	
    @Override
	public void initLayout() {
		webView = (WebView)findViewById(R.id.webview);
		backButton = (Button)findViewById(R.id.btnback);
	}

    @Override
	public void restoreState(Bundle icicle) {}
    
    @Override
	public void initData() {
    	backButton.setOnClickListener(backListener);
	}

    @Override 
    public void initListeners () {
    	// JavaScript and the client are set before loadUrl, so the first page already loads with
    	// them.
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.setWebViewClient(new PayWebViewClient(this));
    	String no = null;
    	// An account stored as "86|12345" splits into ["86","12345"] and sends "12345"; any other
    	// form, such as no pipe or another prefix, sends the whole number.
    	String tels[] = globalData.account.number.split("\\|");
    	if (tels!=null && tels.length==2 && tels[0].equals("86"))
    		no = tels[1];
    	else
    		no = globalData.account.number;
		webView.loadUrl(
				"http://www.pay.example/ClientSearchMobile/Mobile/Default.aspx?vno="
						+ no + "&vflag=0");
    }
    
    @Override
    public Bundle getInstanceState() {
    	return null;
    }
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setLayoutAndInit(icicle, R.layout.pay);
	}
	
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // The key is consumed only when the WebView has history; otherwise default handling runs
        // and the activity closes.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { 
        	webView.goBack();           
            return true;
        }           
        return super.onKeyDown(keyCode, event);        
    }    	
}
