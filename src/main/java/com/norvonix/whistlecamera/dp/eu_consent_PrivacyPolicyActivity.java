/*
 * Opens the privacy policy page full-screen in a WebView created in code, with no layout file.
 */
package com.norvonix.whistlecamera.dp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the privacy policy page, the same address the splash's "learn more" opens.
 */
public class eu_consent_PrivacyPolicyActivity extends Activity {
    public static final String PRIVACY_POLICY_URL = "http://policy.example/privacy_policy.html";

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // With a plain WebViewClient, links the page opens load in this WebView and do not go to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(PRIVACY_POLICY_URL);
    }
}
