/*
 * Hosts a two-step query screen that moves from a query fragment to a list fragment and back. The
 * query fragment gets this activity as its IntCallback and reports code 23 through onValue; the
 * activity then replaces the frame with a new list fragment and records it on the back stack. The
 * items, title and subtitle fields give the fragments a shared place for the query result through
 * plain getters and setters. Both the title bar's back button and the Back key pop the list when
 * it is showing and otherwise finish.
 */
package com.norrolin.imp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.fragment.IceBoxListFragment;
import com.norrolin.fragment.IceBoxQueryFragment;
import com.norrolin.bean.IceBoxBean;
import com.norrolin.callback.IntCallback;

import java.util.List;

/**
 * 冻柜测温Activity
 */
public class IceBoxActivity extends AppCompatActivity implements IntCallback {

    private FragmentManager fragmentManager;            //fragment管理者
    private FragmentTransaction transaction;            //fragment事务管理者

    private IceBoxQueryFragment mainFragment;       //初始显示的fragment
    private IceBoxListFragment managerFragment;     //回调跳转后显示的fragment

    /**
     * Compared by identity to tell which fragment is showing; it must be updated by hand after
     * every push or pop.
     */
    private Fragment currentFragment;                  //当前fragment

    private ImageView backButton;                       //返回按钮
    private TextView titleText;                         //title文本框
    private String title;                               //标题
    private String subtitle;
    /**
     * Set and read only through the accessors; null until something stores a list.
     */
    private List<IceBoxBean.IceBoxItem> items;          //冻柜条目列表
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();

        initTitleBar();

        // The query fragment gets this activity so it can call onValue.
        mainFragment = new IceBoxQueryFragment(this);
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.activity_framelayout,mainFragment).commit();
        currentFragment = mainFragment;
    }

    public void initTitleBar(){
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("冻柜测温");
        backButton = (ImageView) findViewById(R.id.bt_title_left);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果当前正在显示初始fragment，退出本Activity，否则返回初始fragment
                if (currentFragment != mainFragment) {
                    // Pops the list entry and marks the query fragment as current, so a second
                    // press finishes.
                    popManagerFragment();
                    currentFragment = mainFragment;
                } else {
                    finish();
                }

            }
        });
    }

    public List<IceBoxBean.IceBoxItem> getItems() {
        return items;
    }

    public void setItems(List<IceBoxBean.IceBoxItem> items) {
        this.items = items;
    }

    public String getQueryTitle() {
        return title;
    }

    public void setQueryTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 在子fragment点击后回调返回指令
     *
     * @param code 指令代码，用来跳转相应fragment
     */
    @Override
    public void onValue(int code) {
        // Any code other than 23 is ignored.
        switch (code) {
            case 23:        //跳转到列表界面，加入BackStack
                managerFragment = new IceBoxListFragment(this);
                transaction = fragmentManager.beginTransaction();
                // addToBackStack lets popBackStack restore the query fragment; each code 23
                // creates a new list fragment and a new back stack entry.
                transaction.replace(R.id.activity_framelayout, managerFragment, "manager")
                        .addToBackStack(null).commit();
                currentFragment = managerFragment;
                break;
        }
    }

    /**
     * 如果当前显示列表Fragment，执行popbackstack操作
     */
    public void popManagerFragment() {
        // Pops only while the list is showing; when the query fragment is current it does nothing.
        if (currentFragment == managerFragment) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * 在Activity中按下返回键时，判断当前是否在列表fragment，并执行相应操作
     * @param keyCode 按键类型
     * @param event 事件内容
     * @return 返回键时返回false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果当前正在显示初始fragment，退出本Activity，如果正在显示列表，返回初始fragment
            if (currentFragment == mainFragment) {
                // currentFragment is the query fragment here, so the pop is skipped and only
                // finish takes effect.
                popManagerFragment();
                finish();
            } else if (currentFragment == managerFragment) {
                popManagerFragment();
                currentFragment = mainFragment;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Back returns false without calling super, so the key's default action never runs and
        // this method alone decides.
        return false;
    }
}
