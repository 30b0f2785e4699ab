/*
 * Displays port information for a domestic-trade record as a read-only screen. onCreateView takes
 * the dock-info list from the hosting NewDomesticTradeOutActivity. initViews writes seven header
 * fields from the first element and gives the full list to a TradeInDockAdapter2. Refresh gestures
 * are disabled, so the content stays fixed for the life of the view.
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

import com.norrolin.adapter.TradeInDockAdapter2;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 进出口--国内口单 --港口信息
 */
@SuppressLint("ValidFragment")
public class DockInfoFragment2 extends TextFragment{

    /**
     * Assigned only by the one-argument constructor; after the framework re-creates the fragment
     * through the no-argument constructor, it is null.
     */
    private Context context;

    public DockInfoFragment2(Context context){
        this.context = context;
    }

    public DockInfoFragment2(){
    }

    private View rootView;

    private PullToRefreshListView listView;
    private TradeInDockAdapter2 adapter;

    private List<TradeInDockListBean.TradeInDockListItem> items;

    //头部
    private TextView matouNameView;
    private TextView tidanhaoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView changzhanView;
    private TextView xiehuoNameView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade_out_matou,null);

        // The cast throws ClassCastException if another activity hosts this fragment; the host's
        // list must already be filled and hold at least one entry.
        items = ((NewDomesticTradeOutActivity)getActivity()).getDockInfoList();
        initViews();
        return rootView;
    }

    private void initViews(){
        matouNameView = (TextView) rootView.findViewById(R.id.matou_out_head_matou_name);
        tidanhaoView = (TextView) rootView.findViewById(R.id.matou_out_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.matou_out_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.matou_out_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.matou_out_head_exports_num);
        changzhanView = (TextView) rootView.findViewById(R.id.matou_out_head_changzhan);
        xiehuoNameView = (TextView) rootView.findViewById(R.id.matou_out_head_xiehuo_name);


        // Every header value comes from items.get(0), so an empty list throws
        // IndexOutOfBoundsException before the list view is set up.
        matouNameView.setText(items.get(0).getMTMC());
        tidanhaoView.setText(items.get(0).getTDH());
        englishNameView.setText(items.get(0).getCKYWCM());
        shipCnNameView.setText(items.get(0).getCKZWCM());
        exportsNumView.setText(items.get(0).getCKHC());
        changzhanView.setText(items.get(0).getXZDM());
        xiehuoNameView.setText(items.get(0).getXHGM());


        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_out_matou);
        // Disabled mode stops pull gestures, and the listener below only ends a refresh straight
        // away without loading anything.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter always receives the literal "2" as its second argument here, and the same
        // list that filled the header.
        adapter = new TradeInDockAdapter2(getActivity(),"2");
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

}
