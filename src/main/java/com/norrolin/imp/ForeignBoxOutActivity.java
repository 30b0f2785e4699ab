/*
 * Hosts nine fragment pages in a ViewPager and a horizontally scrolling row of nine radio buttons
 * that acts as their tab bar, with an underline image marking the current tab. Checking a tab
 * animates the underline from its stored offset to that tab's dimension, switches the pager to the
 * page at the same index and scrolls the tab row. Swiping the pager checks the matching tab, which
 * runs that same path, so both inputs stay in step. The shared state is the fragment list, the tab
 * array and indicatorOffset, and the tab order, fragment order and switch indices must all agree.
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

import com.norrolin.fragment.BoxOutCustomsCheckFragment;
import com.norrolin.fragment.TradeOutCustomsPassFragment;
import com.norrolin.fragment.ForeignBoxOutMatouFragment;
import com.norrolin.fragment.BoxOutGenzongFragment;
import com.norrolin.fragment.BoxOutLoadListFragment;
import com.norrolin.fragment.BoxOutTallyReportFragment;
import com.norrolin.fragment.ExternalReviewReleaseFragment;
import com.norrolin.fragment.LoadPassFragment;
import com.norrolin.fragment.NewManifestArrivalFragment;

import java.util.ArrayList;
import java.util.List;

public class ForeignBoxOutActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private ImageView indicator;
    private HorizontalScrollView tabScrollView;
    private ImageButton backButton;
    private TextView titleText;
    /**
     * Horizontal position the underline was last animated to, used as the start of the next
     * animation; it stays 0 until a tab is first checked.
     */
    private float indicatorOffset;

    private RadioGroup tabGroup;
    /**
     * Index i here must be the tab for page i of the pager and fragment i of the list, because
     * onPageSelected maps positions to tabs by array index.
     */
    private RadioButton[] tabButtons;
    /**
     * Built once in onCreate and handed out by FragmentAdapter, so the pager shows these exact
     * instances.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgeign_box_outlist);
        // Must run before initViews, because initViews sets the adapter and the adapter's getCount
        // and getItem read this list.
        initFragments();
        initViews();
         //默认选中第一个标签
        tabButtons[0].setChecked(true);
        // The group listener is attached by now, so the check above has already animated the
        // underline and selected page 0; this keeps the offset equal to the first tab's dimension.
        indicatorOffset = getCheckedTabOffset();
    }
    private void initFragments() {
        fragments = new ArrayList<>();
        // Each page is built with a reference to this activity, and the order of the adds fixes
        // the page index.
        BoxOutLoadListFragment loadListFragment = new BoxOutLoadListFragment(ForeignBoxOutActivity.this);
        fragments.add(loadListFragment);
        ForeignBoxOutMatouFragment matouFragment = new ForeignBoxOutMatouFragment(ForeignBoxOutActivity.this);
        fragments.add(matouFragment);
        BoxOutGenzongFragment genzongFragment = new BoxOutGenzongFragment(ForeignBoxOutActivity.this);
        fragments.add(genzongFragment);
        NewManifestArrivalFragment manifestArrivalFragment = new NewManifestArrivalFragment(ForeignBoxOutActivity.this );
        fragments.add(manifestArrivalFragment);
        BoxOutCustomsCheckFragment customsCheckFragment = new BoxOutCustomsCheckFragment(ForeignBoxOutActivity.this);
        fragments.add(customsCheckFragment);
        TradeOutCustomsPassFragment customsPassFragment = new TradeOutCustomsPassFragment(ForeignBoxOutActivity.this);
        fragments.add(customsPassFragment);
        LoadPassFragment loadPassFragment = new LoadPassFragment(ForeignBoxOutActivity.this);
        fragments.add(loadPassFragment);
        ExternalReviewReleaseFragment releaseFragment = new ExternalReviewReleaseFragment(ForeignBoxOutActivity.this);
        fragments.add(releaseFragment);
        BoxOutTallyReportFragment tallyReportFragment = new BoxOutTallyReportFragment(ForeignBoxOutActivity.this);
        fragments.add(tallyReportFragment);
    }
    private void initViews() {
        indicator = (ImageView) findViewById(R.id.img4);//下划线
        backButton = (ImageButton) findViewById(R.id.bt_title_left);//返回键
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text);//标题名字
        titleText.setText("出口外贸单箱列表");

        tabScrollView = (HorizontalScrollView) findViewById(R.id.foreign_box_out_ScrollView);//水平滚动视图
        //RadioButton集合
        tabButtons = new RadioButton[9];
        tabButtons[0] = (RadioButton) findViewById(R.id.foreign_box_out_load_list);     //装运清单
        tabButtons[1] = (RadioButton) findViewById(R.id.foreign_box_out_matou);         //码头录入
        tabButtons[2] = (RadioButton) findViewById(R.id.foreign_box_out_genzong);       //跟踪信息
        tabButtons[3] = (RadioButton) findViewById(R.id.foreign_box_out_yundi);         //运抵录入
        tabButtons[4] = (RadioButton) findViewById(R.id.foreign_box_out_customs_check); //关锁检查
        tabButtons[5] = (RadioButton) findViewById(R.id.foreign_box_out_customs_pass);  //海关放行
        tabButtons[6] = (RadioButton) findViewById(R.id.foreign_box_out_loadpass);      //装船放行
        tabButtons[7] = (RadioButton) findViewById(R.id.foreign_box_out_waili);         //外理联网放行
        tabButtons[8] = (RadioButton) findViewById(R.id.foreign_box_out_liuo);          //理货报告
        tabGroup = (RadioGroup) findViewById(R.id.foreign_box_out_classify);

            //标签集合选中事件
            tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A fresh set is built on each change, because the animation always starts at the
                // current indicatorOffset and ends at the new tab's position.
                AnimationSet as = new AnimationSet(true);
                switch (checkedId) {
                    case R.id.foreign_box_out_load_list://装运清单
                        // Moves the underline only horizontally, from the old offset to this tab's
                        // dimension, for example from rdo1 to rdo2 when going from the first tab
                        // to the second.
                        as.addAnimation(new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo1),
                                0, 0));
                        as.setFillBefore(false);
                        // The translation changes only how the underline is drawn, not where it is
                        // laid out, so the end position is kept on screen and tracked separately
                        // in indicatorOffset.
                        as.setFillAfter(true);
                        as.setDuration(100);
                        indicator.startAnimation(as);
                        // When this change was started by a swipe, the pager is already on this
                        // page.
                        viewPager.setCurrentItem(0);
                        break;

                    case R.id.foreign_box_out_matou://码头录入
                        as.addAnimation(new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo2),
                                0, 0));
                        as.setFillBefore(false);
                        as.setFillAfter(true);
                        as.setDuration(100);
                        indicator.startAnimation(as);
                        viewPager.setCurrentItem(1);
                        break;

                    case R.id.foreign_box_out_genzong://跟踪信息
                        as.addAnimation(new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo3),
                                0, 0));
                        as.setFillBefore(false);
                        as.setFillAfter(true);
                        as.setDuration(100);
                        indicator.startAnimation(as);
                        viewPager.setCurrentItem(2);
                        break;

                    case R.id.foreign_box_out_yundi://运抵录入
                        as.addAnimation(new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo4),
                                0, 0));
                        as.setFillBefore(false);
                        as.setFillAfter(true);
                        as.setDuration(100);
                        indicator.startAnimation(as);
                        viewPager.setCurrentItem(3);
                        break;

                    case R.id.foreign_box_out_customs_check://关锁检查
                        as.addAnimation(new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo5),
                                0, 0));
                        as.setFillBefore(false);
                        as.setFillAfter(true);
                        as.setDuration(100);
                        indicator.startAnimation(as);
                        viewPager.setCurrentItem(4);
                        break;

                    case R.id.foreign_box_out_customs_pass://海关放行
                        as.addAnimation(new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo6),
                                0, 0));
                        as.setFillBefore(false);
                        as.setFillAfter(true);
                        as.setDuration(100);
                        indicator.startAnimation(as);
                        viewPager.setCurrentItem(5);
                        break;

                    case R.id.foreign_box_out_loadpass://装船放行
                        as.addAnimation(new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo7),
                                0, 0));
                        as.setFillBefore(false);
                        as.setFillAfter(true);
                        as.setDuration(100);
                        indicator.startAnimation(as);
                        viewPager.setCurrentItem(6);
                        break;

                    case R.id.foreign_box_out_waili://外理联网放行
                        as.addAnimation(new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo8),
                                0, 0));
                        as.setFillBefore(false);
                        as.setFillAfter(true);
                        as.setDuration(100);
                        indicator.startAnimation(as);
                        viewPager.setCurrentItem(7);
                        break;

                    case R.id.foreign_box_out_liuo://理货报告
                        as.addAnimation(new TranslateAnimation(indicatorOffset, getResources().getDimension(R.dimen.rdo9),
                                0, 0));
                        as.setFillBefore(false);
                        as.setFillAfter(true);
                        as.setDuration(100);
                        indicator.startAnimation(as);
                        viewPager.setCurrentItem(8);
                        break;

                    default:
                        // An unknown id moves neither the underline nor the pager, but the offset
                        // and scroll below still run.
                        break;
                }
                // Read after the group has updated its checked state, so this is the new tab's
                // dimension, the starting point for the next animation.
                indicatorOffset = getCheckedTabOffset();
                // Scrolls the tab row so the checked tab sits about one rdo2 to the right of the
                // row's left edge; for the fifth tab the target is rdo5 minus rdo2.
                tabScrollView.smoothScrollTo((int) indicatorOffset - ((int) getResources()
                        .getDimension(R.dimen.rdo2)), 0);
            }
        });
        //ViewPager
        viewPager = (ViewPager) findViewById(R.id.foreign_box_outlist_viewpager);
        // A limit of nine on each side of the current page keeps all nine pages alive once they
        // are created, so switching tabs does not rebuild their views.
        viewPager.setOffscreenPageLimit(9);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));

        //页面改变事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the tab whose index equals the page position starts the group listener,
                // which moves the underline and scrolls the tab row; a position outside 0 to 8
                // checks nothing.
                for (int i = 0; i < tabButtons.length; i++) {
                    if (position == i){
                        tabButtons[i].setChecked(true);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
            }
    /**
     * Inner class so it can read the activity's fragment list, and the page count follows that
     * list's size.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page it has not already added to the
            // fragment manager, so each stored instance serves one position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    @Override
    public void onClick(View v) {
        // Only the title bar's back button is handled, and it closes this screen.
        switch (v.getId()) {
            case R.id.bt_title_left://返回键
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Returns the dimension of the first checked tab, checked in index order from 0 to 8, or 0
     * when no tab is checked, as with an unknown id in the listener.
     */
    private float getCheckedTabOffset() {
        return tabButtons[0].isChecked() ? getResources().getDimension(R.dimen.rdo1)
                : tabButtons[1].isChecked() ? getResources().getDimension(R.dimen.rdo2)
                : tabButtons[2].isChecked() ? getResources().getDimension(R.dimen.rdo3)
                : tabButtons[3].isChecked() ? getResources().getDimension(R.dimen.rdo4)
                : tabButtons[4].isChecked() ? getResources().getDimension(R.dimen.rdo5)
                : tabButtons[5].isChecked() ? getResources().getDimension(R.dimen.rdo6)
                : tabButtons[6].isChecked() ? getResources().getDimension(R.dimen.rdo7)
                : tabButtons[7].isChecked() ? getResources().getDimension(R.dimen.rdo8)
                : tabButtons[8].isChecked() ? getResources().getDimension(R.dimen.rdo9)
                : 0;
    }
}
