/*
 * Logs an exception and its stack trace under the app's package name.
 */
package com.ixranix.utils;

import android.content.Context;
import android.util.Log;

public class ErrorLogger {
	public static void logError(Context context, Exception ex) {
		Log.e(context.getPackageName(), ex.toString(), ex);
	}
}
