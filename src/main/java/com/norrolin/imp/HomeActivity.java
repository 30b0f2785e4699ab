/*
 * Hosts the home screen: a bottom RadioGroup whose checked tab decides which fragment fills the
 * frame layout. Each change pops the back stack, creates a new fragment for the tab and replaces
 * the frame with it; every tab except home does this only while BaseApplication.debugEnabled is
 * true, and otherwise re-checks home and opens LoginActivity. Two static buttons let selectTab and
 * onActivityResult switch tabs through the same listener. Back is handled by a two-tap exit driven
 * by a static flag and a delayed message, and an ActivityHandler message with code 501 clears
 * debugEnabled, which sends later tab choices to login.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norrolin.fragment.ClearanceFragment;
import com.norrolin.fragment.PortSailingDateFragment;
import com.norrolin.fragment.HomeFragment;
import com.norrolin.fragment.AttentionFragment;
import com.norrolin.fragment.ManagerFragment;
import com.norrolin.fragment.WharfDynamicFragment;
import com.norrolin.util.ToastUtils;
import com.norrolin.util.AppUpdater;

import java.lang.ref.WeakReference;

/**
 * 起始界面activity
 */
public class HomeActivity extends AppCompatActivity {

    private BaseApplication app;                            //app，全局变量

    /**
     * Created when the activity is constructed, before onCreate; it holds the activity only
     * weakly, so queued messages do not keep a destroyed activity alive.
     */
    private Handler handler = new ActivityHandler(this);    //用来接收各种消息

    //底部按钮
    private static RadioButton sailingDateButton;       //开船日期表
    /**
     * Static so the static selectTab can reach them; initViews reassigns both on each creation, so
     * they refer to the views of the most recently created instance.
     */
    private static RadioButton mainButton;              //主页

    private FragmentManager fragmentManager;            //fragments管理器
    /**
     * Reused for every switch; each replace begins a new transaction and commits it straight away.
     */
    private FragmentTransaction transaction;            //fragment事务管理器

    /**
     * Compared by identity in popCurrentFragment to decide whether to pop.
     */
    private Fragment currentFragment;                   //目前正在展示的fragment

    private HomeFragment mainFragment;            //首页fragment，首页展示内容
    private PortSailingDateFragment sailingDateFragment;        //开船日期fragment
    private WharfDynamicFragment wharfFragment;         //码头动态fragment
    private ClearanceFragment clearanceFragment;      //大通关动态fragment
    private AttentionFragment attentionFragment;        //我的关注fragment，当app debug为false时跳转登录，true时跳转关注fragment
    private ManagerFragment manageFragment;              //我的管理fragment，当app debug为false时跳转登录，true时跳转管理fragment
    private RadioGroup homeRadioGroup;                  //控制Fragment的radioGroup

    /**
     * Static, so it is shared by all instances and outlives one activity; true means one Back
     * press was seen within the last BACK_TAP_TIMEOUT milliseconds.
     */
    private static boolean exitPending = false;               //用来控制按下两下返回键程序才退出

