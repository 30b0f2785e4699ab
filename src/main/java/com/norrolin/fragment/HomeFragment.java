/*
 * Builds a home screen from a grid of fifteen query tiles and a banner pager whose image URLs
 * arrive in a network response. onCreateView fills the grid, then hands dataHandler and the code
 * 311 to HttpRequests.postRequest. DataHandler's 311 case parses the URL list, builds one
 * ImageView and one dot per URL, and starts a scheduler that advances the pager every three
 * seconds through PageHandler. Grid clicks read the static BaseApplication.debugEnabled flag,
 * which onResume and some handler cases write. currentPage is shared by the scheduler thread, the
 * page listener and PageHandler.
 */
package com.norrolin.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrolin.adapter.PictureGridAdapter;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.CargoPortActivity;
import com.norrolin.imp.CustomCheckActivity;
import com.norrolin.imp.DangerousGoodsActivity;
import com.norrolin.imp.DomesticBoxActivicy;
import com.norrolin.imp.DomesticTradeActivity;
import com.norrolin.imp.ElectronChangBillActivity;
import com.norrolin.imp.ForeignBoxActivity;
import com.norrolin.imp.ForeignTradeActivity;
import com.norrolin.imp.HomeActivity;
import com.norrolin.imp.IceBoxActivity;
import com.norrolin.imp.LoadListMessageActivity;
import com.norrolin.imp.LoadPassActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.NationalCheckPassActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.ReportPassActivity;
import com.norrolin.imp.XinCanYunDiActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment-首页
 */
public class HomeFragment extends TextFragment {
    /**
     * Inflated once in onCreateView. The grid, pager and dot container are all looked up inside
     * it, so it must be set before initGrid or setupViewPager runs.
     */
    private View rootView;

    private PictureGridAdapter adapter;
    private LoadingDialog loader;
    private GridView gridView;

    private ViewPager viewPager;
    /**
     * Index of the banner to show next. AutoScrollTask writes it on the scheduler thread,
     * onPageSelected writes it on the UI side, and PageHandler reads it to move the pager.
     */
    private int currentPage = 0;
    private LinearLayout dotsLayout;

    /**
     * Holds one ImageView per banner URL. The pager adapter reuses these views instead of creating
     * new ones, and the count of entries sets the page count and the modulus for auto-scroll.
     */
    private List<ImageView> bannerViews;
    /**
     * Holds the inner dot view of each inflated dots layout, in the same order as bannerViews, so
     * a page index also picks its dot.
     */
    private ArrayList<View> dotViews;
    /**
     * Null until the first banner response is handled, and reset to null in onDestroy.
     * onPageSelected only restarts scrolling while this is non-null.
     */
    private ScheduledExecutorService scheduler;
    private Boolean flag = false;

    private BaseApplication app;

    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;
    /**
     * Both handlers are created without a Looper argument, so each is bound to the looper of the
     * thread that constructs the fragment, and their handleMessage runs there.
     */
    private Handler pageHandler = new PageHandler(this);
    private Handler dataHandler = new DataHandler(this);

    /**
     * Moves the pager on the handler's thread after AutoScrollTask has already advanced
     * currentPage. The WeakReference lets the fragment be collected while messages are still
     * queued.
     */
    private static class PageHandler extends Handler {
        private WeakReference<HomeFragment> fragmentRef;

        public PageHandler(HomeFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeFragment slidePageFragment = fragmentRef.get();
            slidePageFragment.viewPager.setCurrentItem(slidePageFragment.currentPage);
        }
    }

    /**
     * Dispatches on msg.what. Code 311 is the same value passed with the banner request in
     * onCreateView.
     */
    public static class DataHandler extends Handler {
        private WeakReference<HomeFragment> fragmentRef;

