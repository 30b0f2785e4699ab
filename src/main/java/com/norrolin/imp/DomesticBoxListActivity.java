/*
 * Shows three fragment pages in a ViewPager, with a row of three radio buttons above it that stays
 * in step with the pager both ways. Checking a button slides an indicator image under that button,
 * switches the page and scrolls the button row. Swiping to a page checks the matching button. The
 * field currentCheckedRadioLeft keeps the indicator's last x offset between changes, so each slide
 * starts where the previous one ended. onCreate must build the fragment list before init, because
 * the adapter that init installs reads that list.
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

import com.norrolin.fragment.DomesticBoxChangZhanWithCountFragment;
import com.norrolin.fragment.DomesticBoxGenZongFragment;
import com.norrolin.fragment.DomesticOutBackAgainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 内贸单箱
 *
 */
public class DomesticBoxListActivity extends AppCompatActivity implements View.OnClickListener{


    //头部左侧按钮
    private ImageButton bt_titless_left;
    //头部标题文本
    private TextView title;

    /**
     * Created at the end of init, after the check listener that calls setCurrentItem on it is
     * registered.
     */
    private ViewPager mViewPager;//viewpage
    /**
     * Page order here defines the page index that radio button i and setCurrentItem(i) both refer
     * to.
     */
    private List<Fragment> mFFragments;//fragmengt页面集合

    private RadioGroup mClassifyGroup;//滑动标题
    private ImageView img;//标题下方的指示图

    private HorizontalScrollView scrollView; //滚动条

    /**
     * Index i holds the button for page i, and onPageSelected relies on that order.
     */
    private RadioButton[] radioButtons;

    /**
     * Starts at the float default 0.0f, so the first slide animation runs from 0 to the rdo1
     * dimension.
     */
    private float currentCheckedRadioLeft;//当前被选中的RadioButton距离左侧的距离

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic_box_list);

        // The adapter built inside init answers getItem and getCount from mFFragments, so the list
        // must exist first.
        initFragments();
        init();

        // This runs the group's check listener, which moves the indicator to the first button and
        // shows page 0, because init has already set both the listener and mViewPager.
        radioButtons[0].setChecked(true);

        currentCheckedRadioLeft = getCurrentCheckedRadioLeft();
    }

    /**
     * Adds the pages in a fixed order: index 0, 1 and 2 match the three radio buttons and the
     * pager positions used in the check listener.
     */
    private void initFragments(){
        mFFragments = new ArrayList<>();
        DomesticBoxChangZhanWithCountFragment changZhanFragment = new DomesticBoxChangZhanWithCountFragment(DomesticBoxListActivity.this);

        mFFragments.add(changZhanFragment);
        DomesticBoxGenZongFragment genZongFragment = new DomesticBoxGenZongFragment(DomesticBoxListActivity.this);
        mFFragments.add(genZongFragment);
        DomesticOutBackAgainFragment outBackAgainFragment = new DomesticOutBackAgainFragment(DomesticBoxListActivity.this);
        mFFragments.add(outBackAgainFragment);
    }

    private void init(){
        img = (ImageView) findViewById(R.id.domestic_box_img);

        bt_titless_left = (ImageButton) findViewById(R.id.bt_title_left);
        bt_titless_left.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title_text);
        title.setText("内贸单箱");

        scrollView = (HorizontalScrollView) findViewById(R.id.domestic_box_in_ScrollView);

        radioButtons = new RadioButton[3];
        radioButtons[0] = (RadioButton) findViewById(R.id.domestic_box_message);
        radioButtons[1] = (RadioButton) findViewById(R.id.domestic_box_genzong);
        radioButtons[2] = (RadioButton) findViewById(R.id.domestic_box_back_again);

        mClassifyGroup = (RadioGroup) findViewById(R.id.domestic_box_in_classify);
        // Each case uses the same steps and differs only in the target dimension and page index.
        mClassifyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //设置动画
                AnimationSet set = new AnimationSet(true);
                switch (checkedId){
                    case R.id.domestic_box_message:
                        //从当前选中位置移动到第一个按钮位置的动画
                        TranslateAnimation animation = new TranslateAnimation(currentCheckedRadioLeft,getResources().getDimension(R.dimen.rdo1),0,0);
                        set.addAnimation(animation);
                        set.setFillBefore(false);
                        set.setFillAfter(true);
                        set.setDuration(100);
                        img.startAnimation(set);

                        // setCurrentItem fires onPageSelected, which checks the same button again.
                        // setChecked(true) on an already checked button causes no change, so the
                        // listener does not run twice.
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.domestic_box_genzong:
                        //从当前选中位置移动到第二个按钮位置的动画
                        TranslateAnimation animation2 = new TranslateAnimation(currentCheckedRadioLeft,getResources().getDimension(R.dimen.rdo2),0,0);
                        set.addAnimation(animation2);
                        set.setFillBefore(false);
                        set.setFillAfter(true);
                        set.setDuration(100);
                        img.startAnimation(set);

                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.domestic_box_back_again:
                        //从当前选中位置移动到第三个按钮位置的动画
                        TranslateAnimation animation3 = new TranslateAnimation(currentCheckedRadioLeft,getResources().getDimension(R.dimen.rdo3),0,0);
                        set.addAnimation(animation3);
                        set.setFillBefore(false);
                        set.setFillAfter(true);
                        set.setDuration(100);
                        img.startAnimation(set);

                        mViewPager.setCurrentItem(2);
                        break;

                }
                // 记录当前按钮
                currentCheckedRadioLeft = getCurrentCheckedRadioLeft();
                // Scrolls the row so the checked button sits one rdo2 offset in from the left. For
                // the first button the target is rdo1 minus rdo2, and HorizontalScrollView clamps
                // a target below 0 to 0.
                scrollView.smoothScrollTo((int) currentCheckedRadioLeft - (int)getResources().getDimension(R.dimen.rdo2),0);

            }
        });
        mViewPager = (ViewPager) findViewById(R.id.domestic_box_list_viewpager);
        // With only three pages, a limit of 3 keeps every fragment alive while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new DomesticBoxPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the button whose index equals the page position is checked, and the
                // RadioGroup unchecks the others.
                for(int i =0;i < radioButtons.length;i++){
                    if(position == i){
                        radioButtons[i].setChecked(true);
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
            case R.id.bt_title_left://头部左侧按钮
                finish();
                break;

        }
    }

    /**
     * 获取当前被选中的 RadioButton距离左侧的距离
     * @return
     */
    private float getCurrentCheckedRadioLeft () {
        // The buttons are tested in order, so the first checked one wins. The method returns 0.0f
        // when no button is checked.
        if (radioButtons[0].isChecked()) {
            return getResources().getDimension(R.dimen.rdo1);
        }else if(radioButtons[1].isChecked()){
            return getResources().getDimension(R.dimen.rdo2);
        }else if(radioButtons[2].isChecked()){
            return getResources().getDimension(R.dimen.rdo3);
        }

        return 0.0f;
    }

    /**
     * Serves pages directly from the activity's mFFragments list.
     */
    public class DomesticBoxPagerAdapter extends FragmentPagerAdapter{
        public DomesticBoxPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFFragments.size();
        }
    }


}
