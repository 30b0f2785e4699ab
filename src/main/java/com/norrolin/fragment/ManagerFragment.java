/*
 * Shows the account settings page: phone, email and app version from the "user" preferences and
 * the package info, a login or logout button chosen by the stored isLogin flag, a
 * push-notification switch, and a title-bar popup menu. The switch works through JPush aliases:
 * checkedListener records the requested state in receiveEnabled and sets the alias. aliasCallback
 * later stores the outcome under "message", or flips the switch back on failure. Logout posts to
 * the member logout service; on success LogoutHandler clears cookies, stops push, wipes the "user"
 * preferences and opens the login screen.
 */
package com.norrolin.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.imp.UserInfoChangeTelActivity;
import com.norrolin.imp.UserInfoJiBenActivity;
import com.norrolin.imp.WangJiMiMaActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.MessageLoadingDialog;
import com.norrolin.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Set;

public class ManagerFragment extends TextFragment implements View.OnClickListener {

    private View mview;
    private Button loginButton;
    private TextView titleText;
    private LoadingDialog loadingDialog;
    private MessageLoadingDialog settingDialog;
    private TextView changePhoneBtn, changePwdBtn, changeInfoBtn, phoneText, emailText, versionText;
    private PopupWindow popupWindow;
    private TextView realNameText;
    /**
     * The switch state most recently requested. aliasCallback reads it to decide which value to
     * store, or which way to revert, once the JPush call finishes.
     */
    private boolean receiveEnabled;
    private BaseApplication app;
    private ToggleButton receiverSwitch;
    private TagAliasCallback aliasCallback;
    private ImageButton rightButton;
    private String versionName;
    private ImageButton leftButton;

