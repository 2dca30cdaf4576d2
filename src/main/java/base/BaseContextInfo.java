/*
 * Keeps one process-wide Context, which stays null until setContext is called.
 */
package base;

import android.content.Context;

public class BaseContextInfo {
	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		BaseContextInfo.context = context;
	}

}
