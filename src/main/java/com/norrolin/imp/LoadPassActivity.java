/*
 * Switches one frame between LoadPassQueryFragment and LoadPassManagerFragment. currentFragment
 * tracks the fragment on screen, so the title-bar back button and the back key can pop the manager
 * or finish. The manager opens either through onValue with card id 19, or straight away in
 * onCreate when the starting intent carries "tdh", in which case source is set to "tidan". items,
 * tdh and source are plain fields with accessors for any code holding this activity.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.fragment.LoadPassManagerFragment;
import com.norrolin.fragment.LoadPassQueryFragment;
import com.norrolin.bean.LoadPassListBean;
import com.norrolin.callback.IntCallback;

import java.util.List;

public class LoadPassActivity extends  AppCompatActivity implements IntCallback{
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentFragment;
    private LoadPassQueryFragment listFragment;
    private LoadPassManagerFragment managerFragment;
    private ImageView leftButton;
    private TextView titleText;
    private String tdh;
    private String source;
    private List<LoadPassListBean.LoadPassListItem> items;

    public List<LoadPassListBean.LoadPassListItem> getItems() {
        return items;
    }

    public void setItems(List<LoadPassListBean.LoadPassListItem> items) {
        this.items = items;
    }

    public String getTdh() {
        return tdh;
    }

    public void setTdh(String tdh) {
        this.tdh = tdh;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_common_query);

        fragmentManager = getSupportFragmentManager();
        Intent intent=getIntent();
        initTitle();
        // The query fragment is always committed first, without a back stack entry, so popping the
        // manager always reveals it.
        listFragment = new LoadPassQueryFragment(this);
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.activity_framelayout, listFragment).commit();
        currentFragment = listFragment;
        tdh=intent.getStringExtra("tdh");

        // A non-null tdh skips the query step: source records this entry path, and the manager is
        // pushed onto the back stack above the query fragment within the same onCreate.
        if(tdh!=null){
                source="tidan";
                managerFragment = new LoadPassManagerFragment(this);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.activity_framelayout,managerFragment,"manager").addToBackStack(null).commit();
                currentFragment = managerFragment;
        }
    }
    public void initTitle(){
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("海关出口装载放行");
        leftButton = (ImageView) findViewById(R.id.bt_title_left);
        leftButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // popFragment leaves currentFragment unchanged, so it is reset to the query
                // fragment here.
                if(currentFragment!= listFragment){
                    popFragment();
                    currentFragment = listFragment;
                }else{
                    finish();
                }
            }
        });
    }


    @Override
    public void onValue(int cardId) {
       // Other ids are ignored. A fresh manager fragment is built on every call with id 19.
       if(cardId==19) {
            managerFragment = new LoadPassManagerFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout,managerFragment,"manager").addToBackStack(null).commit();
            currentFragment = managerFragment;
        }
    }

    public void popFragment(){
        // The title is never changed in this activity, so unlike the load list screen nothing
        // needs restoring after the pop.
        if(currentFragment==managerFragment) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so this method alone decides the outcome; other
        // keys go to the default handling.
        boolean uninterrupted = false;
        if(keyCode == event.KEYCODE_BACK){
            if (currentFragment ==listFragment){
                popFragment();
                finish();
                uninterrupted = false;
            }else if(currentFragment ==managerFragment){
                // Resetting currentFragment here keeps a second back press on the finish path.
                popFragment();
                currentFragment = listFragment;
                uninterrupted = false;
            }else{
                uninterrupted = false;
            }
        }else{
            uninterrupted = super.onKeyDown(keyCode,event);
        }
        return uninterrupted;
    }
}