    /**
     * Every change of the switch, whether from the user or from setChecked while attached, shows
     * settingDialog and starts a JPush alias call. The dialog is dismissed only in aliasCallback.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            settingDialog.showLoading();
            settingDialog.setCancelable(false);

            // Checking uses the stored userId as the alias, and unchecking sends an empty alias.
            if (isChecked) {
                receiveEnabled = true;
                String userId = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("userId", "");
                JPushInterface.setAlias(getActivity(), userId, aliasCallback);
            } else {
                receiveEnabled = false;
                JPushInterface.setAlias(getActivity(), "", aliasCallback);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_my_manager, null);
        app = (BaseApplication) getActivity().getApplication();
        loadSettings();
        return mview;
    }

    private void loadSettings() {
        try {
            // If the lookup fails, versionName stays null, and the version label is built from
            // that.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences userPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Each key defaults to an empty string when absent, so the equals calls below are never
        // made on null.
        String isLogin = userPreferences.getString("isLogin", "");
        String receiveState = userPreferences.getString("message", "");
        String phoneNum = userPreferences.getString("phone", "");
        String emailAddr = userPreferences.getString("email", "");
        loadingDialog = new LoadingDialog(getActivity());
        settingDialog = new MessageLoadingDialog(getActivity(), "正在设置...");
        loginButton = (Button) mview.findViewById(R.id.islogin_or_out);

        // Must be created before the switch listener is attached, because checking the switch
        // passes this callback to setAlias.
        aliasCallback = new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                settingDialog.dismiss();
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                // Response code 0 means JPush accepted the alias, so the requested state is saved:
                // "1" for on, "0" for off.
                if (responseCode == 0) {
                    if (receiveEnabled) {
                        editor.putString("message", "1");
                    } else {
                        editor.putString("message", "0");
                    }
                } else {
                    // On any other code, the opposite of the request is saved and the switch is
                    // put back. The listener is detached during setChecked, so the revert starts
                    // no second alias call or dialog.
                    if (receiveEnabled) {
                        editor.putString("message", "0");
                        receiverSwitch.setOnCheckedChangeListener(null);
                        receiverSwitch.setChecked(false);
                        receiverSwitch.setOnCheckedChangeListener(checkedListener);
                    } else {
                        editor.putString("message", "1");
                        receiverSwitch.setOnCheckedChangeListener(null);
                        receiverSwitch.setChecked(true);
                        receiverSwitch.setOnCheckedChangeListener(checkedListener);
                    }
                    ToastUtils.showToast(BaseApplication.getAppContext(), "设置失败，错误代码：" + responseCode);
                }
                // commit writes synchronously, so the stored "message" already matches the switch
                // when the callback returns.
                editor.commit();
            }
        };

        receiverSwitch = (ToggleButton) mview.findViewById(R.id.receiver_switch);
        // Attached before the stored state is applied, so setChecked below fires checkedListener
        // whenever it changes the switch, and that starts an alias call with the dialog shown.
        receiverSwitch.setOnCheckedChangeListener(checkedListener);
        // "1" turns the switch on and "0" turns it off. An empty or other value leaves the switch
        // as laid out and receiveEnabled at its default false.
        if (receiveState.equals("1")) {
            receiverSwitch.setChecked(true);
            receiveEnabled = true;
        } else if (receiveState == null || receiveState.equals("0")) {
            receiverSwitch.setChecked(false);
            receiveEnabled = false;
        }

        phoneText = (TextView) mview.findViewById(R.id.userinfo_phonenum);
        emailText = (TextView) mview.findViewById(R.id.edit_userinfo_email);
        versionText = (TextView) mview.findViewById(R.id.userinfo_version);
        versionText.setText("当前版本:" + versionName);
        phoneText.setText(phoneNum);
        emailText.setText(emailAddr);
        // With isLogin "1" the button logs out through the service; any other value makes it open
        // the login screen.
        if (isLogin.equals("1")) {
            loginButton.setText("注销");
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingDialog.showLoading();
                    loadingDialog.setCancelable(false);
                    // Logout sends no parameters, and its reply goes to logoutHandler.
                    HttpRequests.postRequest(app.getRequestQueue(), "http://service.example/member/logout?",
                            new String[]{}, new String[]{}, logoutHandler, 113);
                }
            });
        } else {
            loginButton.setText("登陆");
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Started from the activity, so the result for request code 1 goes to the
                    // activity's onActivityResult rather than this fragment's.
                    getActivity().startActivityForResult(intent, 1);
                }
            });
        }
        titleText = (TextView) mview.findViewById(R.id.title_text);
        titleText.setText("我的管理");
        rightButton = (ImageButton) mview.findViewById(R.id.bt_title_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        leftButton = (ImageButton) mview.findViewById(R.id.bt_title_left);
        leftButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_title_right:
                // Each tap builds a fresh popup, shown under the right title button and offset 2
                // pixels right and 1 pixel down.
                showPopup();
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(rightButton, 2, 1);
                }
                break;
            case R.id.change_mima:
                startActivity(new Intent(getActivity(),
                        WangJiMiMaActivity.class));
                // Each profile entry closes the popup after starting its screen.
                popupWindow.dismiss();

                break;
            case R.id.change_phone:
                startActivity(new Intent(getActivity(),
                        UserInfoChangeTelActivity.class));
                popupWindow.dismiss();
                break;
            case R.id.change_jiben:
                startActivity(new Intent(getActivity(),
                        UserInfoJiBenActivity.class));
                popupWindow.dismiss();
                break;
            case R.id.real_name_msg:
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                // "novalue" marks an auditStatus that was never stored and is handled like "0",
                // opening the verification screen. "1" and "2" only show a toast, "3" opens the
                // screen again, and any other value does nothing.
                String auditStatus = sharedPreferences.getString("auditStatus", "novalue");
                if (auditStatus.equals("novalue") || auditStatus.equals("0")) {
                    startActivity(new Intent(getActivity(),
                            RealNameAuthenticationActivity.class));
                } else {
                    if (auditStatus.equals("1")) {
                        ToastUtils.showToast(getActivity(), "实名认证审核中");
                    } else if (auditStatus.equals("2")) {
                        ToastUtils.showToast(getActivity(), "已通过实名认证");
                    } else if (auditStatus.equals("3")) {
                        startActivity(new Intent(getActivity(),
                                RealNameAuthenticationActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showPopup() {
        View contentView = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popwindow_userinfo, null);

        changeInfoBtn = (TextView) contentView.findViewById(R.id.change_jiben);
        changePwdBtn = (TextView) contentView.findViewById(R.id.change_mima);
        changePhoneBtn = (TextView) contentView.findViewById(R.id.change_phone);
        realNameText = (TextView) contentView.findViewById(R.id.real_name_msg);
        changeInfoBtn.setOnClickListener(this);
        changePwdBtn.setOnClickListener(this);
        changePhoneBtn.setOnClickListener(this);
        realNameText.setOnClickListener(this);

        SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        String auditStatus = preferences.getString("auditStatus", "novalue");
        // The label follows the same auditStatus values; a value outside them keeps the text from
        // the layout.
        if (auditStatus.equals("novalue") || auditStatus.equals("0")) {
            realNameText.setText("实名认证信息");
        } else {
            if (auditStatus.equals("1")) {
                realNameText.setText("实名认证审核中");
            } else if (auditStatus.equals("2")) {
                realNameText.setText("已通过实名认证");
            } else if (auditStatus.equals("3")) {
                realNameText.setText("未通过实名认证");
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer arithmetic with the multiplication first: a 720-pixel-wide screen gives 720 * 2
        // / 5 = 288 pixels.
        int popWindowWidth = dm.widthPixels * 2 / 5;
        popupWindow = new PopupWindow(contentView, popWindowWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        DisplayMetrics dm2 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
        // Making it focusable and giving it a transparent background lets a tap outside the popup,
        // or the Back key, dismiss it.
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                setWindowAlpha(1f);
                System.out.println("popWindow消失");
            }
        });
    }

    /**
     * 设置背景透明度
     *
     * @param alpha 0.0-1.0
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity()
                .getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests in the app's shared queue tagged "JSON", including a logout still in
        // flight.
        app.getRequestQueue().cancelAll("JSON");
    }


    /**
     * Field initializers run when the fragment is constructed, so this handler exists before the
     * logout button's listener can pass it to a request.
     */
    private Handler logoutHandler = new LogoutHandler(this);