        public DataHandler(HomeFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            HomeFragment slidePageFragment = fragmentRef.get();
            // A collected fragment makes get() return null, and the message is then dropped.
            if (slidePageFragment != null) {
                switch (msg.what) {
                    // Code 500 is matched but takes no action. Codes 511 and 510 each show a fixed
                    // toast.
                    case 500:
                        break;
                    case 511:
                        ToastUtils.showToast(slidePageFragment.getActivity(), "鉴权失败！");
                        break;
                    case 510:
                        ToastUtils.showToast(slidePageFragment.getActivity(), "该账号已被锁定！");
                        break;
                    case 501:
                        // Codes 501 and 312 set the static flag that every grid tile checks before
                        // it opens its screen.
                        BaseApplication.debugEnabled = false;
                        break;
                    case 312:
                        BaseApplication.debugEnabled = true;
                        break;
                    case 311:
                        // banner image URLs
                        Gson gson = new Gson();
                        String str1 = (String) msg.obj;
                        JSONObject jsonObject = null;
                        try {
                            // The response must be a JSON object whose "rows" value is a JSON
                            // array of strings. Gson turns that array into the list, for example
                            // ["u1","u2"] gives two banners and two dots.
                            jsonObject = new JSONObject(str1);
                            List<String> tags = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<String>>() {
                            }.getType());

                            // The pager is built first because startAutoScroll's task uses
                            // bannerViews and viewPager.
                            slidePageFragment.setupViewPager(tags);
                            slidePageFragment.startAutoScroll();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception E){
                            E.printStackTrace();
                        }

                        break;
                }
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_main, null);

        app = (BaseApplication) getActivity().getApplication();

        imageLoader = ImageLoader.getInstance();
        // The same placeholder image is used while loading, for an empty URI and on failure.
        // Images are cached on disc but not in memory and decoded as RGB_565, two bytes per pixel
        // instead of four for ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.top_banner_android)
                .showImageForEmptyUri(R.mipmap.top_banner_android)
                .showImageOnFail(R.mipmap.top_banner_android)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // The grid is ready before the network call, so tiles work even if the banner request
        // never answers.
        initGrid();
        Log.e("测试图片","11111111111111111111");
        HttpRequests.postRequest(app.getRequestQueue(), "http://cargo-tracking.example/logistics/ad/getAd?",
                new String[]{}, new String[]{}, dataHandler, 311);

        return rootView;
    }


