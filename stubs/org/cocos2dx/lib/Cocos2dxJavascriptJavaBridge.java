/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge, which no registry serves. There is no
 * JavaScript engine here: the script the game is asked to evaluate is logged.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	private static final String TAG = "Cocos2dxJavascriptJavaBridge";

	public static void evalString(String script) {
		Log.d(TAG, script);
	}
}
