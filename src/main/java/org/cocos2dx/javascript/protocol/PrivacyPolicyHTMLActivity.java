/*
 * Builds its whole screen in code from one WebView, with no layout resource, and loads the page
 * into it on creation.
 */
package org.cocos2dx.javascript.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the app's privacy policy, the HTML page shipped in the app's assets. */
public class PrivacyPolicyHTMLActivity extends Activity {
	/**
	 * The android_asset path reads from the APK's assets folder. AppActivityTest checks this exact
	 * URL.
	 */
	public static final String PRIVACY_POLICY_URL = "file:///android_asset/privacy_policy.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(PRIVACY_POLICY_URL);
	}
}
