/*
 * Customs release screen that hosts a query fragment with a manager fragment on top of it,
 * switching between them in one frame layout. The query fragment is always installed first, with
 * no back-stack entry. The manager fragment is pushed onto the back stack either at start, when
 * the intent carries "tdh", or later when a fragment calls onValue with 17. The content field
 * records which fragment is showing and drives both the title-bar back button and the hardware
 * back key. The id, flag, type and report list are held here with accessors so the fragments,
 * which are given this activity, can share them.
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

import com.norrolin.bean.ReportPassListBean;
import com.norrolin.callback.IntCallback;
import com.norrolin.fragment.ReportPassFragment;
import com.norrolin.fragment.ReportPassQueryFragment;

import java.util.List;

/**
 * 报关放行
 */
public class ReportPassActivity extends AppCompatActivity implements IntCallback{

	private ImageView backButton;
	private FragmentManager fragmentManager;
	private Fragment content;
	private ReportPassFragment manageFragment;
	private ReportPassQueryFragment queryFragment;
	private FragmentTransaction transaction;
	public static TextView titleText;
	private String tidanId;
	private String type,flag;
	private List<ReportPassListBean.ReportPassListItem> reportList;

	public List<ReportPassListBean.ReportPassListItem> getReportList() {
		return reportList;
	}

	public void setReportList(List<ReportPassListBean.ReportPassListItem> reportList) {
		this.reportList = reportList;
	}

	public String getTidanId() {
		return tidanId;
	}

	public void setTidanId(String tidanId) {
		this.tidanId = tidanId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_query);

		fragmentManager = getSupportFragmentManager();
		Intent intent = getIntent();
		initViews();
		queryFragment = new ReportPassQueryFragment(this);
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.activity_framelayout, queryFragment)
				.commit();
		content = queryFragment;
		tidanId = intent.getStringExtra("tdh");
		// With a "tdh" extra the screen opens straight on the manager fragment with type "tidan";
		// backing out still lands on the query fragment underneath.
		if (tidanId != null){
			flag = intent.getStringExtra("flag");
			type = "tidan";
			manageFragment = new ReportPassFragment(this);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.activity_framelayout, manageFragment,"manager")
					.addToBackStack(null).commit();
			content = manageFragment;
			titleText.setText("报关单放行");
		}

	}

	public void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("报关单放行");
		backButton = (ImageView) this.findViewById(R.id.bt_title_left);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// From the manager fragment this pops back to the query fragment; from the query
				// fragment it closes the activity.
				if (content != queryFragment){
					popManagerFragment();
					content = queryFragment;

				}
				else{
					finish();
				}
			}
		});
	}
	
	@Override
	public void onValue(int value) {
		// request to show the manager fragment
		if (value == 17) {

			manageFragment = new ReportPassFragment(this);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.activity_framelayout, manageFragment,"manager")
					.addToBackStack(null).commit();
			content = manageFragment;
			titleText.setText("报关单放行");
		}
		
	}
	
	
	/**
	 * Pops only while the manager fragment is current, so a call while the query fragment shows
	 * does nothing; callers reset content themselves.
	 */
	public void popManagerFragment() {
		
		if (content == manageFragment) {
			fragmentManager.popBackStack();
			titleText.setText("报关单放行");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is handled entirely here, mirroring the title-bar button, and super.onKeyDown is
		// not called for it.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			if (content == queryFragment) {
				popManagerFragment();
				finish();
			} else if (content == manageFragment) {
				popManagerFragment();
				content = queryFragment;
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
