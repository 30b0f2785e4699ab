/*
 * Adds nothing to LoadingDialog; the message goes straight to its constructor.
 */
package com.norrolin.util;

import android.content.Context;

/**
 * 带提示文字的加载框
 */
public class MessageLoadingDialog extends LoadingDialog {

	public MessageLoadingDialog(Context context, String message) {
		super(context, message);
	}
}
