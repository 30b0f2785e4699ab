/*
 * Shows a read-only load list taken from the host NewDomesticTradeOutActivity. The header text
 * views are filled from the first item, and all items go into a pull-to-refresh list whose refresh
 * gestures are disabled. The host must provide a non-empty list before onCreateView runs, because
 * initViews reads item 0.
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

import com.norrolin.adapter.TradeOutLoadListAdapter;
import com.norrolin.bean.TradeOutLoadListListBean;
import com.norrolin.imp.NewDomesticTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Lint is suppressed for the Context constructor; only the no-argument constructor can be used
 * when the framework recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class TradeOutLoadFragment extends TextFragment{
    private View rootView;
    private PullToRefreshListView listView;
    private TextView matouNameText,tidanhaoText,englishNameText,shipCnNameText,exportsNumText,daimaText,xiehuoText;
    private TradeOutLoadListAdapter adapter;
    private List<TradeOutLoadListListBean.TradeOutLoadListListItem> items;
    private Context context;
    public TradeOutLoadFragment(Context context){
        this.context = context;
    }

    public TradeOutLoadFragment(){
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade_out_loadlist,null);
        // Read before initViews because initViews uses the list for both the header and the
        // adapter.
        items = ((NewDomesticTradeOutActivity)getActivity()).getTradeLoadList();
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameText = rootView.findViewById(R.id.trade_out_loadlist_head_matou_name);
        tidanhaoText = rootView.findViewById(R.id.trade_out_loadlist_head_tidanhao);
        englishNameText = rootView.findViewById(R.id.trade_out_loadlist_head_english_name);
        shipCnNameText = rootView.findViewById(R.id.trade_out_loadlist_head_ship_cnname);
        exportsNumText = rootView.findViewById(R.id.trade_out_loadlist_head_exports_num);
        daimaText = rootView.findViewById(R.id.trade_out_loadlist_head_daima);
        xiehuoText = rootView.findViewById(R.id.trade_out_loadlist_head_xiehuo);
        // The header comes from element 0 only. Rows after the first appear only through the
        // adapter.
        matouNameText.setText(items.get(0).getMTMC());
        tidanhaoText.setText(items.get(0).getXSTDH());
        englishNameText.setText(items.get(0).getYWCM());
        shipCnNameText.setText(items.get(0).getZWCM());
        exportsNumText.setText(items.get(0).getHCHC());
        daimaText.setText(items.get(0).getXZDM());
        xiehuoText.setText(items.get(0).getXHGM());
        listView = rootView.findViewById(R.id.listView_trade_out_loadlist);
        // DISABLED turns off the pull gestures. The listener below completes any refresh at once,
        // so the list never reloads.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutLoadListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter is attached first and then given the items, so the list shows exactly the
        // activity's list.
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
