/*
 * Shows a login screen that fills in credentials from a locally stored list of saved users, offers
 * those users in a dropdown popup, and posts the typed name and password to a login endpoint. The
 * reply comes back through ActivityHandler. On success it fills the static UserInfo fields,
 * updates the in-memory users list, registers a push alias and writes profile fields to the "user"
 * preferences. It then either finishes or asks about real-name verification. The users list is
 * shared by the dropdown adapter, its delete buttons and the success handler, and onPause writes
 * it back to storage.
 */
package com.norrolin.imp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.norrolin.bean.User;
import com.norrolin.bean.UserInfo;
import com.norrolin.bean.UserInfoBean;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.ToastUtils;
import com.norrolin.util.UserStorage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements
        OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    private EditText idEdit;
    private EditText pwdEdit;
    private ImageView moreUserImage;
    private Button loginButton;
    private LinearLayout loginLayout;
    private Animation translateAnimation;
    private BaseApplication app;
    private Dialog loadingDialog;
    private ArrayList<User> users;
    private ListView userListView;
    private UserAdapter userAdapter;
    private PopupWindow userPopup;
    private LinearLayout userIdLayout;
    private TextView registerText, forgotPwdText;
    private ImageView dropdownImage;
    private CheckBox rememberCheck;
    /**
     * Set by the checkbox listener and read only after a successful login; it starts true, so the
     * saved list is updated even if the checkbox is never touched.
     */
    boolean saveUserList = true;
    /**
     * Text watchers keep these in step with the two fields, and the login click rereads them. The
     * reply handler reads them later, so they hold whatever the fields contain when the reply is
     * handled.
     */
    private String userName, password;
    /**
     * Passed to HttpRequests.postRequest, so the login reply is delivered to
     * ActivityHandler.handleMessage on this thread.
     */
    private Handler handler = new ActivityHandler(this);

    /**
     * A result code of 0 stores "message" = "1" in the "user" preferences. Any other code shows a
     * toast and stores "0". commit writes synchronously before returning.
     */
    private TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int arg0, String arg1, Set<String> arg2) {
            SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
            Editor editor = sharedPreferences.edit();
            if (arg0 == 0) {
                editor.putString("message", "1");
            } else {
                ToastUtils.showToast(BaseApplication.getAppContext(), "消息提醒功能打开失败，请到我的管理重新设置");
                editor.putString("message", "0");
            }
            editor.commit();
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        app = (BaseApplication) getApplication();
        initViews();
        setListeners();
        // Must follow initViews, which loads translateAnimation and looks up loginLayout.
        loginLayout.startAnimation(translateAnimation);


        // The returned list object is the same one later handed to UserAdapter and saved in
        // onPause, so all edits go through this single list.
        users = UserStorage.loadUsers(this);
        int count = users.size();
        System.out.print(count);

        // Fills in credentials only for the saved entry whose id equals the last login number. The
        // loop does not stop at a match, so if two entries share an id the later one wins.
        String loginName = UserInfo.getLogin_num();
        // 显示之前用户信息
        if (loginName != null && !loginName.equals("") && count > 0) {
            for (int i = 0; i < count; i++) {
                if (users.get(i).getId().equals(loginName)) {
                    idEdit.setText(users.get(i).getId());
                    pwdEdit.setText(users.get(i).getPwd());
                }
            }
        }
        // The list view is inflated from its own layout and then detached from its parent, because
        // a view with a parent cannot become the popup's content view.
        LinearLayout layoutView = (LinearLayout) getLayoutInflater().inflate(
                R.layout.userifo_listview, null);
        userListView = (ListView) layoutView.findViewById(android.R.id.list);
        layoutView.removeView(userListView);
        userListView.setOnItemClickListener(this);
        // The adapter wraps the users list itself, so removing from users and calling
        // notifyDataSetChanged updates the dropdown.
        userAdapter = new UserAdapter(users);
        userListView.setAdapter(userAdapter);
    }

    // 设置监听器
    private void setListeners() {
        // 设置用户名、密码修改监听器
        idEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Mirrors every edit of the id field into userName.
                userName = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                // Mirrors every edit of the password field into password.
                password = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置其他监听器
        loginButton.setOnClickListener(this);
        dropdownImage.setOnClickListener(this);
        // The checkbox only affects saveUserList; the remember-me choice itself is never persisted
        // here.
        rememberCheck.setOnCheckedChangeListener(checkListener);
    }

    private void initViews() {

        registerText = (TextView) findViewById(R.id.register_textview);
        forgotPwdText = (TextView) findViewById(R.id.wangjimima);
        registerText.setOnClickListener(this);
        forgotPwdText.setOnClickListener(this);

        rememberCheck = (CheckBox) findViewById(R.id.checkBox1);

        idEdit = (EditText) findViewById(R.id.login_edtId);
        pwdEdit = (EditText) findViewById(R.id.login_edtPwd);
        // moreUserImage and dropdownImage are looked up with the same id, so they refer to one
        // view. That view is both the click target handled under login_more_user and the arrow
        // whose image is swapped.
        moreUserImage = (ImageView) findViewById(R.id.login_more_user);
        loginButton = (Button) findViewById(R.id.login_btnLogin);
        dropdownImage = (ImageView) findViewById(R.id.login_more_user);
        loginLayout = (LinearLayout) findViewById(R.id.login_linearLayout);
        userIdLayout = (LinearLayout) findViewById(R.id.userId_LinearLayout);

        // Loaded here but started in onCreate on loginLayout.
        translateAnimation = AnimationUtils.loadAnimation(this, R.anim.my_translate);

        // The dialog is built once here; showLoading and hideLoading only show and dismiss it.
        initLoadingDialog();
    }

    /**
     * Only builds the popup and does not show it; onClick shows it. The width is taken from the
     * laid-out id row minus 4 pixels, so the row must already be measured, which holds by the time
     * a click arrives. The popup is focusable and gets a white background.
     */
    public void showUserPopup() {
        int width = userIdLayout.getWidth() - 4; // PopupWindow的宽度
        userPopup = new PopupWindow(userListView, width,
                LayoutParams.WRAP_CONTENT, true);
        userPopup.setOnDismissListener(this);
        userPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    /**
     * 初始化正在登陆windows
     */
    private void initLoadingDialog() {

        // lp.y is computed as -(screenHeight - dialogHeight) / 2 + topMargin. For example, with a
        // 1920 px screen, a 200 px dialog and a 100 px margin this gives -860 + 100 = -760, moving
        // the dialog up from the centre. The width is the full screen width.
        loadingDialog = new Dialog(this, R.style.loginingDlg);
        loadingDialog.setContentView(R.layout.logining_dlg);
        WindowManager.LayoutParams lp = loadingDialog.getWindow()
                .getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度
        int height = dm.heightPixels; // 屏幕高度

        // 获得定义的参数数值
        int height_dialog = (int) getResources().getDimension(
                R.dimen.loginingdlg_height); // loginingdlg的高度
        int leftAndRightMagin = (int) getResources().getDimension(
                R.dimen.loginingdlg_lr_margin); // 左右边距
        int topMargin = (int) getResources().getDimension(
                R.dimen.loginingdlg_top_margin); // 上边距

        lp.y = -(height - height_dialog) / 2 + topMargin; // 改变加载圈的y坐标,以适合屏幕
        lp.width = width;
        lp.height = height_dialog;
        // Touches outside the loading dialog are ignored while a request is pending.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    // 显示登录进度框
    private void showLoading() {
        // Guards against calls made before initLoadingDialog has run.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    // 隐藏登录进度框
    private void hideLoading() {
        // Dismisses only a dialog that is showing; both reply branches call this.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_more_user:
                // The popup is created lazily on the first click and reused on later clicks.
                if (userPopup == null) {
                    showUserPopup();
                }
                // Opens only when the popup is closed and at least one saved user exists; with an
                // empty list the click does nothing. onDismiss restores the arrow image.
                if (!userPopup.isShowing() && users.size() > 0) {
                    moreUserImage.setImageResource(R.mipmap.login_more_down2);
                    userPopup.showAsDropDown(userIdLayout, 2, 1);
                }
                break;
            case R.id.login_btnLogin:
                // Rereads both fields directly instead of trusting the watcher copies.
                userName = idEdit.getText().toString();
                password = pwdEdit.getText().toString();
                Log.i("LoginActivity", userName);
                // Empty input shows a toast, and break skips the request and the loading dialog.
                if (userName == null || userName.equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入账号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (password == null || password.equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Shown before the request starts. ActivityHandler hides it on both the error
                // branch and the normal branch.
                showLoading();
                // Parameter names and values are paired by index. The last argument is passed
                // through unchanged, and the reply is delivered to handler.
                HttpRequests.postRequest(app.getRequestQueue(), "https://track.harbor.example/member/login?", new String[]{"username", "password"}, new String[]{userName, password}, handler, 296);
                break;
            case R.id.register_textview:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.wangjimima:
                Intent intentforgot = new Intent(LoginActivity.this, WangJiMiMaActivity.class);
                startActivity(intentforgot);
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Called whenever the popup closes, whether by item selection or otherwise, and resets the
        // arrow image.
        moreUserImage.setImageResource(R.mipmap.login_more_up1);
    }

    // 设置是否保存用户信息的监听器
    private OnCheckedChangeListener checkListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // Only checkBox1 is registered, so only that id reaches this switch.
            int id = buttonView.getId();
            switch (id) {
                case R.id.checkBox1:
                    if (isChecked) {
                        saveUserList = true;
                    } else {
                        saveUserList = false;
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Passes 0 as the layout resource because getView inflates listview_item itself.
     */
    class UserAdapter extends ArrayAdapter<User> {
        public UserAdapter(ArrayList<User> users) {
            super(LoginActivity.this, 0, users);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so the delete listener is reattached on every bind to
            // capture the current position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.listview_item, null);
            }
            User user = getItem(position);
            TextView userIdText = (TextView) convertView.findViewById(R.id.listview_userid);
            userIdText.setText(user.getId());
            // 设置删除ImageView监听器

            ImageView deleteImageView = (ImageView) convertView.findViewById(R.id.login_delete_user);
            deleteImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    User item = UserAdapter.this.getItem(position);
                    // If the deleted entry is the account currently typed, both fields and their
                    // mirrored values are cleared.
                    if (item.getId().equals(userName)) {
                        userName = "";
                        password = "";
                        idEdit.setText(userName);
                        pwdEdit.setText(password);
                    }
                    // Removes the entry from the shared users list, which is also the adapter's
                    // data. notifyDataSetChanged redraws the rows, and onPause persists the
                    // removal.
                    users.remove(UserAdapter.this.getItem(position));
                    userAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /*
     * 下拉框点击监听
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
        // The saved password is filled in only when the chosen entry's id equals UserInfo's user
        // name. For example, picking "bob" while that name is "alice" sets the id to "bob" and
        // clears the password.
        String login_name = UserInfo.getUser_name();
        if (users.get(position).getId().equals(login_name)) {
            idEdit.setText(users.get(position).getId());
            pwdEdit.setText(users.get(position).getPwd());
        } else {

            idEdit.setText(users.get(position).getId());
            pwdEdit.setText("");
        }


        // Closing the popup also triggers onDismiss, which resets the arrow.
        userPopup.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        try {
            // Saves the list on every pause, so additions from a login and deletions from the
            // dropdown persist. Any exception is printed and ignored.
            UserStorage.saveUsers(this, users);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 禁用系统返回键 客户端返回按钮点击
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports RESULT_OK and finishes, the same result a successful login returns.
        // The event is not passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels queued requests tagged "JSON" on the application's request queue when the screen
        // is destroyed.
        super.onDestroy();
        //Cancel pending requests
        app.getRequestQueue().cancelAll("JSON");
    }

    /**
     * Reaches the activity through a WeakReference and drops the message if the activity has
     * already been collected.
     */
    public class ActivityHandler extends Handler {
        private WeakReference<LoginActivity> activityRef;

        public ActivityHandler(LoginActivity activity) {
            activityRef = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            LoginActivity activity = activityRef.get();
            if (activity != null) {

                // A what value of 500 is treated as an error whose obj is a text shown directly.
                // Every other value is treated as a login reply string.
                if (message.what == 500) {
                    ToastUtils.showToast(activity, (String) message.obj);
                    activity.hideLoading();
                } else {
                    activity.hideLoading();
                    String userInfo = "";
                    // The literal reply "false" means the login failed. Cookies are then cleared
                    // through CookieManager, with CookieSyncManager created and started first.
                    if (message.obj.equals("false")) {
                        ToastUtils.showToast(activity, "登录失败");
                        CookieSyncManager.createInstance(BaseApplication.getAppContext());
                        CookieSyncManager.getInstance().startSync();
                        CookieManager.getInstance().removeAllCookie();
                    } else {
                        Gson gson = new Gson();
                        String result = (String) message.obj;
                        JSONObject jsonObj = null;
                        try {
                            // The reply must contain "userId" and "userBean" strings. A missing
                            // key or bad JSON is printed and ignored, so the screen stays open
                            // with the loading dialog already hidden.
                            jsonObj = new JSONObject(result);
                            userInfo = jsonObj.getString("userId");
                            String bean = jsonObj.getString("userBean");
                            try {

                                UserInfoBean userBean = gson.fromJson(bean, new TypeToken<UserInfoBean>() {
                                }.getType());

                                // login_num takes the typed name, while the other fields come from
                                // the parsed userBean.
                                UserInfo.user_name = userBean.getUsername();
                                UserInfo.login_num = userName;
                                UserInfo.pass_word = userBean.getPassword();
                                UserInfo.userId = userInfo;
                                UserInfo.phone = userBean.getPhone();
                                UserInfo.email = userBean.getEmail();
                                UserInfo.locked = userBean.getLocked();

                                // Entries are matched by id. A match only has its password
                                // replaced when it differs, and the loop stops at the first match.
                                // With no match, a new entry is appended. For example, logging in
                                // as "bob" with a new password updates bob's entry instead of
                                // adding a duplicate.
                                if (saveUserList) {
                                    Log.i("LoginActivity", "保存用户列表");
                                    boolean addUser = true;
                                    for (User user : users) {
                                        if (user.getId().equals(userName)) {
                                            addUser = false;
                                            if (!user.getPwd().equals(password)) {
                                                user.mPwd = password;
                                            }
                                            break;
                                        }
                                    }
                                    if (addUser) {
                                        User item = new User(userName, password);
                                        users.add(item);
                                    }
                                }
                                // Both branches call init and set the alias to the returned userId
                                // with aliasCallback. Stopped push is resumed first; otherwise
                                // debug mode is enabled before init.
                                if (JPushInterface.isPushStopped(BaseApplication.getAppContext())) {
                                    JPushInterface.resumePush(BaseApplication.getAppContext());
                                    JPushInterface.init(BaseApplication.getAppContext());
                                    JPushInterface.setAlias(activity, userInfo, aliasCallback);

                                } else {
                                    JPushInterface.setDebugMode(true);
                                    JPushInterface.init(BaseApplication.getAppContext());
                                    JPushInterface.setAlias(activity, userInfo, aliasCallback);
                                }
                                // Writes the session and profile fields, including isLogin = "1",
                                // to the same "user" preferences file the alias callback uses.
                                SharedPreferences sharedPrefs = getSharedPreferences("user", MODE_PRIVATE);
                                Editor loginEditor = sharedPrefs.edit();
                                loginEditor.putString("username", userBean.getUsername());
                                loginEditor.putString("isLogin", "1");
                                loginEditor.putString("userId", userInfo);
                                loginEditor.putString("phone", userBean.getPhone());
                                loginEditor.putString("email", userBean.getEmail());
                                loginEditor.putString("contactname", userBean.getContactname());
                                loginEditor.putString("position", userBean.getPosition());
                                loginEditor.putString("auditStatus", userBean.getAuditStatus());
                                loginEditor.commit();
                                // A null or "0" audit status asks about starting verification, and
                                // "3" reports failed verification. Any other status finishes only
                                // if locked is not "1"; a locked account gets a toast and the
                                // screen stays open.
                                if (userBean.getAuditStatus() != null && !userBean.getAuditStatus().equals("0")) {
                                    if (userBean.getAuditStatus().equals("3")) {

                                        showRealNameDialog("该账号实名认证未通过，现在进行实名认证？");

                                    } else {
                                        if (userBean.getLocked().equals("1")) {

                                            ToastUtils.showToast(activity, "登录成功，该账号已被锁定！");
                                        } else {
                                            ToastUtils.showToast(activity, "登录成功");
                                            // Set to true only on this direct success path.
                                            BaseApplication.debugEnabled = true;
                                            activity.setResult(RESULT_OK);
                                            activity.finish();
                                        }
                                    }
                                } else {
                                    showRealNameDialog("该账号暂未进行实名认证，现在进行实名认证？");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * Both buttons end with RESULT_OK and finish, and "是" first opens
     * RealNameAuthenticationActivity. Because the dialog is cancelable, dismissing it with back
     * leaves the login screen open.
     */
    private void showRealNameDialog(String message) {
        // Resolves immediately to this activity and is kept final for use inside the button
        // listeners.
        final LoginActivity activity = (LoginActivity) new WeakReference<Context>(this).get();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("实名认证提醒");
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(LoginActivity.this, RealNameAuthenticationActivity.class);
                startActivity(intent);
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ToastUtils.showToast(activity, "登录成功");
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        });
        builder.show();
    }

}
