/*
 * Hosts two fragments in one frame. LoadListFragment is shown at start, and
 * LoadListManagerFragment replaces it, on the back stack, when a fragment reports card id 102
 * through onValue. currentFragment records which fragment is on screen; the title-bar back button
 * and the hardware back key both use it to choose between popping the manager and finishing. items
 * and text are plain fields with accessors for any code holding this activity.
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

import com.norrolin.fragment.LoadListManagerFragment;
import com.norrolin.fragment.LoadListFragment;
import com.norrolin.bean.ZxdLoadListBean;
import com.norrolin.callback.IntCallback;

import java.util.List;

public class LoadListMessageActivity extends AppCompatActivity implements IntCallback {
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentFragment;
    private LoadListFragment listFragment;
    private LoadListManagerFragment managerFragment;
    private ImageView leftButton;
    private TextView titleText;
    private List<ZxdLoadListBean.ZxdListItem> items;
    private String text;
    public List<ZxdLoadListBean.ZxdListItem> getItems() {
        return items;
    }

    public void setItems(List<ZxdLoadListBean.ZxdListItem> zxd_list) {
        this.items = zxd_list;
    }

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_common_query);
        fragmentManager = getSupportFragmentManager();
        initTitle();
        // This first transaction is not added to the back stack, so popBackStack can only remove
        // the manager fragment, never the list.
        listFragment = new LoadListFragment(this);
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.activity_framelayout, listFragment).commit();
        currentFragment = listFragment;
    }
    public void initTitle(){
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("装箱单信息");
        leftButton = (ImageView) findViewById(R.id.bt_title_left);
        leftButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // popFragment does not change currentFragment, so each back path has to reset it
                // to the list itself.
                if(currentFragment!=listFragment){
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
        if(cardId==102) {
            // A new manager fragment is created on every such callback. Adding it to the back
            // stack is what lets popFragment bring the list back.
            managerFragment = new LoadListManagerFragment(this);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_framelayout,managerFragment,"manager").addToBackStack(null).commit();
            currentFragment = managerFragment;
        }
    }

    public void popFragment(){
        // Pops only while the manager is on screen, so a call while the list shows does nothing.
        // It also restores the list title.
        if(currentFragment==managerFragment) {
            fragmentManager.popBackStack();
            titleText.setText("装箱单信息");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super is never called, so this method alone decides what back does;
        // other keys get the default handling.
        boolean uninterrupted = false;
        if(keyCode == event.KEYCODE_BACK){
            if (currentFragment ==listFragment){
                popFragment();
                // The list is current here, so the preceding popFragment call does nothing and the
                // activity simply finishes.
                finish();
                uninterrupted = false;
            }else if(currentFragment ==managerFragment){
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

    public void setText(String str) {
        this.text=str;
    }
    public String getText(){
        return text;
    }
}
