/*
 * Shows the result header and list for a query that CanDanYundiQueryFragment recorded on
 * XinCanYunDiActivity. If the activity already holds items, the views are filled from them
 * directly. Otherwise the fragment reissues the query with the stored order type and value, and
 * ResultHandler fills the same views when the reply arrives. Several failure paths call the host's
 * popManagerFragment after showing a toast.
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

import com.norrolin.adapter.XinCangYundiAdapter;
import com.norrolin.bean.XinCangDanYundiTdBean;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.RealNameAuthenticationActivity;
import com.norrolin.imp.XinCanYunDiActivity;
import com.norrolin.util.HttpRequests;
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

@SuppressLint("ValidFragment")
public class XinYunDiTidanFragment extends TextFragment {
    private View rootView;
    private BaseApplication app;
    private PullToRefreshListView listView;
    private XinCangYundiAdapter adapter;
    private LoadingDialog progressDialog;
    private TextView tidanhaoText,matouNameText,shipCnNameText,englishNameText,exportsNumText,guanquDaimaText,daimaText,xiehuoText;
    /**
     * queryMode is "tidan" or "xianghao" as set by CanDanYundiQueryFragment; queryValue is the
     * number the user typed.
     */
    private String queryMode,queryValue;
    /**
     * Holds the activity's list or, after a successful reply, the parsed list that replaces it.
     */
    private List<XinCangDanYundiTdBean.XinCangDanYundiTdItem> items;
    /**
     * Holds the fragment only weakly, so a late reply after collection is ignored.
     */
    private Handler handler = new ResultHandler(this);
    private Context context;
    public XinYunDiTidanFragment(){
    }
    public XinYunDiTidanFragment(Context context){
        this.context = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.d_fragment_xinyundi_tidan,null);
        app = (BaseApplication)getActivity().getApplication();
        // initViews runs before the activity state is read, so the text views and adapter exist
        // for both the stored-items path and the request path.
        initViews();
        queryMode = ((XinCanYunDiActivity)getActivity()).getOrderType();
        queryValue = ((XinCanYunDiActivity)getActivity()).getTdh();
        items = ((XinCanYunDiActivity)getActivity()).getTdItems();
        // When the activity already has items, no request is sent. The header takes element 0 and
        // the adapter gets the whole list.
        if(items!=null){
            tidanhaoText.setText(items.get(0).getTDH());
            matouNameText.setText(items.get(0).getFSDW());
            englishNameText.setText(items.get(0).getYWCM());
            exportsNumText.setText(items.get(0).getHCHBBH());
            guanquDaimaText.setText(items.get(0).getXHDGQDM());
            daimaText.setText(items.get(0).getXZDM());
            xiehuoText.setText(items.get(0).getXHDDM());
            adapter.setItems(items);
        }else{
            // The same endpoint is used as in the query fragment, with key TDH for "tidan" and XH
            // for "xianghao". Any other mode sends nothing and leaves the views empty.
            if(queryMode.equals("tidan")){
                progressDialog.showLoading();
                progressDialog.setCancelable(false);
                HttpRequests.postRequest(app.getRequestQueue(),"http://cargo-query.example/logistics/xcdydbg/queryXCDYDBG?",new String[]{"TDH"},new String[]{queryValue},handler,114);
            }else if(queryMode.equals("xianghao")){
                progressDialog.showLoading();
                progressDialog.setCancelable(false);
                HttpRequests.postRequest(app.getRequestQueue(),"http://cargo-query.example/logistics/xcdydbg/queryXCDYDBG?",new String[]{"XH"},new String[]{queryValue},handler,114);
            }
        }
        return rootView;
    }

    private void initViews() {
        progressDialog = new LoadingDialog(getActivity());
        tidanhaoText = rootView.findViewById(R.id.d_xinyundi_head_tidanhao);
        matouNameText = rootView.findViewById(R.id.d_xinyundi_head_matou_name);
        shipCnNameText = rootView.findViewById(R.id.d_xinyundi_head_ship_cnname);
        englishNameText = rootView.findViewById(R.id.d_xinyundi_head_english_name);
        exportsNumText = rootView.findViewById(R.id.d_xinyundi_head_exports_num);
        guanquDaimaText = rootView.findViewById(R.id.d_xinyundi_head_guanqu_daima);
        daimaText = rootView.findViewById(R.id.d_xinyundi_head_daima);
        xiehuoText = rootView.findViewById(R.id.d_xinyundi_head_xiehuo);
        listView = rootView.findViewById(R.id.d_listView_trade_out_xinyundi);
        // Pull gestures are disabled, and the listener ends any refresh at once.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new XinCangYundiAdapter(getActivity());
        listView.setAdapter(adapter);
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
     * A static handler, so it holds no implicit reference to the fragment.
     */
    public static class ResultHandler extends Handler {
        private WeakReference<XinYunDiTidanFragment> fragmentRef;
        public ResultHandler(XinYunDiTidanFragment arg){
            fragmentRef = new WeakReference<XinYunDiTidanFragment>(arg);
        }
        @Override
        public void handleMessage(Message msg) {
            XinYunDiTidanFragment resultActivity = fragmentRef.get();
            if (resultActivity != null) {
                switch (msg.what){
                    // Unlike QueryHandler, the network-failure branch dismisses the dialog without
                    // checking isShowing.
                    case 500:
                        //网络连接失败
                        final String obj = (String) msg.obj;
                        ToastUtils.showToast(resultActivity.getActivity(),"网络连接失败");
                        resultActivity.progressDialog.dismiss();
                        break;
                    // Unlike CanDanYundiQueryFragment, 501 and 507 also call popManagerFragment on
                    // the host after starting the new activity. Codes 510, 511 and 509 only show a
                    // toast.
                    case 501:
                        //未登录
                        resultActivity.progressDialog.dismiss();
                        ToastUtils.showToast(resultActivity.getActivity(),"请先登陆");
                        Intent intent = new Intent(resultActivity.getActivity(), LoginActivity.class);
                        resultActivity.getActivity().startActivity(intent);
                        ((XinCanYunDiActivity)resultActivity.getActivity()).popManagerFragment();
                        break;
                    case 510:
                        resultActivity.progressDialog.dismiss();
                        ToastUtils.showToast(resultActivity.getActivity(),"该账号已被锁定！");
                        break;
                    case 511:
                        resultActivity.progressDialog.dismiss();
                        ToastUtils.showToast(resultActivity.getActivity(),"鉴权失败！");
                        break;
                    case 507:
                        resultActivity.progressDialog.dismiss();
                        ToastUtils.showToast(resultActivity.getActivity(),"未实名认证！");
                        Intent inten = new Intent(resultActivity.getActivity(), RealNameAuthenticationActivity.class);
                        resultActivity.getActivity().startActivity(inten);
                        ((XinCanYunDiActivity)resultActivity.getActivity()).popManagerFragment();
                        break;
                    case 509:
                        //未订阅此系统
                        resultActivity.progressDialog.dismiss();
                        ToastUtils.showToast(resultActivity.getActivity(),"操作失败，未开通子系统，请到用户中心开通！");
                        break;
                    // Any other what value is treated as the reply text. "false" shows a toast and
                    // calls popManagerFragment; anything else is parsed as JSON holding an
                    // "xcdydbg" array.
                    default:
                        resultActivity.progressDialog.dismiss();
                        if(msg.obj.equals("false")){
                            ToastUtils.showToast(resultActivity.getActivity(),"获取失败");
                            ((XinCanYunDiActivity)resultActivity.getActivity()).popManagerFragment();
                        }else{
                            Gson gson = new Gson();
                            String obj1 = (String) msg.obj;
                            try {
                                JSONObject jsonObject = new JSONObject(obj1);
                                String hID = jsonObject.getString("xcdydbg");

                                // The parsed list replaces the field but is not passed to
                                // setTdItems, so the activity keeps whatever list it held before.
                                resultActivity.items = gson.fromJson(hID, new TypeToken<List<XinCangDanYundiTdBean.XinCangDanYundiTdItem>>() {
                                }.getType());
                                // An empty result shows a toast and calls popManagerFragment
                                // instead of leaving an empty page.
                                if(resultActivity.items.size()==0){
                                    ToastUtils.showToast(resultActivity.getActivity(),"暂时没有数据");
                                    ((XinCanYunDiActivity)resultActivity.getActivity()).popManagerFragment();
                                }else{
                                    // The header is filled from element 0 in the same way as the
                                    // stored-items path in onCreateView.
                                    resultActivity.tidanhaoText.setText(resultActivity.items.get(0).getTDH());
                                    resultActivity.matouNameText.setText(resultActivity.items.get(0).getFSDW());
                                    resultActivity.englishNameText.setText(resultActivity.items.get(0).getYWCM());
                                    resultActivity.exportsNumText.setText(resultActivity.items.get(0).getHCHBBH());
                                    resultActivity.guanquDaimaText.setText(resultActivity.items.get(0).getXHDGQDM());
                                    resultActivity.daimaText.setText(resultActivity.items.get(0).getXZDM());
                                    resultActivity.xiehuoText.setText(resultActivity.items.get(0).getXHDDM());
                                    resultActivity.adapter.setItems(resultActivity.items);
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged. The dialog is already dismissed
                                // and the fragment stays with empty views.
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }

}
