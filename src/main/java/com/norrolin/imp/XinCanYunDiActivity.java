/*
 * Hosts a query fragment by default and, on request, a second fragment stacked above it in the
 * same container. When the starting intent carries a tdh extra, or onValue receives 9, the second
 * fragment replaces the first and the transaction is added to the back stack, so one pop restores
 * the query fragment. currentFragment records which of the two is shown; the title's left button
 * and the back key use it to choose between popping back and finishing. tdh, orderType and tdItems
 * are plain fields exposed through accessors.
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

import com.norrolin.bean.XinCangDanYundiTdBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.CanDanYundiQueryFragment;
import com.norrolin.fragment.XinYunDiTidanFragment;

import java.util.List;

/**
 * 新舱运抵
 *
 */
public class XinCanYunDiActivity extends AppCompatActivity implements IntCallback {


	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private XinYunDiTidanFragment managerFragment;
	private CanDanYundiQueryFragment defaultFragment; // 主页面的 默认Fragment
	/**
	 * Holds the fragment on screen; it is compared with == against the two fragment fields to
	 * choose between popping and finishing.
	 */
	private Fragment currentFragment;
	private List<XinCangDanYundiTdBean.XinCangDanYundiTdItem> tdItems;


	public List<XinCangDanYundiTdBean.XinCangDanYundiTdItem> getTdItems() {
		return tdItems;
	}

	public void setTdItems(List<XinCangDanYundiTdBean.XinCangDanYundiTdItem> tdunits) {
		this.tdItems = tdunits;
	}


	/** 提单号 */
	private String tdh;
	/** 要携带的数据信息 */
	private String orderType;

	public String getTdh() {
		return tdh;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setTdh(String tdh) {
		this.tdh = tdh;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_query);
		
		fragmentManager = getSupportFragmentManager();
		Intent intent = getIntent();
		initViews();
		// The query fragment is committed first, without a back-stack entry, so it is what remains
		// after a pop.
		defaultFragment = new CanDanYundiQueryFragment(this);
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.activity_framelayout, defaultFragment).commit();
		currentFragment = defaultFragment;
		// A tdh extra opens the activity straight into the second fragment and sets orderType to
		// tidan.
		tdh = intent.getStringExtra("tdh");
		if (tdh != null) {
			orderType = "tidan";
			managerFragment = new XinYunDiTidanFragment(this);
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.activity_framelayout, managerFragment, "manager").addToBackStack(null).commit();
			currentFragment = managerFragment;
		}
		
		
	}
	
	public void initViews() {
		TextView title =	(TextView) findViewById(R.id.title_text);
		title.setText("新舱单运抵报告");
		ImageView ivLeft = (ImageView) findViewById(R.id.bt_title_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Off the query fragment, the button pops back and marks the query fragment
				// current; on it, the button closes the activity.
				if (currentFragment != defaultFragment) {//  如果不是主页面
					popManagerFragment();
					currentFragment = defaultFragment;
				}else {
					XinCanYunDiActivity.this.finish();//如果是主页面
				}
			}
		});
	}

	@Override
	public void onValue(int value) {
		// Only the value 9 has an effect, and each such call builds a new fragment and pushes
		// another back-stack entry.
		if (value == 9) {
			managerFragment = new XinYunDiTidanFragment(this);
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.activity_framelayout, managerFragment, "manager").addToBackStack(null).commit();
			currentFragment = managerFragment;
		}
	}
	
	public void popManagerFragment() {
		// Pops only when the second fragment is current, so the query fragment is never popped.
		if (currentFragment == managerFragment) {
			fragmentManager.popBackStack();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never reaches super: on the query fragment the activity finishes, on the
		// second fragment it pops and marks the query fragment current, and the method returns
		// false in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentFragment == defaultFragment) {
				popManagerFragment();
				finish();
			} else if (currentFragment == managerFragment) {
				popManagerFragment();
				currentFragment = defaultFragment;
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
