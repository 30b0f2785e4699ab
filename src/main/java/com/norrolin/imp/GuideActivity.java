/*
 * Shows a two-page swipeable guide only on the first launch and otherwise forwards straight to
 * HomeActivity. onCreate first checks a private preference flag; a non-zero value opens the home
 * screen and finishes, after which pager setup is skipped. On the first launch the flag is written
 * and a ViewPager of two guide fragments is built, with a transformer that fades and shrinks the
 * page being left behind.
 */
package com.norrolin.imp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norrolin.fragment.GuideOneFragment;
import com.norrolin.fragment.GuideTwoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来引导进入app的Activity，第一次安装运行app时跳出
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * Filled in setupPager and read by the adapter; onDestroy empties it and sets it to null.
     */
    private List<Fragment> pages;  //ViewPager需要的引导页画面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // On a later launch this starts HomeActivity and finishes: nothing more to set up then.
        checkFirstLaunch();
        if (isFinishing()) return;

        //设置ViewPager
        setupPager();
    }

    /**
     * 判断是否为第一次启动
     */
    private void checkFirstLaunch() {
        //个人偏好设置，看是不是第一次进入
        SharedPreferences preferences = getSharedPreferences("sp",MODE_PRIVATE);
        //如果非第一次运行，直接跳入HomeActivity
        if (preferences.getInt("first",0) != 0){
            // A non-zero value means an earlier launch already stored the flag; the default 0
            // means the key was never written.
            openHome();
        }
        //设置参数first为1
        else {
            // commit writes the flag synchronously before the guide shows, so any later launch
            // reads 1 and goes straight home.
            preferences.edit().putInt("first",1).commit();
        }
    }

    /**
     * 打开首页
     */
    private void openHome() {
        //转入主界面
        Intent intent = new Intent(GuideActivity.this,
                HomeActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so Back on the home screen does not
        // return here, and it lets onCreate see isFinishing.
        finish();
    }

    /**
     * 设置ViewPager
     */
    private void setupPager() {
        //取得ViewPager控件
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager_guide);
        // The true argument draws pages from last to first, so the page on the right is drawn
        // under the current one while it fades in place.
        pager.setPageTransformer(true,new DepthPageTransformer());

        //两个引导页画面
        pages = new ArrayList<>();
        GuideOneFragment fragment = new GuideOneFragment();
        pages.add(fragment);
        GuideTwoFragment fragment1 = new GuideTwoFragment();
        pages.add(fragment1);

        pager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));

    }

    /**
     * 销毁Activity时把fragment引用释放
      */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pages != null){
            pages.clear();
            pages = null;
        }
    }

    /**
     * viewpager适配器
     */
    public class GuidePagerAdapter extends FragmentPagerAdapter{


        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    /**
     * 引导页动画
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1);
                // Resets the values the (0,1] branch may have left, since the same view can move
                // from the right side to the left.
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // At position 0.5 the page is at half opacity, shifted back by half its width so
                // it stays in place, and scaled to 0.75 + 0.25 × 0.5 = 0.875; at position 1 it is
                // invisible at 0.75 scale.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }
}
