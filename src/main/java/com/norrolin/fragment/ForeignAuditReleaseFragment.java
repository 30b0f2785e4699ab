/*
 * Shows customs audit and release records read-only. onCreateView takes the record list and a
 * reference value from the hosting NewDomesticTradeOutActivity. initViews fills the header from
 * that value plus the first record, and a TradeOutWaiLiAdapter lists every record. Pull gestures
 * are disabled, so nothing reloads after the view is built.
 */
package com.norrolin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.adapter.TradeOutWaiLiAdapter;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 海关审核放行
 */
@SuppressLint("ValidFragment")
public class ForeignAuditReleaseFragment extends TextFragment{


    /**
     * Set only by the one-argument constructor; it is null when the framework re-creates the
     * fragment through the no-argument constructor.
     */
    private Context context;

    public ForeignAuditReleaseFragment(Context context){
        this.context = context;
    }

    public ForeignAuditReleaseFragment(){
    }

    private View rootView;

    private PullToRefreshListView listView;
    private TradeOutWaiLiAdapter adapter;

    private List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> items;

    private String matouName;

    //头部
    private TextView matouNameView;
    private TextView tidanhaoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView daimaView;
    private TextView imoView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade_out_custom_pass,null);

        // Both calls cast the host to NewDomesticTradeOutActivity and throw ClassCastException
        // otherwise; they run on every view creation, so a re-created view shows the host's
        // current data.
        items = ((NewDomesticTradeOutActivity)getActivity()).getWaiLiList();
        matouName = ((NewDomesticTradeOutActivity)getActivity()).getRefNum();
        initViews();
        return rootView;
    }

    private void initViews(){
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        tidanhaoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        imoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);


        // The first header field shows the host's getRefNum value rather than a record field; the
        // other six come from items.get(0), so the list must be non-empty or
        // IndexOutOfBoundsException is thrown here.
        matouNameView.setText(matouName);
        tidanhaoView.setText(items.get(0).getMAIN_BILL_NO());
        englishNameView.setText(items.get(0).getYWCM());
        shipCnNameView.setText(items.get(0).getZWCM());
        exportsNumView.setText(items.get(0).getHC());
        daimaView.setText(items.get(0).getGQDM());
        imoView.setText(items.get(0).getCIMO());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_trade_out_custompass);
        // Disabled mode blocks both pull directions, and the listener below only completes a
        // refresh without fetching, so the rows stay as set by setItems.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new TradeOutWaiLiAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter gets the same list object whose first element filled the header.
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

}
