/*
 * Shows ten swipeable pages for one import box, with a row of radio tabs in a horizontal scroll
 * view and an indicator image that slides under the checked tab. Tabs and pages stay in step both
 * ways. Checking a tab animates the indicator and sets the pager's page, and swiping a page checks
 * the matching tab, which runs the same listener. indicatorOffset holds the x position of the
 * checked tab, read from the rdo1 to rdo10 dimensions by getIndicatorOffset, and is where the next
 * slide starts. The fragment list must be built before the adapter is set, and tab index i, page i
 * and dimension rdo(i+1) must line up.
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

import com.norrolin.fragment.BoxTrackingFragment;
import com.norrolin.fragment.CangdanFragment;
import com.norrolin.fragment.CustomsDeclReleaseFragment;
import com.norrolin.fragment.CustomsInspectionFragment;
import com.norrolin.fragment.DivertArrivalFragment;
import com.norrolin.fragment.DivertReleaseFragment;
import com.norrolin.fragment.DockDivertFragment;
import com.norrolin.fragment.DockInfoFragment3;
import com.norrolin.fragment.GuojianFragment2;
import com.norrolin.fragment.LihuoFragment;

import java.util.ArrayList;
import java.util.List;

public class ForeignBoxInActivity extends AppCompatActivity implements View.OnClickListener{
    private RadioButton[] tabButtons;
    private RadioGroup tabGroup;
    private ViewPager viewPager;
    private ImageView indicator;
    /**
     * Start x of the next indicator slide; it is 0 until the first tab is checked.
     */
    private float indicatorOffset;
    /**
     * Built once in initFragments and returned by TabPagerAdapter by position, so the order of
     * this list is the page order.
     */
    private List<Fragment> fragments;
    private HorizontalScrollView scrollView;
    private ImageButton leftButton;
    private TextView titleText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreign_box_inlist);
        // initFragments must come first because the adapter set in initViews reads the list.
        initFragments();
        initViews();
        // Checking tab 0 fires the group listener, which slides the indicator from 0 to rdo1,
        // shows page 0 and already stores rdo1; the next statement reads the same rdo1 value
        // again.
        tabButtons[0].setChecked(true);
        indicatorOffset = getIndicatorOffset();
    }
    /**
     * Ten fragments, each given this activity; their order must match tabButtons and the order of
     * the cases in the tab listener.
     */
    private void initFragments(){
        fragments=new ArrayList<>();

        CangdanFragment fragment1=new CangdanFragment(this);
        fragments.add(fragment1);

        DockInfoFragment3 fragment2=new DockInfoFragment3(this);
        fragments.add(fragment2);

        LihuoFragment fragment3=new LihuoFragment(this);
        fragments.add(fragment3);

        DockDivertFragment fragment4=new DockDivertFragment(this);
        fragments.add(fragment4);

        DivertReleaseFragment fragment5=new DivertReleaseFragment(this);
        fragments.add(fragment5);

        DivertArrivalFragment fragment6=new DivertArrivalFragment(this);
        fragments.add(fragment6);

        CustomsInspectionFragment fragment7=new CustomsInspectionFragment(this);
        fragments.add(fragment7);

        GuojianFragment2 fragment8=new GuojianFragment2(this);
        fragments.add(fragment8);

        BoxTrackingFragment fragment9=new BoxTrackingFragment(this);
        fragments.add(fragment9);

        CustomsDeclReleaseFragment fragment10=new CustomsDeclReleaseFragment(this);
        fragments.add(fragment10);



    }

    private void initViews(){
        indicator= (ImageView) findViewById(R.id.img3);
        leftButton= (ImageButton) findViewById(R.id.bt_title_left);
        leftButton.setOnClickListener(this);
        titleText= (TextView) findViewById(R.id.title_text);
        titleText.setText("进口外贸箱单箱列表");
        scrollView= (HorizontalScrollView) findViewById(R.id.foreign_box_in_ScrollView);
        // Array index equals page index: onPageSelected checks tabButtons[position], and
        // getIndicatorOffset tests the tabs in this same order.
        tabButtons=new RadioButton[10];
        tabButtons[0]= (RadioButton) findViewById(R.id.foreign_box_in_cangdan);
        tabButtons[1]= (RadioButton) findViewById(R.id.foreign_box_in_matou);
        tabButtons[2]= (RadioButton) findViewById(R.id.foreign_box_in_lihuo);
        tabButtons[3]= (RadioButton) findViewById(R.id.foreign_box_in_shugang);
        tabButtons[4]= (RadioButton) findViewById(R.id.foreign_box_in_fenbo);
        tabButtons[5]= (RadioButton) findViewById(R.id.foreign_box_in_fenbo_yundi);
        tabButtons[6]= (RadioButton) findViewById(R.id.foreign_box_in_haiguan);
        tabButtons[7]= (RadioButton) findViewById(R.id.foreign_box_in_guojian);
        tabButtons[8]= (RadioButton) findViewById(R.id.foreign_box_in_genzong);
        tabButtons[9]= (RadioButton) findViewById(R.id.foreign_box_in_matou_pass);

        tabGroup= (RadioGroup) findViewById(R.id.foreign_box_in_classify);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case slides the indicator horizontally from the previous tab's offset to
                // this tab's dimension over 100 ms, and fillAfter keeps it drawn at the end point
                // because a view animation does not move the view itself. For example, going from
                // the third tab to the fifth slides from rdo3 to rdo5 and shows page 4.
                AnimationSet animationSet=new AnimationSet(true);
                switch (checkedId){
                    case R.id.foreign_box_in_cangdan:
                        animationSet.addAnimation(new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo1),0,0));
                        animationSet.setFillBefore(false);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(100);
                        indicator.startAnimation(animationSet);
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.foreign_box_in_matou:
                        animationSet.addAnimation(new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo2),0,0));
                        animationSet.setFillBefore(false);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(100);
                        indicator.startAnimation(animationSet);
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.foreign_box_in_lihuo:
                        animationSet.addAnimation(new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo3),0,0));
                        animationSet.setFillBefore(false);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(100);
                        indicator.startAnimation(animationSet);
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.foreign_box_in_shugang:
                        animationSet.addAnimation(new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo4),0,0));
                        animationSet.setFillBefore(false);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(100);
                        indicator.startAnimation(animationSet);
                        viewPager.setCurrentItem(3);
                        break;
                    case R.id.foreign_box_in_fenbo:
                        animationSet.addAnimation(new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo5),0,0));
                        animationSet.setFillBefore(false);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(100);
                        indicator.startAnimation(animationSet);
                        viewPager.setCurrentItem(4);
                        break;
                    case R.id.foreign_box_in_fenbo_yundi:
                        animationSet.addAnimation(new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo6),0,0));
                        animationSet.setFillBefore(false);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(100);
                        indicator.startAnimation(animationSet);
                        viewPager.setCurrentItem(5);
                        break;
                    case R.id.foreign_box_in_haiguan:
                        animationSet.addAnimation(new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo7),0,0));
                        animationSet.setFillBefore(false);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(100);
                        indicator.startAnimation(animationSet);
                        viewPager.setCurrentItem(6);
                        break;
                    case R.id.foreign_box_in_guojian:
                        animationSet.addAnimation(new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo8),0,0));
                        animationSet.setFillBefore(false);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(100);
                        indicator.startAnimation(animationSet);
                        viewPager.setCurrentItem(7);
                        break;
                    case R.id.foreign_box_in_genzong:
                        animationSet.addAnimation(new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo9),0,0));
                        animationSet.setFillBefore(false);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(100);
                        indicator.startAnimation(animationSet);
                        viewPager.setCurrentItem(8);
                        break;
                    case R.id.foreign_box_in_matou_pass:
                        animationSet.addAnimation(new TranslateAnimation(indicatorOffset,getResources().getDimension(R.dimen.rdo10),0,0));
                        animationSet.setFillBefore(false);
                        animationSet.setFillAfter(true);
                        animationSet.setDuration(100);
                        indicator.startAnimation(animationSet);
                        viewPager.setCurrentItem(9);
                        break;
                }
                // Stores the new tab's offset so the next slide starts where this one ended, then
                // scrolls the tab row to that offset less rdo2.
                indicatorOffset = getIndicatorOffset();
                scrollView.smoothScrollTo((int) indicatorOffset-(int)getResources().getDimension(R.dimen.rdo2), 0);
            }
        });


        // Assigned before tab 0 is checked in onCreate, so the listener's setCurrentItem call
        // finds it set.
        viewPager= (ViewPager) findViewById(R.id.foreign_box_list_viewpager);

        // A limit of 10 per side covers the nine other pages, so every page stays attached instead
        // of being rebuilt during swipes.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabButtons.length; i++) {
                    if (position==i){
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
        switch (v.getId()){
            case R.id.bt_title_left:
                this.finish();
                break;
        }
    }



    /**
     * Returns the dimension for the first checked tab in index order, or 0 if none is checked. It
     * is called after a check change, so it gives the new tab's position.
     */
    private float getIndicatorOffset() {
        float offset = 0;
        if (tabButtons[0].isChecked())
            offset = getResources().getDimension(R.dimen.rdo1);
        else if (tabButtons[1].isChecked())
            offset = getResources().getDimension(R.dimen.rdo2);
        else if (tabButtons[2].isChecked())
            offset = getResources().getDimension(R.dimen.rdo3);
        else if (tabButtons[3].isChecked())
            offset = getResources().getDimension(R.dimen.rdo4);
        else if (tabButtons[4].isChecked())
            offset = getResources().getDimension(R.dimen.rdo5);
        else if (tabButtons[5].isChecked())
            offset = getResources().getDimension(R.dimen.rdo6);
        else if (tabButtons[6].isChecked())
            offset = getResources().getDimension(R.dimen.rdo7);
        else if (tabButtons[7].isChecked())
            offset = getResources().getDimension(R.dimen.rdo8);
        else if (tabButtons[8].isChecked())
            offset = getResources().getDimension(R.dimen.rdo9);
        else if (tabButtons[9].isChecked())
            offset = getResources().getDimension(R.dimen.rdo10);
        return offset;
    }


    /**
     * Inner and non-static so it can read the activity's fragments list; it returns the prebuilt
     * instances rather than creating pages.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter{

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to 9, matching the tabButtons indices and the setCurrentItem
            // calls in the tab listener.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Always 10 here, the size of the list built in initFragments.
            return fragments.size();
        }
    }
}
