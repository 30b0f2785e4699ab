/*
 * Shows a tally header and a list of TradeInTallyListItem rows from the hosting
 * NewTradeOutActivity. It uses the same tally layout and adapter type as ForeignOutLihuoFragment
 * but always reads from the outbound activity. onCreateView copies the tally list and one header
 * string from the activity before calling initViews. initViews fills the header from that string
 * and from the first list item, then attaches the list to a TradeInTallyAdapter with pull to
 * refresh disabled.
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
import com.norrolin.imp.NewTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Suppresses the lint rule against non-default fragment constructors, since one constructor here
 * takes a Context.
 */
@SuppressLint("ValidFragment")
public class TallyReportFragment extends TextFragment{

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

    private String matouName;

    /**
     * The framework uses this constructor when it recreates the fragment, so context is left null
     * in that case.
     */
    public TallyReportFragment() {
    }

    public TallyReportFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the framework attaches the returned view to
        // the container.
        rootView = inflater.inflate(R.layout.fragment_trade_in_tally_report, null);
        // The host must be a NewTradeOutActivity, or the cast throws ClassCastException. Both
        // values are read before initViews uses them.
        items = ((NewTradeOutActivity)getActivity()).getTallyItems();
        matouName=((NewTradeOutActivity)getActivity()).getShipName();
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_matou_name);
        billNoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_exports_num);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_daima);
        imoView = (TextView) rootView.findViewById(R.id.trade_out_custonpass_head_imo);


        // matouName comes from the activity's getShipName; the other header values come from the
        // first list item.
        matouNameView.setText(matouName);
        // items.get(0) requires at least one tally item. An empty list throws
        // IndexOutOfBoundsException before the list is attached.
        billNoView.setText(items.get(0).getBILL_NO());
        englishNameView.setText(items.get(0).getTRANSPORT_TOOL_NAME());
        exportsNumView.setText(items.get(0).getVESSEL_VOYAGE_NUMBER());
        daimaView.setText(items.get(0).getDECLARE_CUSTOMS_COD());
        imoView.setText(items.get(0).getTRANSPORT_TOOL_COD());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_lihuo);
        // The mode is disabled, so pull gestures never trigger. The listener below only clears any
        // refresh state.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeInTallyAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter is attached first and then filled with the same list the header used.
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
