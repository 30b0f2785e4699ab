/*
 * Hosts a list fragment and a detail fragment in one frame, and keeps currentFragment and the
 * title in step with whichever is shown. The selected check item and the bjh and tdh codes are
 * kept here behind public getters and setters, and both fragments are constructed with this
 * activity. The list is always added first. A "tdh" intent extra or an onValue call with 100 puts
 * the detail on top through a back-stack transaction. The title-bar back button and the Back key
 * pop the detail before they finish the activity.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.NationalCheckPassFragment;
import com.norrolin.fragment.NationalCheckQueryFragment;
import com.norrolin.bean.NationalCheckBean;

public class NationalCheckPassActivity extends AppCompatActivity implements IntCallback {

    private Fragment currentFragment;
    private TextView titleText;
    private ImageView backButton;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private NationalCheckQueryFragment listFragment;
    private NationalCheckPassFragment detailFragment;

    private NationalCheckBean.NationalCheckItem checkItem;
    private String bjhCode;
    private String tdhCode;

    public NationalCheckBean.NationalCheckItem getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(NationalCheckBean.NationalCheckItem checkItem) {
        this.checkItem = checkItem;
    }

    public String getBjhCode() {
        return bjhCode;
    }

    public void setBjhCode(String bjhCode) {
        this.bjhCode = bjhCode;
    }

    public String getTdhCode() {
        return tdhCode;
    }

    public void setTdhCode(String tdhCode) {
        this.tdhCode = tdhCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_query);
        //获得事物管理器和事物对象
        fragmentManager = getSupportFragmentManager();
        initTitleBar();
        Intent intentcheck = getIntent();


        // The list is committed without the back stack, so popping the detail always returns to
        // it.
        listFragment = new NationalCheckQueryFragment(this);
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.activity_framelayout, listFragment).commit();
        currentFragment = listFragment;


        // With a "tdh" extra the detail opens at once over the list. bjh is read only in that case
        // and otherwise stays null.
        tdhCode = intentcheck.getStringExtra("tdh");
        if (tdhCode != null) {
            bjhCode = intentcheck.getStringExtra("bjh");

            detailFragment = new NationalCheckPassFragment(this);
            transaction = fragmentManager.beginTransaction();
            // addToBackStack lets backToList return to the list through popBackStack. The tag
            // "manager" names the detail fragment in the manager.
            transaction.replace(R.id.activity_framelayout, detailFragment, "manager").addToBackStack(null).commit();
            currentFragment = detailFragment;
            titleText.setText("国检进口放行详情");
        }
    }

    public void initTitleBar() {
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("国检进口放行");
        backButton = (ImageView) findViewById(R.id.bt_title_left);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // popBackStack does not touch currentFragment, so it is reset here to match the
                // list shown.
                if (currentFragment != listFragment) {
                    backToList();
                    currentFragment = listFragment;
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onValue(int position) {
        // Only the value 100 opens a detail; other values are ignored. Each call builds a new
        // fragment, so detailFragment always refers to the latest one.
        if (position == 100) {
            detailFragment = new NationalCheckPassFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout, detailFragment, "manager").addToBackStack(null).commit();
            currentFragment = detailFragment;
            titleText.setText("国检进口放行详情");
        }
    }

    public void backToList() {
        // Pops only while the detail is current, so calling this with the list showing does
        // nothing. popBackStack runs asynchronously, after this method returns.
        if (currentFragment == detailFragment) {
            fragmentManager.popBackStack();
            titleText.setText("国检进口放行");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here. On the list the activity finishes, and on the detail it
            // returns to the list. If currentFragment is neither fragment, nothing happens.
            if (currentFragment == listFragment) {
                backToList();
                finish();
            } else if (currentFragment == detailFragment) {
                backToList();
                currentFragment = listFragment;
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
