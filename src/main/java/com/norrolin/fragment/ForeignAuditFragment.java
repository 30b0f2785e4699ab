/*
 * Builds the same header-plus-list screen as the other fragments that use this layout, but reads
 * its list from a hosting NewDomesticBoxListActivity. onCreateView fetches the list and calls
 * initViews, which fills all seven header fields from the first element and passes the full list
 * to the adapter. Nothing is taken from the activity apart from the list, so the header depends
 * entirely on that element. Pull-to-refresh is disabled, and the data only changes when the view
 * is created again.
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

import com.norrolin.adapter.TradeOutWaiLiListAdapter;
import com.norrolin.bean.TradeOutWaiLiListBean;
import com.norrolin.imp.NewDomesticBoxListActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Lint is silenced for the Context constructor; recreation by the framework goes through the
 * no-argument constructor, where context stays null.
 */
@SuppressLint("ValidFragment")
public class ForeignAuditFragment extends TextFragment {
    private Context context;
    private View rootView;
    private TextView matouNameView;
    private TextView billNoView;
    private TextView englishNameView;
    private TextView zwcmView;
    private TextView exportsNumView;
    private TextView daimaView;
    private TextView imoView;
    private TradeOutWaiLiListAdapter adapter;
    private PullToRefreshListView listView;
    private List<TradeOutWaiLiListBean.TradeOutWaiLiListItem> items;

    public ForeignAuditFragment(Context context) {
        this.context = context;
    }

    public ForeignAuditFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_out_wai_li, null);
        // Only works when hosted by NewDomesticBoxListActivity; another host causes a
        // ClassCastException. The list must be available before the view is created.
        items = ((NewDomesticBoxListActivity) getActivity()).getWaiLiList();
        initViews();
        return rootView;
    }

    /**
     * Depends on rootView and items being set by onCreateView first.
     */
    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        billNoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        zwcmView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        imoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);

        // Unlike the screen that takes its first and fourth header values from activity strings,
        // every header value here comes from element 0, so a null or empty list fails before the
        // list is bound.
        matouNameView.setText(items.get(0).getMTMC());
        billNoView.setText(items.get(0).getMAIN_BILL_NO());
        englishNameView.setText(items.get(0).getYWCM());
        zwcmView.setText(items.get(0).getZWCM());
        exportsNumView.setText(items.get(0).getHC());
        daimaView.setText(items.get(0).getGQDM());
        imoView.setText(items.get(0).getCIMO());

        //禁用listView的上拉下拉
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_wai_li);
        // DISABLED stops both pull gestures from starting a refresh.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutWaiLiListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The full list goes to the adapter, so element 0 shows both in the header and as a row.
        adapter.setItems(items);

        // Any refresh that does begin is ended at once, because no reload takes place.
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