    /**
     * Holds the fragment weakly, so a late logout reply does not keep a destroyed fragment alive;
     * such a reply is dropped at the null check.
     */
    public static class LogoutHandler extends Handler {
        private WeakReference<ManagerFragment> fragmentRef;

        public LogoutHandler(ManagerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final ManagerFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            int message = msg.what;
            // 500 is a network failure. Every other what value is read as the reply body, where
            // "false" means the server refused the logout.
            switch (message) {
                case 500:
                    ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                    fragment.loadingDialog.dismiss();
                    break;
                default:
                    fragment.loadingDialog.dismiss();
                    if (msg.obj.equals("false")) {
                        ToastUtils.showToast(BaseApplication.getAppContext(), "退出失败");
                    } else {
                        ToastUtils.showToast(BaseApplication.getAppContext(), "退出成功");
                        // Removes all cookies held by the WebView cookie manager, with the sync
                        // manager created first for platforms that still need it.
                        CookieSyncManager.createInstance(BaseApplication.getAppContext());
                        CookieSyncManager.getInstance().startSync();
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        JPushInterface.stopPush(fragment.getActivity());
                        BaseApplication.debugEnabled = false;
                        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                        // Clears every key in "user", including userId, isLogin, message and
                        // auditStatus, so later reads fall back to their defaults.
                        editor.clear();
                        editor.commit();
                        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                        // Uses request code 1, the same code the login button uses, so the
                        // activity handles both alike.
                        fragment.getActivity().startActivityForResult(intent, 1);
                    }
                    break;
            }
        }
    }
}
