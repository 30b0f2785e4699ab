/*
 * Shows eight fragments in a ViewPager under a horizontally scrolling group of eight radio tabs,
 * with an indicator image that slides beneath the checked tab. Tabs and pages drive each other:
 * checking a radio moves the pager and animates the indicator, and selecting a page checks the
 * matching radio, which runs the same listener again. indicatorOffset keeps the indicator's last x
 * position, which getIndicatorOffset reads from whichever tab is checked; both the animation start
 * and the scroll target come from it. Fragments, tabButtons and dimensions rdo1 to rdo8 must keep
 * the same order.
 */
package com.norrolin.imp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrolin.fragment.CangdanFragment2;
import com.norrolin.fragment.HaiguanFragment;
import com.norrolin.fragment.DockInfoZzFragment;
import com.norrolin.fragment.FenboFragment;
import com.norrolin.fragment.GuojianFragment;
import com.norrolin.fragment.FenLiuApplyFragment;
import com.norrolin.fragment.ForeignOutLihuoFragment;
import com.norrolin.fragment.FenboYundiFragment;

import java.util.ArrayList;
import java.util.List;

public class ForeignTradeInActivity extends AppCompatActivity implements View.OnClickListener {
	private ViewPager viewPager;
	private ImageButton titleLeftButton;
	private TextView titleText;
	private List<Fragment> fragments;
	private RadioGroup tabGroup;
	private RadioButton[] tabButtons;
	private ImageView indicatorImage;
	private HorizontalScrollView tabScrollView;
	/**
	 * Start x of the next indicator animation; it has to equal the dimension of the tab checked
	 * last, or the indicator jumps before sliding.
	 */
	private float indicatorOffset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foreign_trade_inlist);
		// The fragment list has to exist before initViews, because the pager adapter set there
		// reads it.
		initFragments();
		initViews();
		// Checking tab 0 runs the group listener, which animates from the default offset 0 to
		// rdo1, selects page 0 and already updates indicatorOffset; the next line reads the same
		// value again.
		tabButtons[0].setChecked(true);
		indicatorOffset = getIndicatorOffset();
	}

	/**
	 * Index i in this list is the page shown when tabButtons[i] is checked; each fragment receives
	 * this activity through its constructor.
	 */
	private void initFragments(){
		fragments = new ArrayList<Fragment>();
		Fragment fragment;
		fragment = new CangdanFragment2(this);
		fragments.add(fragment);
		fragment = new DockInfoZzFragment(this);
		fragments.add(fragment);
		fragment = new ForeignOutLihuoFragment(this);
		fragments.add(fragment);
		fragment = new FenLiuApplyFragment(this);
		fragments.add(fragment);
		fragment= new FenboFragment(this);
		fragments.add(fragment);
		fragment= new FenboYundiFragment(this);
		fragments.add(fragment);
		fragment= new HaiguanFragment(this);
		fragments.add(fragment);
		fragment= new GuojianFragment(this);
		fragments.add(fragment);
	}

	private void initViews() {
		indicatorImage = (ImageView) findViewById(R.id.img1);
		titleLeftButton = (ImageButton) this.findViewById(R.id.bt_title_left);
		titleLeftButton.setOnClickListener(this);
		titleText = (TextView) this.findViewById(R.id.title_text);
		titleText.setText("进口外贸单票列表");
		tabScrollView = (HorizontalScrollView) findViewById(R.id.foreign_in_ScrollView);
		// Index i must match fragment i and dimension rdo(i+1), since the listener, onPageSelected
		// and getIndicatorOffset all rely on that order.
		tabButtons = new RadioButton[8];
		tabButtons[0] = (RadioButton) findViewById(R.id.foreign_in_cangdan);
		tabButtons[1] = (RadioButton) findViewById(R.id.foreign_in_matou);
		tabButtons[2] = (RadioButton) findViewById(R.id.foreign_in_lihuo);
		tabButtons[3] = (RadioButton) findViewById(R.id.foreign_in_shugang);
		tabButtons[4] = (RadioButton) findViewById(R.id.foreign_in_fenbo);
		tabButtons[5] = (RadioButton) findViewById(R.id.foreign_in_fenbo_yundi);
		tabButtons[6] = (RadioButton) findViewById(R.id.foreign_in_haiguan);
		tabButtons[7] = (RadioButton) findViewById(R.id.foreign_in_guojian);
		tabGroup = (RadioGroup) findViewById(R.id.foreign_in_classify);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// -1: 未匹配任何标签，不切换页面
				int nextItem = -1;
				TranslateAnimation animation;
				AnimationSet animationSet;
				animationSet=new AnimationSet(true);
				switch (checkedId) {
					case R.id.foreign_in_cangdan:
						nextItem = 0;
						// Each case slides the image from the previous offset to this tab's
						// dimension over 100 ms; fillAfter keeps it drawn at the end point,
						// although the view's layout position is not moved.
						animation = new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo1), 0, 0);
						animationSet.addAnimation(animation);
						animationSet.setFillBefore(false);
						animationSet.setFillAfter(true);
						animationSet.setDuration(100);
						indicatorImage.startAnimation(animationSet);
						break;
					case R.id.foreign_in_matou:
						nextItem = 1;
						animation = new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo2), 0, 0);
						animationSet.addAnimation(animation);
						animationSet.setFillBefore(false);
						animationSet.setFillAfter(true);
						animationSet.setDuration(100);
						indicatorImage.startAnimation(animationSet);
						break;
					case R.id.foreign_in_lihuo:
						nextItem = 2;
						animation = new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo3), 0, 0);
						animationSet.addAnimation(animation);
						animationSet.setFillBefore(false);
						animationSet.setFillAfter(true);
						animationSet.setDuration(100);
						indicatorImage.startAnimation(animationSet);
						break;
					case R.id.foreign_in_shugang:
						nextItem = 3;
						animation = new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo4), 0, 0);
						animationSet.addAnimation(animation);
						animationSet.setFillBefore(false);
						animationSet.setFillAfter(true);
						animationSet.setDuration(100);
						indicatorImage.startAnimation(animationSet);
						break;
					case R.id.foreign_in_fenbo:
						nextItem = 4;
						animation = new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo5), 0, 0);
						animationSet.addAnimation(animation);
						animationSet.setFillBefore(false);
						animationSet.setFillAfter(true);
						animationSet.setDuration(100);
						indicatorImage.startAnimation(animationSet);
						break;
					case R.id.foreign_in_fenbo_yundi:
						nextItem = 5;
						animation = new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo6), 0, 0);
						animationSet.addAnimation(animation);
						animationSet.setFillBefore(false);
						animationSet.setFillAfter(true);
						animationSet.setDuration(100);
						indicatorImage.startAnimation(animationSet);
						break;
					case R.id.foreign_in_haiguan:
						nextItem = 6;
						animation = new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo7), 0, 0);
						animationSet.addAnimation(animation);
						animationSet.setFillBefore(false);
						animationSet.setFillAfter(true);
						animationSet.setDuration(100);
						indicatorImage.startAnimation(animationSet);
						break;
					case R.id.foreign_in_guojian:
						nextItem = 7;
						animation = new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo8), 0, 0);
						animationSet.addAnimation(animation);
						animationSet.setFillBefore(false);
						animationSet.setFillAfter(true);
						animationSet.setDuration(100);
						indicatorImage.startAnimation(animationSet);
						break;
				}
				if (nextItem >= 0) {
					viewPager.setCurrentItem(nextItem);
				}
				// Re-read after the switch so the next animation starts where this one ended; the
				// scroll target is this offset minus rdo2, and the scroll view clamps a negative
				// result to 0.
				indicatorOffset=getIndicatorOffset();
				tabScrollView.smoothScrollTo((int)indicatorOffset-(int)getResources().getDimension(R.dimen.rdo2),0);
			}
		});
		viewPager = (ViewPager) findViewById(R.id.foreign_trade_list_viewpager);
		// A limit of 8 is more than the seven other pages, so no page is destroyed when off
		// screen.
		viewPager.setOffscreenPageLimit(8);
		viewPager.setAdapter(new TradePagerAdapter(getSupportFragmentManager()));
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Checking tabButtons[position] fires the group listener, which animates the
				// indicator and calls setCurrentItem on the page that is already current.
				for (int i = 0; i < tabButtons.length; i++) {
					if (position == i) {
						tabButtons[i].setChecked(true);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_title_left:
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * An inner class, so getItem returns the activity's prebuilt fragments instead of creating new
	 * ones; the page count follows the list size.
	 */
	public class TradePagerAdapter extends FragmentPagerAdapter {
		public TradePagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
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

	// 当前选中标签对应的指示条位置
	private float getIndicatorOffset(){
		// Tests tabs in index order and returns the first checked tab's dimension in pixels; with
		// no tab checked it returns 0.
		float offset=0;
		if(tabButtons[0].isChecked()){
			offset=getResources().getDimension(R.dimen.rdo1);
		}else if(tabButtons[1].isChecked()){
			offset=getResources().getDimension(R.dimen.rdo2);
		}else if(tabButtons[2].isChecked()){
			offset=getResources().getDimension(R.dimen.rdo3);
		}else if(tabButtons[3].isChecked()){
			offset=getResources().getDimension(R.dimen.rdo4);
		}else if(tabButtons[4].isChecked()){
			offset=getResources().getDimension(R.dimen.rdo5);
		}else if(tabButtons[5].isChecked()){
			offset=getResources().getDimension(R.dimen.rdo6);
		}else if(tabButtons[6].isChecked()){
			offset=getResources().getDimension(R.dimen.rdo7);
		}else if(tabButtons[7].isChecked()){
			offset=getResources().getDimension(R.dimen.rdo8);
		}
		return offset;
	}

}
