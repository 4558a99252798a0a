/* Stand-in for the crash reporter: it all goes to the log. */
package com.a.a;

import android.content.Context;
import android.util.Log;

public class d {
	public static void a(Context context) {
		Log.i("d", "started");
	}

	public static void a(int priority, String tag, String msg) {
		Log.println(priority, tag, msg);
	}

	public static void a(Throwable t) {
		Log.e("d", "reported", t);
	}
}
