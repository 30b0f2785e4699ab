/*
 * Shows a short-duration Toast in one call, with the given context and text.
 */
package com.norrolin.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	/**
	 * 显示一条短时提示
	 */
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