    private void initGrid() {
        loader = new LoadingDialog(getActivity());
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        adapter = createAdapter();
        gridView.setAdapter(adapter);
        gridView.setFocusable(false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked tile's title selects the action. A title with no matching case does
                // nothing, because the switch has no default.
                switch (adapter.pictures.get(position).getTitle()){
                    case "船期查询":
                        // With debugEnabled true, this first tile switches HomeActivity's tab
                        // instead of starting an activity. With it false, every tile shows a toast
                        // and opens LoginActivity.
                        if (BaseApplication.debugEnabled) {
                            HomeActivity.selectTab(R.id.rb_sailing_date);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "集港动态":
                        // The remaining cases all follow one pattern: when the flag is set, the
                        // fragment starts the tile's own activity; otherwise a toast is shown and
                        // LoginActivity is started from the host activity.
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), CargoPortActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "QQCT、QQCTU、QQCTN单票":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), ForeignTradeActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "QQCT、QQCTU、QQCTN单箱":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), ForeignBoxActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "大港董家口单票":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), DomesticTradeActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "大港董家口单箱":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), DomesticBoxActivicy.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "运抵报告":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), XinCanYunDiActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "报关单放行":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), ReportPassActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "国检进口放行":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), NationalCheckPassActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "危险品库":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), DangerousGoodsActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "冻柜测温":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), IceBoxActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "装载放行":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), LoadPassActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "QQCT海关查验":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), CustomCheckActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "电子改单":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), ElectronChangBillActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "装箱单信息":
                        if (BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), LoadListMessageActivity.class);
                            HomeFragment.this.startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), "请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Creates new view lists and wires the page listener before addBanners fills them. The
     * listener needs dotViews, which exists from this point on.
     */
    private void setupViewPager(List<String> tags) {
        bannerViews = new ArrayList<>();
        dotViews = new ArrayList<View>();
        viewPager = (ViewPager) rootView.findViewById(R.id.vp);
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.home_main_dotslist);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        addBanners(tags);
    }

    /**
     * Each URL adds a banner view and a dot together, so both lists stay the same length. If
     * getActivity() returns null, that URL is skipped for both.
     */
    private void addBanners(List<String> tags) {
        for (int i = 0; i < tags.size(); ++i) {
            if (this.getActivity() != null) {
                ImageView imageView = new ImageView(this.getActivity());
                // The image loads into the view asynchronously, and the placeholder shows until it
                // arrives.
                imageLoader.displayImage(tags.get(i), imageView, imageOptions);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bannerViews.add(imageView);
                View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dots_view, null);
                View dot = view.findViewById(R.id.dot);
                dotsLayout.addView(view);
                dotViews.add(dot);
            }
        }

        // The first dot is only highlighted when there are at least two banners. A single banner
        // leaves its dot in the layout's default look.
        if (dotViews != null && dotViews.size() > 1) {
            dotViews.get(0).setBackgroundResource(R.drawable.dot_focused);
        }

        // The adapter is attached only after bannerViews is filled, because getCount reads its
        // size.
        viewPager.setAdapter(new BannerPagerAdapter());

    }

    /**
     * Any running scheduler is stopped first, so only one timer ever drives the pager. Each call
     * restarts the three-second countdown from zero.
     */
    private void startAutoScroll() {
        //启动线程监听viewpager，自动滚动
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first run comes 3 seconds after scheduling, then one every 3 seconds, all on the
        // scheduler's own thread.
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 3, 3, TimeUnit.SECONDS);
    }

    /**
     * titles and img are paired by index, fifteen each, so tile n shows titles[n] with img[n].
     * Each title must match a case in initGrid's switch exactly, or clicking that tile does
     * nothing.
     */
    public PictureGridAdapter createAdapter() {
        String[] titles = {"船期查询", "集港动态", "QQCT、QQCTU、QQCTN单票", "QQCT、QQCTU、QQCTN单箱",
                "大港董家口单票", "大港董家口单箱", "运抵报告", "报关单放行", "国检进口放行", "危险品库", "冻柜测温", "装载放行", "QQCT海关查验","电子改单","装箱单信息"};
        int[] img = {R.mipmap.m01, R.mipmap.m02, R.mipmap.m05, R.mipmap.m06, R.mipmap.m07,
                R.mipmap.m08, R.mipmap.m10, R.mipmap.m11, R.mipmap.m12, R.mipmap.m17, R.mipmap.m18, R.mipmap.m19, R.mipmap.m20,R.mipmap.m09,R.mipmap.m03};

        PictureGridAdapter adapter = new PictureGridAdapter(titles, img, getActivity());
        return adapter;
    }

    /**
     * Keeps the dot highlight in step with the pager and resets the auto-scroll timer on every
     * page change.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Index of the dot currently highlighted. It starts at 0 to match the first dot that
         * addBanners highlights.
         */
        private int lastPosition = 0;

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int currentPosition) {
            // Syncs currentPage so the next automatic step continues from the page the user swiped
            // to.
            currentPage = currentPosition;
            // The old dot goes back to normal before the new one is focused. On a move from page 0
            // to 1, dot 0 turns normal and dot 1 turns focused.
            dotViews.get(lastPosition).setBackgroundResource(
                    R.drawable.dot_normal);
            dotViews.get(currentPosition).setBackgroundResource(
                    R.drawable.dot_focused);
            lastPosition = currentPosition;
            // setCurrentItem from PageHandler also lands here, so automatic and manual changes
            // both restart the 3-second wait. After onDestroy the scheduler is null and nothing
            // restarts.
            if (scheduler != null) {
                startAutoScroll();
            }
        }

    }

    private class AutoScrollTask implements Runnable {
        public void run() {
            // The increment and the message send happen while holding the viewPager monitor.
            synchronized (viewPager) {
                // Wraps around after the last banner. With 3 banners, currentPage 2 becomes
                // (2+1)%3 = 0.
                currentPage = (currentPage + 1) % bannerViews.size();
                // The pager is not touched on this thread. The message only asks PageHandler to
                // apply currentPage on its own thread.
                pageHandler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Serves the prebuilt views in bannerViews instead of inflating pages, so a page's view is the
     * ImageView itself and isViewFromObject compares identity.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bannerViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Only detaches the view from the pager. It stays in bannerViews so instantiateItem can
         * add it back later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView object is added again whenever the page is recreated.
            ImageView imageView = bannerViews.get(position);
            ((ViewPager) container).addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return imageView;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager restores no adapter state.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void finishUpdate(View container) {

        }

    }

    @Override
    public void onDestroy() {
        // Cancels queued requests tagged "JSON" on the shared queue, then shuts down the
        // scheduler.
        super.onDestroy();
        // Requests tagged "JSON" are cancelled and the auto-scroll scheduler is stopped.
        app.getRequestQueue().cancelAll("JSON");
        if (scheduler != null) {
            // shutdownNow cancels the repeating task. Setting the field to null also keeps
            // onPageSelected from restarting it.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "user" preferences file is read on every resume, so a login done in another screen
        // takes effect when this one returns.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("isLogin", "");
        // A missing key returns the default "", which fails the equals("1") test and clears the
        // flag. Only the exact string "1" sets it.
        if(value !=null && value.equals("1")){
            BaseApplication.debugEnabled = true;
        }else{
            BaseApplication.debugEnabled = false;
        }
    }




}
