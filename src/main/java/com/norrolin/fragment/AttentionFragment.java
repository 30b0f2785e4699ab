/*
 * Shows the signed-in user's followed entries in a pull-to-refresh list, fetched fifteen rows per
 * page from the concern list service with the userId read from the "user" preferences. Every load
 * (first display, pull-down, pull-up and reloadData) posts through HttpRequests to the app's
 * shared request queue, and its reply goes to MessageHandler. The handler ends the refresh, shows
 * any error, and updates page, hasMore, dataList and the adapter. The request side reads page and
 * hasMore, and the handler corrects them. A title-bar popup starts one of eight activities with
 * request code 2, and an OK result from any of them reloads from page one.
 */
package com.norrolin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.adapter.AttentionListAdapter;
import com.norrolin.bean.AttentionListBean;
import com.norrolin.imp.AttentionCkBgdActivity;
import com.norrolin.imp.AttentionGjActivity;
import com.norrolin.imp.AttentionJkBgdActivity;
import com.norrolin.imp.AttentionMaTouActicity;
import com.norrolin.imp.AttentionShipQiActivity;
import com.norrolin.imp.AttentionWaiLiActivity;
import com.norrolin.imp.AttentionYunDiActivity;
import com.norrolin.imp.AttentionZzFxActivity;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.HomeActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.HttpRequests;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.Placeholder;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionFragment extends TextFragment implements View.OnClickListener {

    private View mview;
    private PopupWindow popupWindow;
    private TextView shipQiBtn, maTouBtn, yunDiBtn, ckBgdBtn, jkBgdBtn, zzFxBtn, waiLiBtn, gjBtn;
    private LoadingDialog loadingDialog;
    private Placeholder itemCache = new Placeholder();
    private PullToRefreshListView listView;
    private AttentionListAdapter adapter;

    /**
     * The 1-based number of the page last requested. Pull-down and reloadData reset it to 1,
     * pull-up advances it, and MessageHandler steps it back after a failed later page.
     */
    private int page = 1;
    /**
     * Holds every row shown so far. The handler replaces its contents on page 1 and appends on
     * later pages, then hands the whole list to the adapter each time.
     */
    private List<AttentionListBean> dataList = new ArrayList<AttentionListBean>();
    /**
     * Whether a pull-up should fetch another page. It is set false when page 1 returns fewer than
     * 15 rows, and only onPullUpToRefresh reads it.
     */
    private Boolean hasMore = true;
    private String userId;
    private TextView titleText;
    private TextView clearText;
    private TextView titleRightBtn;
    private RelativeLayout attentionLayout;
    private BaseApplication app;

    /**
     * Built on the thread that constructs the fragment, so replies from every request here are
     * handled on that thread's looper, one at a time.
     */
    private Handler handler = new MessageHandler(this);

    /**
     * Static, holding the fragment only weakly, so messages still queued after the fragment is
     * gone do not keep it alive; such messages are dropped at the null check below.
     */
    public static class MessageHandler extends Handler {
        private WeakReference<AttentionFragment> fragmentRef;

        public MessageHandler(AttentionFragment fragment) {
            fragmentRef = new WeakReference<AttentionFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final AttentionFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            int message = msg.what;
            // Runs for every message, including 601, so the pull indicator stops whether the
            // request failed, succeeded or was never sent.
            fragment.listView.onRefreshComplete();
            // A failed pull-up gives back its page number so the next pull-up asks for it again.
            // Every refusal from HttpRequests carries "false"; a network failure carries its text.
            if (fragment.page > 1 && message != 601 && (message == 500 || "false".equals(msg.obj))) {
                fragment.page--;
            }
            switch (message) {
                // 500 reports a network failure; only a fixed message is shown.
                case 500:
                    ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                    fragment.loadingDialog.dismiss();
                    break;
                case 501:
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                    // 501 means no login session: open the login screen and go back to the home tab.
                    Intent intent = new Intent(fragment.getActivity(),
                            LoginActivity.class);
                    fragment.getActivity().startActivity(intent);
                    HomeActivity.selectTab(R.id.rb_main);
                    break;
                case 510:
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                    break;
                case 511:
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                    break;
                case 507:
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                    // The list is left as it was; only the real-name verification screen is
                    // opened.
                    Intent in=new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                    fragment.getActivity().startActivity(in);
                    break;
                case 509:
                    fragment.loadingDialog.dismiss();
                    ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                    break;
                // 601 comes only from onPullUpToRefresh when hasMore is false. It exists just to
                // reach the onRefreshComplete call above, and no dialog was shown, so none is
                // dismissed.
                case 601:
                    break;
                // Every other what value, including a successful reply, is read as a body string.
                // The literal "false" is a refusal, and anything else is parsed as JSON.
                default:
                    fragment.loadingDialog.dismiss();
                    String result = (String) msg.obj;
                    if (result.equals("false")) {
                        ToastUtils.showToast(fragment.getActivity(), "获取失败");
                    } else {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(
                                    result);
                            // The rows field holds a JSON array, which Gson maps to
                            // AttentionListBean objects through the TypeToken, because a generic
                            // List type cannot be passed as a plain class.
                            String rows = jsonObject.getString("rows");
                            List<AttentionListBean> mList = gson.fromJson(rows, new TypeToken<List<AttentionListBean>>() {
                            }.getType());
                            // Page 1 replaces the list, and its size decides hasMore against the
                            // 15 rows requested. For example, 15 rows set hasMore true, while 9
                            // rows set it false, so the next pull-up posts 601 instead of a
                            // request.
                            if (fragment.page == 1) {
                                // An empty first page clears dataList and the adapter, so no
                                // rows from an earlier load stay on screen.
                                if (mList.size() == 0) {
                                    ToastUtils.showToast(fragment.getActivity(), "暂时没有数据");
                                    fragment.hasMore = false;
                                    fragment.dataList.clear();
                                    fragment.adapter.setItems(fragment.dataList);
                                } else if (mList.size() < 15) {
                                    fragment.hasMore = false;
                                    fragment.dataList.clear();
                                    fragment.dataList.addAll(mList);
                                    fragment.adapter.setItems(fragment.dataList);
                                } else {
                                    fragment.hasMore = true;
                                    fragment.dataList.clear();
                                    fragment.dataList.addAll(mList);
                                    fragment.adapter.setItems(fragment.dataList);
                                }
                            } else if (mList.size() == 0 && mList.size() < 15) {
                                fragment.hasMore = false;
                                fragment.dataList.addAll(mList);
                                fragment.adapter.setItems(fragment.dataList);
                            } else {
                                // Later pages append their rows after those already shown and pass
                                // the grown list back to the adapter.
                                fragment.dataList.addAll(mList);
                                fragment.adapter.setItems(fragment.dataList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_my_attention, null);
        // app must be set before initViews, which builds the adapter from app.getRequestQueue().
        app = (BaseApplication) getActivity().getApplication();
        // initViews creates loadingDialog, so it has to run before the showLoading call below.
        initViews();
        userId = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("userId", "");
        loadingDialog.showLoading();
        // Not cancelable, so the dialog stays until the handler dismisses it on a reply.
        loadingDialog.setCancelable(false);
        // The first load asks for page 1 with 15 rows. That row count must match the 15 the
        // handler compares against when it sets hasMore.
        HttpRequests.postRequest(app.getRequestQueue(), "http://service.example/logistics/user/concern/list?"
                , new String[]{"page", "rows", "userId"},
                new String[]{String.valueOf(page), "15", userId}, handler, 304);
        return mview;
    }


    private void initViews() {
        loadingDialog = new LoadingDialog(getActivity());
        listView = (PullToRefreshListView) mview.findViewById(R.id.listView_attention);
        // BOTH enables both gestures handled below: pulling down reloads page 1, and pulling up
        // asks for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new AttentionListAdapter(getActivity(), app.getRequestQueue(), loadingDialog);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page to 1 makes the handler replace dataList rather than append to it,
                // and re-derive hasMore.
                page = 1;
                loadingDialog.showLoading();
                loadingDialog.setCancelable(false);
                HttpRequests.postRequest(app.getRequestQueue(), "http://service.example/logistics/user/concern/list?"
                        , new String[]{"page", "rows", "userId"},
                        new String[]{String.valueOf(page), "15", userId}, handler
                        , 304);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // page is advanced before the reply arrives; the handler steps it back when the
                // request fails, so the next pull-up asks for that page again.
                if (hasMore) {
                    page++;
                    loadingDialog.showLoading();
                    loadingDialog.setCancelable(false);
                    HttpRequests.postRequest(app.getRequestQueue(), "http://service.example/logistics/user/concern/list?"
                            , new String[]{"page", "rows", "userId"},
                            new String[]{String.valueOf(page), "15", userId}, handler
                            , 304);
                } else {
                    // When there is nothing more to load, a 601 message is posted instead of a
                    // request, so the handler still ends the pull-up animation.
                    Message message = Message.obtain();
                    message.obj = "false";
                    message.what = 601;
                    handler.sendMessage(message);
                    ToastUtils.showToast(getActivity(), "没有更多数据");
                }
            }
        });
        titleRightBtn = (TextView) mview.findViewById(R.id.bt_title_right);
        titleRightBtn.setOnClickListener(this);

        clearText = (TextView) mview.findViewById(R.id.clear_textview);
        titleText = (TextView) mview.findViewById(R.id.right_title_text);
        titleText.setText("我的关注");
        clearText.setOnClickListener(this);

        attentionLayout = (RelativeLayout) mview.findViewById(R.id.my_attention_lin);
        attentionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_textview:
                ToastUtils.showToast(getActivity(), "清除成功");
                break;
            case R.id.bt_title_right:
                // showPopup builds a new PopupWindow and stores it in the field. The window is
                // then anchored under the title button, offset 2 pixels right and 1 pixel down.
                showPopup();
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(titleRightBtn, 2, 1);
                }
                break;
            case R.id.btn_1:
                // All eight popup entries use request code 2, which onActivityResult answers by
                // reloading the list.
                startActivityForResult(new Intent(getActivity(), AttentionShipQiActivity.class), 2);
                break;
            case R.id.btn_2:
                startActivityForResult(new Intent(getActivity(),
                        AttentionMaTouActicity.class), 2);
                break;
            case R.id.btn_3:
                startActivityForResult(new Intent(getActivity(),
                        AttentionYunDiActivity.class), 2);
                break;
            case R.id.btn_4:
                startActivityForResult(new Intent(getActivity(),
                        AttentionCkBgdActivity.class), 2);
                break;
            case R.id.btn_5:
                startActivityForResult(new Intent(getActivity(),
                        AttentionJkBgdActivity.class), 2);
                break;
            case R.id.btn_6:
                startActivityForResult(new Intent(getActivity(),
                        AttentionZzFxActivity.class), 2);
                break;
            case R.id.btn_7:
                startActivityForResult(new Intent(getActivity(),
                        AttentionWaiLiActivity.class), 2);
                break;
            case R.id.btn_8:
                startActivityForResult(new Intent(getActivity(),
                        AttentionGjActivity.class), 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with request code 2 triggers a reload; other result codes and
        // request codes change nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 2:
                        attentionLayout.performClick();
                        reloadData();
                        break;
                }
        }
    }

    /**
     * Sends the same page-1 request as a pull-down and can be called from outside the fragment.
     * The handler then replaces the whole list and recomputes hasMore.
     */
    public void reloadData() {
        page = 1;
        loadingDialog.showLoading();
        loadingDialog.setCancelable(false);
        HttpRequests.postRequest(app.getRequestQueue(), "http://service.example/logistics/user/concern/list?"
                , new String[]{"page", "rows", "userId"},
                new String[]{String.valueOf(page), "15", userId}, handler, 304);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests in the app's shared queue that carry the "JSON" tag when the fragment
        // is destroyed.
        app.getRequestQueue().cancelAll("JSON");
    }

    /**
     * Inflates the menu layout, routes its eight entries to this fragment's onClick, and sizes the
     * window to two fifths of the screen width.
     */
    private void showPopup() {
        // 一个自定义的布局，作为显示的内容
        View contentView = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_view_attention, null);

        shipQiBtn = (TextView) contentView.findViewById(R.id.btn_1);
        maTouBtn = (TextView) contentView.findViewById(R.id.btn_2);
        yunDiBtn = (TextView) contentView.findViewById(R.id.btn_3);
        ckBgdBtn = (TextView) contentView.findViewById(R.id.btn_4);
        jkBgdBtn = (TextView) contentView.findViewById(R.id.btn_5);
        zzFxBtn = (TextView) contentView.findViewById(R.id.btn_6);
        waiLiBtn = (TextView) contentView.findViewById(R.id.btn_7);
        gjBtn = (TextView) contentView.findViewById(R.id.btn_8);
        shipQiBtn.setOnClickListener(this);
        maTouBtn.setOnClickListener(this);
        yunDiBtn.setOnClickListener(this);
        ckBgdBtn.setOnClickListener(this);
        jkBgdBtn.setOnClickListener(this);
        zzFxBtn.setOnClickListener(this);
        waiLiBtn.setOnClickListener(this);
        gjBtn.setOnClickListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer arithmetic with the multiplication first: a 1080-pixel-wide screen gives 1080 *
        // 2 / 5 = 432 pixels.
        int popWindowWidth = dm.widthPixels * 2 / 5;
        // 设置宽
        popupWindow = new PopupWindow(contentView, popWindowWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        DisplayMetrics dm2 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
        // 设置允许在外点击消失
        popupWindow.setFocusable(true);

        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Returns the activity window to full opacity whenever the popup closes, however
                // it was dismissed.
                setWindowAlpha(1f);
                System.out.println("popWindow消失");
            }
        });
    }

    /**
     * 设置背景透明度
     *
     * @param alpha 0.0-1.0
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity()
                .getWindow().getAttributes();
        lp.alpha = alpha;
        // The changed alpha takes effect on the window only once the attributes are written back
        // with setAttributes.
        getActivity().getWindow().setAttributes(lp);
    }
}
