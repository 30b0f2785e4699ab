/*
 * Shows eight export document lists as pages of a ViewPager and keeps them in step with a row of
 * eight radio tabs in a horizontal scroll view, with an image cursor that slides under the checked
 * tab. Index j is shared: fragments[j], radioButtons[j] and pager item j must stand for the same
 * tab, and both listeners rely on that. Checking a tab animates the cursor from the stored offset
 * to that tab's dimension, moves the pager and scrolls the strip. Swiping the pager checks the
 * matching tab, which runs the same path. onCreate must build the fragment list before the views,
 * because the adapter reads it, and must check the first tab only after the listeners exist.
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

import com.norrolin.fragment.ForeignOutLihuoFragment;
import com.norrolin.fragment.ForeignOutCangdanFragment;
import com.norrolin.fragment.CustomsReleaseFragment;
import com.norrolin.fragment.DockInfoFragment;
import com.norrolin.fragment.ForeignOutLoadListFragment;
import com.norrolin.fragment.ForeignOutWailiFragment;
import com.norrolin.fragment.ForeignOutXincangdanLoadFragment;
import com.norrolin.fragment.ArrivalReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 出口外贸单票列表Activity
 */
public class ForeignTradeOutActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageButton backButton;                 //上一步按钮
    private TextView titleText;                     //标题文本框
    private ViewPager viewPager;                    //出口单据列表viewpager
    private RadioButton[] radioButtons;             //出口单据类别单选按钮
    private HorizontalScrollView scrollView;        //单据类别按钮所在的水平滚动视图
    private int screenWidth;                        //用来获取屏幕宽度
    private ImageView cursorImage;                  //cursor imageview所在控件
    /**
     * Holds the x position, in pixels from the dimension resources, that the cursor was last
     * animated to; each tab change starts its animation here and then replaces it.
     */
    private float cursorOffset;                     //cursor偏移量
    private RadioGroup tabGroup;                    //单据类型按钮组

    /**
     * Built once in initFragments; the adapter hands out these same instances by index, so the
     * order here fixes which page each tab shows.
     */
    private List<Fragment> fragments;               //单据列表fragment列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_foreign_outlist);

        // Reads the display width in pixels into screenWidth before any view is set up.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        // Must run before initViews, which installs an adapter whose getItem and getCount read
        // this list.
        initFragments();                    //初始化fragment列表
        initViews();                        //初始化界面元素

        // The group listener is already installed, so if the button was not already checked in the
        // layout this fires it: the cursor animates from the field's default 0 to rdo1, the pager
        // goes to item 0 and the offset is recomputed.
        radioButtons[0].setChecked(true);   //默认选中第一项
        // Sets the offset from the checked tab even when the listener did not fire, so the next
        // animation starts at rdo1.
        cursorOffset = computeCursorOffset();
    }

    /**
     * 初始化单据列表fragemnts
     */
    private void initFragments() {
        // The order here must match radioButtons and the listener's setCurrentItem indices:
        // position 0 is the first tab, 7 the last.
        fragments = new ArrayList<>();
        ForeignOutCangdanFragment cangdanFragment = new ForeignOutCangdanFragment(this);
        fragments.add(cangdanFragment);
        DockInfoFragment dockFragment = new DockInfoFragment(this);
        fragments.add(dockFragment);
        ForeignOutLihuoFragment lihuoFragment = new ForeignOutLihuoFragment(this);
        fragments.add(lihuoFragment);
        ForeignOutLoadListFragment loadListFragment = new ForeignOutLoadListFragment(this);
        fragments.add(loadListFragment);
        ArrivalReportFragment arrivalFragment = new ArrivalReportFragment(this);
        fragments.add(arrivalFragment);
        CustomsReleaseFragment customsFragment = new CustomsReleaseFragment(this);
        fragments.add(customsFragment);
        ForeignOutXincangdanLoadFragment xincangdanLoadFragment = new ForeignOutXincangdanLoadFragment(this);
        fragments.add(xincangdanLoadFragment);
        ForeignOutWailiFragment wailiFragment = new ForeignOutWailiFragment(this);
        fragments.add(wailiFragment);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //设置光标
        cursorImage = (ImageView) findViewById(R.id.img2);

        backButton = (ImageButton) findViewById(R.id.bt_title_left);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("出口外贸单票列表");

        scrollView = (HorizontalScrollView) findViewById(R.id.foreign_out_ScrollView);


        // Eight slots, one per page; a button's index is the page it stands for in onPageSelected.
        radioButtons = new RadioButton[8];
        radioButtons[0] = (RadioButton) findViewById(R.id.foreign_out_cangdan);
        radioButtons[1] = (RadioButton) findViewById(R.id.foreign_out_matou);
        radioButtons[2] = (RadioButton) findViewById(R.id.foreign_out_lihuo);
        radioButtons[3] = (RadioButton) findViewById(R.id.foreign_out_load_list);
        radioButtons[4] = (RadioButton) findViewById(R.id.foreign_out_xincandan);
        radioButtons[5] = (RadioButton) findViewById(R.id.foreign_out_customs);
        radioButtons[6] = (RadioButton) findViewById(R.id.foreign_out_xincangdan_load);
        radioButtons[7] = (RadioButton) findViewById(R.id.foreign_out_waili);


        //单据类型选择按钮组切换
        tabGroup = (RadioGroup) findViewById(R.id.foreign_out_classify);
        // Runs for clicks and for the checks made by onPageSelected; viewPager is assigned further
        // down, which is enough because the first check happens only after initViews returns.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A new set for each change; the true argument makes its animations share the
                // set's interpolator.
                AnimationSet animatedSet = new AnimationSet(true);
                switch (checkedId) {
                    case R.id.foreign_out_cangdan:
                        // TranslateAnimation moves only the drawing of the cursor along x, from
                        // the previous offset to this tab's dimension; setFillAfter(true) keeps it
                        // drawn at the end point after the 100 ms run, since the view itself never
                        // moves.
                        animatedSet.addAnimation(new TranslateAnimation(cursorOffset,
                                getResources().getDimension(R.dimen.rdo1),
                                0, 0));
                        animatedSet.setFillBefore(false);
                        animatedSet.setFillAfter(true);
                        animatedSet.setDuration(100);
                        cursorImage.startAnimation(animatedSet);
                        //设置当前项
                        viewPager.setCurrentItem(0);
                        break;
                    // Each remaining case repeats the first with its own dimension and page index;
                    // the dimension, the page and the button index must stay aligned.
                    case R.id.foreign_out_matou:
                        animatedSet.addAnimation(new TranslateAnimation(cursorOffset,
                                getResources().getDimension(R.dimen.rdo2),
                                0, 0));
                        animatedSet.setFillBefore(false);
                        animatedSet.setFillAfter(true);
                        animatedSet.setDuration(100);
                        cursorImage.startAnimation(animatedSet);
                        //设置当前项
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.foreign_out_lihuo:
                        animatedSet.addAnimation(new TranslateAnimation(cursorOffset,
                                getResources().getDimension(R.dimen.rdo3),
                                0, 0));
                        animatedSet.setFillBefore(false);
                        animatedSet.setFillAfter(true);
                        animatedSet.setDuration(100);
                        cursorImage.startAnimation(animatedSet);
                        //设置当前项
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.foreign_out_load_list:
                        animatedSet.addAnimation(new TranslateAnimation(cursorOffset,
                                getResources().getDimension(R.dimen.rdo4),
                                0, 0));
                        animatedSet.setFillBefore(false);
                        animatedSet.setFillAfter(true);
                        animatedSet.setDuration(100);
                        cursorImage.startAnimation(animatedSet);
                        //设置当前项
                        viewPager.setCurrentItem(3);
                        break;
                        // Selects page 4, the fifth fragment added in initFragments.
                        case R.id.foreign_out_xincandan:
                        animatedSet.addAnimation(new TranslateAnimation(cursorOffset,
                                getResources().getDimension(R.dimen.rdo5),
                                0, 0));
                        animatedSet.setFillBefore(false);
                        animatedSet.setFillAfter(true);
                        animatedSet.setDuration(100);
                        cursorImage.startAnimation(animatedSet);
                        //设置当前项
                        viewPager.setCurrentItem(4);
                        break;
                    case R.id.foreign_out_customs:
                        animatedSet.addAnimation(new TranslateAnimation(cursorOffset,
                                getResources().getDimension(R.dimen.rdo6),
                                0, 0));
                        animatedSet.setFillBefore(false);
                        animatedSet.setFillAfter(true);
                        animatedSet.setDuration(100);
                        cursorImage.startAnimation(animatedSet);
                        //设置当前项
                        viewPager.setCurrentItem(5);
                        break;
                    case R.id.foreign_out_xincangdan_load:
                        animatedSet.addAnimation(new TranslateAnimation(cursorOffset,
                                getResources().getDimension(R.dimen.rdo7),
                                0, 0));
                        animatedSet.setFillBefore(false);
                        animatedSet.setFillAfter(true);
                        animatedSet.setDuration(100);
                        cursorImage.startAnimation(animatedSet);
                        //设置当前项
                        viewPager.setCurrentItem(6);
                        break;
                    case R.id.foreign_out_waili:
                        animatedSet.addAnimation(new TranslateAnimation(cursorOffset,
                                getResources().getDimension(R.dimen.rdo8),
                                0, 0));
                        animatedSet.setFillBefore(false);
                        animatedSet.setFillAfter(true);
                        animatedSet.setDuration(100);
                        cursorImage.startAnimation(animatedSet);
                        //设置当前项
                        viewPager.setCurrentItem(7);
                        break;
                }
                // Recomputed after the switch so the next tab change animates from where this one
                // ended; an id that matches no case leaves the cursor where it was but still
                // updates the offset.
                cursorOffset = computeCursorOffset();
                // Scrolls the strip so its left edge sits the rdo2 dimension short of the new
                // cursor position; if the offset were 500 px and rdo2 120 px, the strip scrolls to
                // x 380. The scroll view clamps targets outside its range, such as a negative one.
                scrollView.smoothScrollTo((int) cursorOffset - (int) getResources().getDimension(R.dimen.rdo2), 0);
            }
        });


        //单据类型列表展示（出口外贸单票列表）
        viewPager = (ViewPager) findViewById(R.id.foreign_trade_outlist_viewpager);
        //根据fragment数目设置左右分出limit
        viewPager.setOffscreenPageLimit(8);
        // With the offscreen limit of 8 and only eight pages, every page stays created once built,
        // so swiping back does not rebuild a list.
        viewPager.setAdapter(new TradeOutPagerAdapter(getSupportFragmentManager()));
        // Swipes reach the tabs through here and tab clicks reach the pager through the group
        // listener; the two do not loop, because checking an already checked button fires no
        // change.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //单选按钮跟随开启
                //遍历单选按钮，看是不是跟当前项一致
                for (int j = 0; j < radioButtons.length; j++) {
                    // Only the button whose index equals the page is checked, which runs the group
                    // listener to move the cursor and scroll the strip; a position of 8 or more
                    // matches nothing.
                    if (position == j) {
                        radioButtons[j].setChecked(true);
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
        // Only the title bar's back button is handled; it closes this activity.
        switch (v.getId()) {
            case R.id.bt_title_left:
                this.finish();
                break;
        }
    }

    /**
     * 计算光标应有的偏移量
     *
     * @return float 返回用来设定水平偏移量的浮点数
     */
    private float computeCursorOffset() {
        // Tests the buttons in tab order and returns the dimension of the first checked one, or 0
        // when none is checked.
        if (radioButtons[0].isChecked()){
            return getResources().getDimension(R.dimen.rdo1);
        }else if (radioButtons[1].isChecked()){
            return getResources().getDimension(R.dimen.rdo2);
        }else if (radioButtons[2].isChecked()){
            return getResources().getDimension(R.dimen.rdo3);
        }else if (radioButtons[3].isChecked()){
            return getResources().getDimension(R.dimen.rdo4);
        }else if (radioButtons[4].isChecked()){
            return getResources().getDimension(R.dimen.rdo5);
        }else if (radioButtons[5].isChecked()){
            return getResources().getDimension(R.dimen.rdo6);
        }else if (radioButtons[6].isChecked()){
            return getResources().getDimension(R.dimen.rdo7);
        }else if (radioButtons[7].isChecked()){
            return getResources().getDimension(R.dimen.rdo8);
        }
        return 0;
    }

    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter keeps each fragment it has
     * attached in the FragmentManager and calls getItem only when a page is first needed.
     */
    public class TradeOutPagerAdapter extends FragmentPagerAdapter {


        public TradeOutPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Eight, matching radioButtons; adding a page also needs a button, a case in the group
            // listener and a dimension.
            return fragments.size();
        }
    }
}
