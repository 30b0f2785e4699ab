/*
 * Stand-in for the push-notification SDK (the SDK's Android library is not served anywhere).
 * Written from the app's callers only: LoginActivity and ManagerFragment. It delivers no
 * notifications; it keeps the stopped flag and the alias for this process and answers setAlias
 * with success on the main thread.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
	private static boolean pushStopped = false;
	private static String alias;

	/**
	 * Does nothing in this stub; the real SDK's init starts its push service.
	 */
	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void stopPush(Context context) {
		pushStopped = true;
	}

	public static void resumePush(Context context) {
		pushStopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return pushStopped;
	}

	public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
		alias = newAlias;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.gotResult(0, newAlias, null);
				}
			}
		});
	}
}
