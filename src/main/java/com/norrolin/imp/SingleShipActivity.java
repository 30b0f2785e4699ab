/*
 * Single-ship information screen showing three list fragments in a ViewPager, chosen either by
 * swiping or by a row of three radio buttons, with an underline that slides under the chosen tab.
 * The fragment list is built before the views because the pager adapter reads it, and the screen
 * width is read first because it sizes the underline. A radio change sets the pager page, and a
 * page change checks the matching radio. Because setCurrentItem on the page already showing
 * selects nothing new, the two listeners do not loop. moveIndicator places the underline by
 * setting its left margin to one tab width times the page index.
 */
package com.norrolin.imp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.norrolin.fragment.DockAltListFragment;
import com.norrolin.fragment.DockListFragment;
import com.norrolin.fragment.DockOtherListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 单船信息
 */
public class SingleShipActivity extends AppCompatActivity implements OnClickListener {

	private ViewPager viewPager;
	private RadioGroup tabGroup;
	private RadioButton[] tabButtons;
	private TextView indicatorLine;
	private List<Fragment> fragments;
	private int screenWidth;
	private ImageButton backButton;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_ship_listmain);
		// Full display width in pixels, read before initViews because the underline is sized at a
		// third of it.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		initFragments();

		initViews();

	}

	/**
	 * 初始化Fragnments
	 */
	private void initFragments() {
		// The order here fixes page order: indexes 0, 1 and 2 match tabButtons 0, 1 and 2.
		fragments = new ArrayList<Fragment>();
		DockListFragment dockListFragment = new DockListFragment(this);
		fragments.add(dockListFragment);
		DockAltListFragment dockAltFragment = new DockAltListFragment(this);
		fragments.add(dockAltFragment);
		DockOtherListFragment dockOtherFragment = new DockOtherListFragment(this);
		fragments.add(dockOtherFragment);
	}

	/**
	 * 界面初始化
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.bt_title_left);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("单船信息");

		// 动态设置下划线的宽度
		int indicatorLineWidth = screenWidth / 3;
		indicatorLine = (TextView) findViewById(R.id.tv_bottom_line1_pay);
		LayoutParams lp = (LinearLayout.LayoutParams) indicatorLine.getLayoutParams();
		lp.width = indicatorLineWidth;
		indicatorLine.setLayoutParams(lp);

		tabButtons = new RadioButton[3];
		tabButtons[0] = (RadioButton) findViewById(R.id.single_ship_dock);
		tabButtons[1] = (RadioButton) findViewById(R.id.single_ship_plan);
		tabButtons[2] = (RadioButton) findViewById(R.id.single_ship_work_paln);

		tabGroup = (RadioGroup) findViewById(R.id.single_ship_list_radiogroup);
		tabGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.single_ship_dock:
					moveIndicator(0);
					viewPager.setCurrentItem(0);
					break;
				case R.id.single_ship_plan:
					moveIndicator(1);
					viewPager.setCurrentItem(1);
					break;
				case R.id.single_ship_work_paln:
					viewPager.setCurrentItem(2);
					moveIndicator(2);
					break;
				default:
					break;
				}

			}
		});
		// The pager is looked up after the radio listener is registered; the listener only reads
		// viewPager when a tab is clicked, so the order is fine.
		viewPager = (ViewPager)findViewById(R.id.single_ship_list_viewpager);
		// A limit of 3 covers every other page from any position, so all three fragments stay
		// created after the first load.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new SingleShipPagerAdapter(getSupportFragmentManager()));
		viewPager.addOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
				// Only the button at position is checked; the RadioGroup unchecks the others.
				for (int i = 0; i < tabButtons.length; i++) {
					if (position == i) {
						tabButtons[i].setChecked(true);
					}
				}
				moveIndicator(position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_title_left:
			finish();
			break;
		}
	}

	/**
	 * Inner class so it can read the activity's fragments list; getItem returns the same instances
	 * built in initFragments.
	 */
	public class SingleShipPagerAdapter extends FragmentPagerAdapter {

		public SingleShipPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
			
		}
	}

	/**
	 * 动态设置下划线的左间距
	 * 
	 * @param position 选中的页码
	 */
	public void moveIndicator(int position) {


		// The width set in initViews is the step size: with a 360-pixel underline, page 2 gets
		// leftMargin 720. setLayoutParams is called again so the new margin takes effect.
		LayoutParams lp = (LinearLayout.LayoutParams) indicatorLine
				.getLayoutParams();
		lp.leftMargin = lp.width * position;
		indicatorLine.setLayoutParams(lp);

	}

}
