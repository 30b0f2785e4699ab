/*
 * A dialog in the loginingDlg style showing a spinning progress bar and, when a message is given,
 * a centered line of text below it. Touching outside the dialog does not close it. Callers show it
 * with showLoading and dismiss it themselves.
 */
package com.norrolin.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolin.imp.R;

/**
 * 加载中对话框：一个转圈的进度条，可带一行提示文字。
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		// Passing null leaves out the text line, so only the progress bar shows.
		this(context, null);
	}

	protected LoadingDialog(Context context, String message) {
		super(context, R.style.loginingDlg);
		// Sixteen density-independent pixels converted to pixels and truncated; a density of 1.5
		// gives 24 pixels and 2.0 gives 32.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		if (message != null) {
			TextView messageText = new TextView(context);
			messageText.setText(message);
			messageText.setGravity(Gravity.CENTER);
			layout.addView(messageText);
		}
		setContentView(layout);
		// Only touches outside the dialog are ignored; the back key still closes it unless the
		// caller also calls setCancelable(false).
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 显示加载框
	 */
	public void showLoading() {
		show();
	}
}
