/*
 * Shows a tally header and a list of TradeInTallyListItem rows for one of two host activities,
 * chosen by the "importOrZz" argument. Value "1" reads the items and two header strings from
 * NewTradeInActivity, and "2" reads them from NewTradeZzActivity. initViews fills the header from
 * those strings and from the first item. The full list feeds a TradeInTallyAdapter with pull to
 * refresh disabled. Both the argument and a host of the matching type must be present before the
 * view is created.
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

import com.norrolin.adapter.TradeInTallyAdapter;
import com.norrolin.bean.TradeInTallyListBean;
import com.norrolin.imp.NewTradeInActivity;
import com.norrolin.imp.NewTradeZzActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class ForeignOutLihuoFragment extends TextFragment {
    private View rootView;
    private Context context;
    private TradeInTallyAdapter adapter;
    private PullToRefreshListView listView;
    private List<TradeInTallyListBean.TradeInTallyListItem> items;
    private TextView matouNameView;
    private TextView billNoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView daimaView;
    private TextView imoView;

    private String importOrZz;
    private String matouName;
    private String shipCnName;

    public ForeignOutLihuoFragment(Context context) {
        this.context = context;
    }

    public ForeignOutLihuoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This tally layout is shared with TallyReportFragment, so the ids below must exist in it.
        rootView = inflater.inflate(R.layout.fragment_trade_in_tally_report, null);
        // A null arguments bundle or a missing "importOrZz" key throws NullPointerException here
        // or on the equals call.
        importOrZz = getArguments().getString("importOrZz");
        // For "1", the header strings come from getPrimaryFlag and getImportNote of
        // NewTradeInActivity.
        if (importOrZz.equals("1")) {
            items = ((NewTradeInActivity) getActivity()).getTallyItems();
            matouName = ((NewTradeInActivity) getActivity()).getPrimaryFlag();
            shipCnName = ((NewTradeInActivity) getActivity()).getImportNote();
        } else if (importOrZz.equals("2")) {
            items = ((NewTradeZzActivity) getActivity()).getTallyItems();
            matouName = ((NewTradeZzActivity) getActivity()).getVoyageNo();
            shipCnName = ((NewTradeZzActivity) getActivity()).getShipName();
        }
        // Any other argument value leaves items null, and initViews fails at its first items.get
        // call.
        initViews();
        return rootView;
    }

    private void initViews() {
        // These trade_out_custonpass ids are looked up inside the tally layout. A missing id
        // returns null, and the matching setText call below throws.
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        billNoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        imoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);

        matouNameView.setText(matouName);
        // Five header fields read items.get(0), so an empty list throws IndexOutOfBoundsException
        // before the list is built.
        billNoView.setText(items.get(0).getBILL_NO());
        englishNameView.setText(items.get(0).getTRANSPORT_TOOL_NAME());
        shipCnNameView.setText(shipCnName);
        exportsNumView.setText(items.get(0).getVESSEL_VOYAGE_NUMBER());
        daimaView.setText(items.get(0).getDECLARE_CUSTOMS_COD());
        imoView.setText(items.get(0).getTRANSPORT_TOOL_COD());


        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_lihuo);
        // Refresh is disabled. The listener below only clears any refresh state.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeInTallyAdapter(getActivity());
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