    //常量
    private static final int BACK_TAP_TIMEOUT = 2000;   //两下返回机制超时时间2秒
    /**
     * Codes read from msg.what by ActivityHandler.
     */
    private static final int NET_ERROR = 500;
    private static final int USERNAME_EXPIRED = 501;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_home);

        fragmentManager = getSupportFragmentManager();      //初始化fragment manager
        app = (BaseApplication) getApplication();   //初始化全局变量

        // Must run before homeRadioGroup.check below, which needs the group and its listener.
        initViews();                                        //初始化界面元素

        mainFragment = new HomeFragment();           //实例化首页界面
        transaction = fragmentManager.beginTransaction();   //取得FragmentTransaction
        // commit is asynchronous, so the fragment is attached on a later pass of the main thread.
        transaction.replace(R.id.homeactivity_framelayout, mainFragment).commit();      //设定首页界面
        currentFragment = mainFragment;                     //设置当前在首页

        //将主页按钮点亮
        homeRadioGroup.check(R.id.rb_main);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //底部按钮
        mainButton = (RadioButton) findViewById(R.id.rb_main);
        sailingDateButton = (RadioButton) findViewById(R.id.rb_sailing_date);

        //fragment控制按钮组
        homeRadioGroup = (RadioGroup) findViewById(R.id.home_rg);
        // Every branch either swaps the frame content or falls back to the home tab; an id with no
        // case does nothing.
        homeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //检查点亮了哪个按钮
                switch (checkedId) {
                    case R.id.rb_main:          //主页按钮点亮，除了实例化界面之外，将backstack pop一次
                        //弹出栈顶Fragment
                        popCurrentFragment();
                        //实例化首页fragment并替换显示
                        mainFragment = new HomeFragment();
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.homeactivity_framelayout, mainFragment).commit();
                        // Recording the new instance lets popCurrentFragment recognise it;
                        // returning to home always builds a new HomeFragment rather than reusing
                        // the old one.
                        currentFragment = mainFragment;
                        break;
                    case R.id.rb_sailing_date:      //开船日期表按钮点亮,如果开关为true显示界面，为false显示请先登陆
                        // debugEnabled is the access switch for the other tabs; ActivityHandler
                        // sets it to false when code 501 arrives.
                        if (BaseApplication.debugEnabled) {
                            //弹出栈顶Fragment
                            popCurrentFragment();
                            sailingDateFragment = new PortSailingDateFragment();
                            transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.homeactivity_framelayout, sailingDateFragment).commit();
                            currentFragment = sailingDateFragment;
                        } else {
                            //提示先登陆，点亮主页按钮并跳转登陆页面
                            ToastUtils.showToast(HomeActivity.this,"请先登陆");
                            // Checking the home button re-enters this listener with rb_main, so
                            // the home fragment replaces the frame before LoginActivity opens and
                            // the bottom bar shows home rather than the refused tab.
                            mainButton.setChecked(true);
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }

                        break;
                    // Same pattern as the sailing-date tab, with its own fragment; the three cases
                    // below follow it too.
                    case R.id.rb_wharf_dynamic:     //码头动态按钮点亮
                        if (BaseApplication.debugEnabled) {
                            popCurrentFragment();
                            wharfFragment = new WharfDynamicFragment();
                            transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.homeactivity_framelayout,wharfFragment).commit();
                            currentFragment = wharfFragment;
                        }else{
                            //提示先登陆，点亮主页按钮并跳转登陆页面
                            ToastUtils.showToast(HomeActivity.this,"请先登陆");
                            mainButton.setChecked(true);

                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.rb_clearance_dynamics:     //大通关按钮点亮
                        if (BaseApplication.debugEnabled) {
                            popCurrentFragment();
                            clearanceFragment = new ClearanceFragment();
                            transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.homeactivity_framelayout,clearanceFragment).commit();
                            currentFragment = clearanceFragment;
                        }else{
                            //提示先登陆，点亮主页按钮并跳转登陆页面
                            ToastUtils.showToast(HomeActivity.this,"请先登陆");
                            mainButton.setChecked(true);

                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.rb_my_attention:      //我的关注按钮点亮
                        if (BaseApplication.debugEnabled){
                            popCurrentFragment();
                            attentionFragment = new AttentionFragment();
                            transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.homeactivity_framelayout,attentionFragment).commit();
                            currentFragment = attentionFragment;
                        }else{
                            //提示先登陆，点亮主页按钮并跳转登陆页面
                            ToastUtils.showToast(HomeActivity.this,"请先登陆");
                            mainButton.setChecked(true);

                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.rb_my_manage:         //我的管理按钮点亮
                        if(BaseApplication.debugEnabled){
                            popCurrentFragment();
                            manageFragment = new ManagerFragment();
                            transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.homeactivity_framelayout,manageFragment).commit();
                            currentFragment = manageFragment;
                        }else{
                            ToastUtils.showToast(HomeActivity.this,"请先登陆");
                            mainButton.setChecked(true);

                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

    }

    //弹出栈顶Fragment
    private void popCurrentFragment() {
        //当前fragment为任一底部页面fragment时弹出栈
        if (currentFragment == mainFragment||
                currentFragment == sailingDateFragment||
                currentFragment == wharfFragment||
                currentFragment == clearanceFragment||
                currentFragment == attentionFragment||
                currentFragment == manageFragment) {
                // popBackStack is queued rather than run at once, and has no effect while the back
                // stack is empty.
                fragmentManager.popBackStack();
        }
    }

    /**
     * 响应手机back键，连按两次退出程序
      */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping super.onKeyDown for Back keeps the framework from tracking the key, so its
        // default back action does not run; other keys keep normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    private void handleBackPress() {

        // The first press arms the flag and schedules its reset after 2000 ms; a second press
        // before the reset exits. Presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s
        // only show the toast twice.
        if (!exitPending) {
            exitPending = true;
            ToastUtils.showToast(HomeActivity.this,"再按一次退出程序");
            exitHandler.sendEmptyMessageDelayed(0, BACK_TAP_TIMEOUT);
        } else {
            finish();
            // Ends the whole process, including any other activity of the app, right after
            // finishing this one.
            System.exit(0);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the main looper, the same thread that reads exitPending.
     */
    Handler exitHandler = new ExitResetHandler();       //第一次返回之后重置退出标志的handler

    /**
     * Static nested class, so pending messages hold no reference to the activity; it only clears
     * the shared static flag, whatever the message.
     */
    public static class ExitResetHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    }

    /**
     * 通过对应的id模拟点击底部按钮
     *
     * @param rbNavigation 控制要点击的按钮
     */
    public static void selectTab(int rbNavigation) {
        //点亮底部按钮，通过选中回调切换fragment
        switch (rbNavigation) {
            // Only these two ids are handled; checking the button lets the group listener do the
            // switch, and it needs an instance to have run initViews, or the buttons are null.
            case R.id.rb_main:
                mainButton.setChecked(true);
                break;
            case R.id.rb_sailing_date:
                sailingDateButton.setChecked(true);
                break;
        }
    }

    /**
     * Activity回调函数，主要是模拟点击主页按钮
     * @param requestCode 控制请求的类别
     * @param resultCode 成功与否的返回标志
     * @param data 返回的intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 0x01 is acted on; checking home brings a new home
        // fragment through the group listener when another tab was checked.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //如果是登陆界面返回，模拟点击主页按钮
                case 0x01:
                    try {
                        mainButton.setChecked(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Activity回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged "JSON" in the app-wide request queue, so their responses
        // are not delivered after this activity is gone.
        app.getRequestQueue().cancelAll("JSON");
    }

    /**
     * Activity回调
     */
    @Override
    public void onResume(){
        super.onResume();
        // Runs an AppUpdater check on every resume, including the first after onCreate.
        AppUpdater.getInstance().checkUpdate(this, true);
    }

    /**
     * 自定义静态handler，处理网络错误与用户名过期消息
     */
    public static class ActivityHandler extends Handler {
        //防止内存泄露，把activity作为成员变量+弱引用
        private WeakReference<HomeActivity> activityRef;

        //构造函数，把activity作为成员变量+弱引用
        public ActivityHandler(HomeActivity activity) {
            // A weak reference lets the activity be collected while messages are still queued.
            activityRef = new WeakReference<>(activity);
        }

        /**
         * 处理传进来的messages
         * @param msg messages，处理网络错误与用户名过期
         */
        @Override
        public void handleMessage(Message msg) {
            HomeActivity activity = activityRef.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity != null) {
                switch (msg.what) {
                    case NET_ERROR:        //处理网络错误
                        String message = (String) msg.obj;
                        ToastUtils.showToast(activity, "网络连接失败");
                        break;
                    case USERNAME_EXPIRED: //用户名错误
                        //将权限变为默认权限
                        BaseApplication.debugEnabled = false;
                        break;
                }
            }
        }
    }
}
