/*
 * Asks the server's version endpoint for the latest version and compares its versionCode with the
 * installed one. A newer server version opens a dialog with its name and description. checkUpdate
 * creates a fresh UpdateHandler for each call, carrying the caller's context and quiet flag. With
 * quiet set, failures and the up-to-date case show nothing.
 */
package com.norrolin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norrolin.bean.Constant;
import com.norrolin.imp.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 检查新版本：向服务器的版本接口询问最新版本，比本机版本新时弹框提示。
 */
public class AppUpdater {
	private static AppUpdater instance;

	private AppUpdater() {
	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized AppUpdater getInstance() {
		if (instance == null) {
			instance = new AppUpdater();
		}
		return instance;
	}

	/**
	 * @param quiet true 时只在有新版本时提示，已是最新或出错时不提示
	 */
	public void checkUpdate(Context context, boolean quiet) {
		BaseApplication app = (BaseApplication) context.getApplicationContext();
		// Sends no parameters; the reply is delivered to the handler with message code
		// UPDATE_APP_WHICH.
		HttpRequests.postRequest(app.getRequestQueue(), Constant.baseUrl + Constant.UPDATE_APP,
				new String[]{}, new String[]{}, new UpdateHandler(context, quiet), Constant.UPDATE_APP_WHICH);
	}

	private static class UpdateHandler extends Handler {
		private WeakReference<Context> contextRef;
		private boolean quiet;

		UpdateHandler(Context context, boolean quiet) {
			// Bound to the main looper, so the toast and dialog always run on the UI thread,
			// whichever thread called checkUpdate.
			super(Looper.getMainLooper());
			this.contextRef = new WeakReference<>(context);
			this.quiet = quiet;
		}

		@Override
		public void handleMessage(Message msg) {
			Context context = contextRef.get();
			// Nothing is shown once the context has been collected or its activity is finishing,
			// because a dialog cannot be attached to such an activity.
			if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
				return;
			}
			// Any other message code, or the "false" failure marker, counts as a failed check.
			if (msg.what != Constant.UPDATE_APP_WHICH || "false".equals(msg.obj)) {
				if (!quiet) {
					ToastUtils.showToast(context, "检查更新失败");
				}
				return;
			}
			try {
				JSONObject reply = new JSONObject((String) msg.obj);
				int serverVersionCode = reply.getInt("versionCode");
				int appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				// Only a strictly larger code offers the update. For example, a server value of 12
				// against an installed 10 shows the dialog, while 10 against 10 only reports that
				// the app is up to date.
				if (serverVersionCode > appVersionCode) {
					new AlertDialog.Builder(context)
							.setTitle("发现新版本")
							.setMessage("最新版本：" + reply.optString("versionName") + "\n" + reply.optString("description"))
							.setPositiveButton("确定", null)
							.show();
				} else if (!quiet) {
					ToastUtils.showToast(context, "已是最新版本");
				}
			} catch (JSONException | PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				if (!quiet) {
					ToastUtils.showToast(context, "检查更新失败");
				}
			}
		}
	}
}
