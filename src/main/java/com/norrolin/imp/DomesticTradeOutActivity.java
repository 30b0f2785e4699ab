/*
 * Shows eight export detail fragments in a ViewPager, with a row of eight radio tabs inside a
 * horizontal scroll view and an indicator image under them. Index i of fragments, tabButtons and
 * the pager refer to the same tab, so the order in initFragments and initViews must stay aligned.
 * Checking a tab slides the indicator from indicatorOffset to that tab's rdo dimension, moves the
 * pager, then stores the new offset and scrolls the strip. Swiping the pager checks the matching
 * tab, which runs the same listener. The title back button finishes the activity.
 */
package com.norrolin.imp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrolin.fragment.DomesticOutBackAgainFragment;
import com.norrolin.fragment.DomesticOutBackFragment;
import com.norrolin.fragment.DomesticOutBeiBoxFragment2;
import com.norrolin.fragment.DomesticOutDockLoadFragment;
import com.norrolin.fragment.DomesticOutEirFragment;
import com.norrolin.fragment.DomesticOutEntryFragment;
import com.norrolin.fragment.DomesticOutLoadListFragment;
import com.norrolin.fragment.DomesticOutUnLoadPaperFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 内贸出口详情列表
 * 
 */
public class DomesticTradeOutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled once in initFragments before the adapter reads it; its size sets the page count.
     */
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private RadioButton tabButtons[];
    private RadioGroup classifyGroup;
    private ImageButton leftButton;
    private TextView titleText;
    private ImageView indicatorImage; // 动画图片
    private HorizontalScrollView scrollView;

    private int screenWidth;
    // 动画图片偏移量
    private float indicatorOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic_outlist);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // initFragments must run first, because initViews attaches the adapter that reads
        // fragments.
        initFragments();
        initViews();
        // Checking tab 0 after the listener and viewPager are set fires the listener once:
        // indicatorOffset is still 0f, so the indicator slides from 0 to rdo1 and the pager goes
        // to page 0.
        tabButtons[0].setChecked(true);
        indicatorOffset = getCheckedOffset();
    }

    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        // Each fragment gets this activity in its constructor; the order of adds here is the page
        // order and must match tabButtons 0 to 7.
        DomesticOutUnLoadPaperFragment unLoadPaperFragment = new DomesticOutUnLoadPaperFragment(
        		DomesticTradeOutActivity.this);
        fragments.add(unLoadPaperFragment);
        DomesticOutEirFragment outEirFragment = new DomesticOutEirFragment(
        		DomesticTradeOutActivity.this);
        fragments.add(outEirFragment);
        DomesticOutEntryFragment outEntryFragment = new DomesticOutEntryFragment(
        		DomesticTradeOutActivity.this);
        fragments.add(outEntryFragment);
        DomesticOutBeiBoxFragment2 beiBoxFragment = new DomesticOutBeiBoxFragment2(
        		DomesticTradeOutActivity.this);
        fragments.add(beiBoxFragment);
        DomesticOutBackFragment backFragment = new DomesticOutBackFragment(
        		DomesticTradeOutActivity.this);
        fragments.add(backFragment);
        DomesticOutDockLoadFragment dockLoadFragment = new DomesticOutDockLoadFragment(
        		DomesticTradeOutActivity.this);
        fragments.add(dockLoadFragment);
        DomesticOutLoadListFragment loadListFragment = new DomesticOutLoadListFragment(
        		DomesticTradeOutActivity.this);
        fragments.add(loadListFragment);
        DomesticOutBackAgainFragment backAgainFragment = new DomesticOutBackAgainFragment(
        		DomesticTradeOutActivity.this);
        fragments.add(backAgainFragment);
    }

    private void initViews() {
        indicatorImage = (ImageView) findViewById(R.id.domestic_out_img);
        leftButton = (ImageButton) findViewById(R.id.bt_title_left);
        leftButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("出口内贸单票列表");

        scrollView = (HorizontalScrollView)findViewById(R.id.domestic_out_ScrollView);
        // Array order mirrors the fragment list: tabButtons[i] selects page i, and both
        // getCheckedOffset and onPageSelected rely on this.
        tabButtons = new RadioButton[8];
        tabButtons[0] = (RadioButton) findViewById(R.id.domestic_out_paper);
        tabButtons[1] = (RadioButton) findViewById(R.id.domestic_out_eir);
        tabButtons[2] = (RadioButton) findViewById(R.id.domestic_out_ruhuo);
        tabButtons[3] = (RadioButton) findViewById(R.id.domestic_out_beixiang);
        tabButtons[4] = (RadioButton) findViewById(R.id.domestic_out_fanchang);
        tabButtons[5] = (RadioButton) findViewById(R.id.domestic_out_rumatou);
        tabButtons[6] = (RadioButton) findViewById(R.id.domestic_out_zhuangxiang);
        tabButtons[7] = (RadioButton) findViewById(R.id.domestic_out_chongquhui);
        classifyGroup = (RadioGroup) findViewById(R.id.domestic_out_classify);
        classifyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every case builds the same single-animation set; only the target dimension and
                // the page index differ.
                AnimationSet animationSet = new AnimationSet(true);
                switch (checkedId) {
                case R.id.domestic_out_paper:
                    // Moves along X only, from the stored offset to the tab's rdo dimension; the
                    // view's layout position never changes, so both values are offsets from it,
                    // and fillAfter keeps the image drawn at the end spot.
                    animationSet.addAnimation(new TranslateAnimation(indicatorOffset,
                    		getResources().getDimension(R.dimen.rdo1), 0, 0));
                    animationSet.setFillBefore(false);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(100);
                    indicatorImage.startAnimation(animationSet);
                    // When this page is already current, as after a swipe, ViewPager leaves it in
                    // place and does not report a new selection, so the swipe-to-tab chain stops
                    // here.
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.domestic_out_eir:
                    animationSet.addAnimation(new TranslateAnimation(indicatorOffset,
                    		getResources().getDimension(R.dimen.rdo2), 0, 0));
                    animationSet.setFillBefore(false);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(100);
                    indicatorImage.startAnimation(animationSet);
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.domestic_out_ruhuo:
                    animationSet.addAnimation(new TranslateAnimation(indicatorOffset,
                    		getResources().getDimension(R.dimen.rdo3), 0, 0));
                    animationSet.setFillBefore(false);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(100);
                    indicatorImage.startAnimation(animationSet);
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.domestic_out_beixiang:
                    animationSet.addAnimation(new TranslateAnimation(indicatorOffset,
                    		getResources().getDimension(R.dimen.rdo4), 0, 0));
                    animationSet.setFillBefore(false);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(100);
                    indicatorImage.startAnimation(animationSet);
                    viewPager.setCurrentItem(3);
                    break;
                case R.id.domestic_out_fanchang:
                	animationSet.addAnimation(new TranslateAnimation(indicatorOffset,
                    		getResources().getDimension(R.dimen.rdo5), 0, 0));
                    animationSet.setFillBefore(false);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(100);
                    indicatorImage.startAnimation(animationSet);
                    viewPager.setCurrentItem(4);
                    break;
                case R.id.domestic_out_rumatou:
                	animationSet.addAnimation(new TranslateAnimation(indicatorOffset,
                    		getResources().getDimension(R.dimen.rdo6), 0, 0));
                    animationSet.setFillBefore(false);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(100);
                    indicatorImage.startAnimation(animationSet);
                    viewPager.setCurrentItem(5);
                    break;
                case R.id.domestic_out_zhuangxiang:
                	animationSet.addAnimation(new TranslateAnimation(indicatorOffset,
                    		getResources().getDimension(R.dimen.rdo7), 0, 0));
                    animationSet.setFillBefore(false);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(100);
                    indicatorImage.startAnimation(animationSet);
                    viewPager.setCurrentItem(6);
                    break;
                case R.id.domestic_out_chongquhui:
                	animationSet.addAnimation(new TranslateAnimation(indicatorOffset,
                    		getResources().getDimension(R.dimen.rdo8), 0, 0));
                    animationSet.setFillBefore(false);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(100);
                    indicatorImage.startAnimation(animationSet);
                    viewPager.setCurrentItem(7);
                    break;
                }
                // Updated only after the animation has started from the old value, so each slide
                // begins where the previous one ended.
                indicatorOffset = getCheckedOffset();
                // Scrolls the strip so the checked tab sits one rdo2 from the left edge, with each
                // dimension cut to int first; for example, with rdo2 at 80 px and rdo5 at 320 px,
                // checking the fifth tab scrolls to 240.
                scrollView.smoothScrollTo((int)indicatorOffset-(int)getResources().getDimension(R.dimen.rdo2), 0);
            }
        });

        viewPager = (ViewPager) findViewById(R.id.domestic_trade_outlist_viewpager);
        // A limit of 8 with eight pages keeps every fragment created and attached, so switching
        // tabs never rebuilds one.
        viewPager.setOffscreenPageLimit(8);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Checks the tab with the same index; the radio listener then animates the indicator
            // and calls setCurrentItem with the page already showing.
            @Override
            public void onPageSelected(int index) {
                for (int i = 0; i < tabButtons.length; i++) {
                    if (index == i) {
                        tabButtons[i].setChecked(true);
                    }
                }

            }

        });
    }

    /**
     * Inner, non-static class so it can read the activity's fragments list; pages are served
     * straight from that list.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_title_left:
			this.finish();
			break;
		}
		
	}
	
	 /*
     * 动画图片偏移量
     */
    private float getCheckedOffset() {
    	// Returns the rdo dimension of the first checked tab in index order, or 0 if none is
    	// checked; the RadioGroup allows at most one checked tab.
    	if (tabButtons[0].isChecked()){
    		return getResources().getDimension(R.dimen.rdo1);
    	}else if(tabButtons[1].isChecked()){
    		return getResources().getDimension(R.dimen.rdo2);
    	}else if(tabButtons[2].isChecked()){
    		return getResources().getDimension(R.dimen.rdo3);
    	}else if (tabButtons[3].isChecked()){
    		return getResources().getDimension(R.dimen.rdo4);
    	}else if (tabButtons[4].isChecked()){
    		return getResources().getDimension(R.dimen.rdo5);
    	}else if (tabButtons[5].isChecked()){
    		return getResources().getDimension(R.dimen.rdo6);
    	}else if (tabButtons[6].isChecked()){
    		return getResources().getDimension(R.dimen.rdo7);
    	}else if (tabButtons[7].isChecked()){
    		return getResources().getDimension(R.dimen.rdo8);
    	}else{
    		return 0;
    	}
    }
}
