/*
 * Hosts a dangerous-goods query form fragment and a results fragment in one container, and tracks
 * which one is visible in currentFragment. The form is placed without a back-stack entry. onValue
 * with type 22 pushes a new DangerousGoodsFragment onto the back stack, so one popBackStack
 * returns to the form. queryNo, queryName and items are exposed through getters and setters, so
 * code holding this activity, such as the fragments built with it, can share the query and its
 * results. Both the title-bar button and the hardware back key step from results to form, or close
 * the activity from the form.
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

import com.norrolin.bean.DangerousGoodsBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.DangerousGoodsFragment;
import com.norrolin.fragment.DangerousGoodsQueryFragment;

import java.util.List;

public class DangerousGoodsActivity extends AppCompatActivity implements IntCallback {
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentFragment;
    private DangerousGoodsQueryFragment mainFragment;
    private DangerousGoodsFragment managerFragment;
    private ImageView leftButton;
    private TextView titleText;
    private String queryNo;// 查询编号
    private String queryName;// 查询名称
    private java.util.List<DangerousGoodsBean.DangerousGoodsItem> items;// 返回查询结果

    public List<DangerousGoodsBean.DangerousGoodsItem> getItems() {
        return items;
    }

    public void setItems(java.util.List<DangerousGoodsBean.DangerousGoodsItem> items) {
        this.items = items;
    }

    public String getQueryNo() {
        return queryNo;
    }

    public void setQueryNo(String queryNo) {
        this.queryNo = queryNo;
    }
    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();
        initViews();
        // The form is not on the back stack, so nothing can be popped while it is shown.
        mainFragment = new DangerousGoodsQueryFragment(this);
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.activity_framelayout, mainFragment).commit();
        currentFragment = mainFragment;
    }

    public void initViews() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("危险品库");
        leftButton = (ImageView) findViewById(R.id.bt_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // From the results fragment this returns to the form; from the form it closes the
                // activity.
                if (currentFragment != mainFragment) {
                    popFragment();
                    currentFragment = mainFragment;
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onValue(int typeId) {
        // Any typeId other than 22 is ignored and the current fragment stays. Each call with 22
        // pushes a new results fragment.
        if (typeId == 22) {
            managerFragment = new DangerousGoodsFragment(
                    DangerousGoodsActivity.this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, managerFragment,
                    "manager").addToBackStack(null).commit();
            currentFragment = managerFragment;
        }
    }

    /**
     * Pops only when the results fragment is current; unlike a title reset, the title is left as
     * it is.
     */
    public void popFragment() {
        if (currentFragment == managerFragment) {
            fragmentManager.popBackStack();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean val;
        // Back is handled without calling super, and false is returned either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // popFragment does nothing while the form is current, so this path just closes the
            // activity.
            if (currentFragment == mainFragment) {
                popFragment();
                finish();
            } else if (currentFragment == managerFragment) {
                popFragment();
                currentFragment = mainFragment;
            }
            val = false;
        } else {
            val = super.onKeyDown(keyCode, event);
        }
        return val;
    }
}
