/*
 * Shows a read-only arrival report. onCreateView reads the record list and a name string from the
 * hosting NewTradeOutActivity. initViews then fills a fixed header from the first record and hands
 * the whole list to a TradeOutXinYunDiAdapter. Pull-to-refresh is switched off, so the list
 * changes only when MessageHandler gets a message with an unlisted code whose JSON carries a rows
 * array. MessageHandler holds the fragment weakly and turns numeric status codes into toasts,
 * dialog dismissal and navigation to the login or real-name screens.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.TradeOutXinYunDiAdapter;
import com.norrolin.bean.TradeOutXinYunDiListBean;
import com.norrolin.imp.ElectronChangBillActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.NewTradeOutActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.util.LoadingDialog;
import com.norrolin.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 到港报告
 */
@SuppressLint("ValidFragment")
public class ArrivalReportFragment extends TextFragment{


    /**
     * Set only by the one-argument constructor; when the framework re-creates the fragment through
     * the no-argument constructor, this stays null.
     */
    private Context context;

    public ArrivalReportFragment(Context context){
        this.context = context;
    }

    public ArrivalReportFragment(){
    }

    private View rootView;

    private PullToRefreshListView listView;
    private TradeOutXinYunDiAdapter adapter;

    /**
     * The same list object feeds the header (its first element) and the adapter, so the header and
     * the rows come from one data set.
     */
    private List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> items;

    private String matouName;

    //头部
    private TextView matouNameView;
    private TextView tidanhaoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView guanquDaimaView;//关区代码
    private TextView daimaView;
    private TextView xiehuoView;


    /**
     * Created during field initialization, so the handler binds to the Looper of the thread that
     * constructs the fragment, normally the main thread, and handleMessage runs there.
     */
    private Handler handler = new MessageHandler(this);
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade_out_xinyundi,null);
        // Both casts throw ClassCastException unless the host is a NewTradeOutActivity; they run
        // on every view creation, so a re-created view shows whatever the host holds at that
        // moment.
        items = ((NewTradeOutActivity)getActivity()).getYunDiItems();
        matouName = ((NewTradeOutActivity)getActivity()).getShipName();
        initViews();
        return rootView;
    }

    private void initViews(){
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_matou_name);
        tidanhaoView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_exports_num);
        guanquDaimaView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_guanqu_daima);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_daima);
        xiehuoView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_xiehuo);


        // Header values come only from items.get(0), so the list must be non-null and non-empty;
        // an empty list throws IndexOutOfBoundsException here, before the list view is set up.
        matouNameView.setText(matouName);
        tidanhaoView.setText(items.get(0).getTDH());
        englishNameView.setText(items.get(0).getYWCM());
        exportsNumView.setText(items.get(0).getHCHBBH());
        guanquDaimaView.setText(items.get(0).getXHDGQDM());
        daimaView.setText(items.get(0).getXZDM());
        xiehuoView.setText(items.get(0).getXHDDM());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_trade_out_xinyundi);
        // DISABLED mode stops both pull gestures, and the listener below only ends a refresh at
        // once, so a gesture never reloads the list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutXinYunDiAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setItems(items);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Static so it keeps no implicit reference to the fragment; the WeakReference lets a destroyed
     * fragment be collected while messages are still queued, and the null check then drops those
     * messages.
     */
    public static class MessageHandler extends Handler {
        private WeakReference<ArrivalReportFragment> fragmentRef;

        public MessageHandler(ArrivalReportFragment fragment) {
            fragmentRef = new WeakReference<ArrivalReportFragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            ArrivalReportFragment fragment = fragmentRef.get();
            if(fragment != null) {
                // Codes 500, 501, 507, 509, 510 and 511 each dismiss loadingDialog and show a
                // toast; 501 and 507 also open the login or real-name screen and then cast the
                // host to ElectronChangBillActivity to pop the manager fragment. Any other code is
                // handled as a data reply.
                switch (msg.what) {
                    case 500:
                        String result = (String) msg.obj;
                        ToastUtils.showToast(fragment.getActivity(), "网络连接失败");
                        fragment.loadingDialog.dismiss();
                        break;
                    case 501://跳至登陆
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "请先登陆");
                        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                        fragment.getActivity().startActivity(intent);
                        ((ElectronChangBillActivity) fragment.getActivity()).popManagerFragment();
                        break;
                    case 510://该账号已被锁定
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "该账号已被锁定！");
                        break;
                    case 511://鉴权失败
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "鉴权失败！");
                        break;
                    case 507://未实名认证
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "未实名认证！");
                        intent = new Intent(fragment.getActivity(), RealNameAuthenticationActivity.class);
                        fragment.getActivity().startActivity(intent);
                        ((ElectronChangBillActivity) fragment.getActivity()).popManagerFragment();
                        break;
                    case 509:
                        fragment.loadingDialog.dismiss();
                        ToastUtils.showToast(fragment.getActivity(), "操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    default:
                        fragment.loadingDialog.dismiss();
                        //各种列表数据
                        if(msg.obj.equals("false")){
                            ToastUtils.showToast(fragment.getActivity(),"获取失败");
                        }else{
                            Gson gson = new Gson();
                            String json = (String) msg.obj;
                            try {
                                // Only the rows field is read. For example, {"rows":[]} parses to
                                // an empty list and shows the no-data toast while the current rows
                                // stay; a non-empty array replaces the adapter's items.
                                JSONObject data = new JSONObject(json);
                                String rows = data.getString("rows");
                                List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> items = gson.fromJson(rows,new TypeToken<List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem>>(){}.getType());
                                if(items.size() == 0){
                                    ToastUtils.showToast(fragment.getActivity(),"暂时没有数据");
                                }else{
                                    fragment.adapter.setItems(items);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }

}
