/*
 * Hosts a query form fragment and a results fragment in one container, and tracks which one is
 * visible in currentFragment. The form is put in place without a back-stack entry. When onValue is
 * called, a new CustomsCheckFragment replaces the form and is pushed onto the back stack, so a
 * single popBackStack returns to the form. queryName, queryNo and items are exposed through
 * getters and setters, so code holding this activity, such as the fragments built with it, can
 * share the query and its results.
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

import com.norrolin.bean.HgjyListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.CustomsCheckFragment;
import com.norrolin.fragment.QueryFragment;

import java.util.List;

public class CustomCheckActivity extends AppCompatActivity implements IntCallback{
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private Fragment currentFragment;
	private QueryFragment mainFragment;
	private CustomsCheckFragment managerFragment;
	private ImageView leftButton;
	private TextView titleText;
	
	private String queryName;
	private String queryNo;
	private java.util.List<HgjyListBean.HgjyListItem> items;
	
	
	
	public List<HgjyListBean.HgjyListItem> getItems() {
		return items;
	}

	public void setItems(List<HgjyListBean.HgjyListItem> items) {
		this.items = items;
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	public String getQueryNo() {
		return queryNo;
	}
	public void setQueryNo(String queryNo) {
		this.queryNo = queryNo;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_query);
		fragmentManager = getSupportFragmentManager();
		initViews();
		// Not added to the back stack, so popping while the form is shown has nothing to return
		// to.
		mainFragment = new QueryFragment(this);
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.activity_framelayout, mainFragment).commit();
		currentFragment = mainFragment;
	}

	public void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("ACME海关查验");
		leftButton = (ImageView) findViewById(R.id.bt_title_left);
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// From the results fragment this steps back to the form; from the form it closes
				// the activity.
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
			managerFragment = new CustomsCheckFragment(CustomCheckActivity.this);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.activity_framelayout, managerFragment,
					"manager").addToBackStack(null).commit();
			currentFragment = managerFragment;
	}

	/**
	 * Pops only while the results fragment is current, and puts the form's title back.
	 */
	public void popFragment() {
		if (currentFragment == managerFragment) {
			fragmentManager.popBackStack();
			titleText.setText("ACME海关查验");
		}
	}

	/**
	 * Back is handled here without calling super. From the form it closes the activity
	 * (popFragment does nothing there), and from the results it returns to the form. false is
	 * returned in both cases.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean val;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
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
