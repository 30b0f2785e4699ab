/*
 * Shows a dock header and a list of TradeInDockListItem rows taken from the hosting
 * NewTradeOutActivity. onCreateView inflates the layout and copies the dock item list before
 * calling initViews. All seven header fields come from the first item of that list. The whole list
 * then feeds a TradeInDockAdapter inside a PullToRefreshListView whose pull gestures are disabled.
 * The fragment only displays data the activity already holds and loads nothing itself.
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

import com.norrolin.adapter.TradeInDockAdapter;
import com.norrolin.bean.TradeInDockListBean;
import com.norrolin.imp.NewTradeOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class DockInfoFragment extends TextFragment{

    private View rootView;
    private Context context;
    private TradeInDockAdapter adapter;
    private PullToRefreshListView listView;
    private List<TradeInDockListBean.TradeInDockListItem> items;
    private TextView matouNameView;
    private TextView billNoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView portView;
    private TextView cargoNameView;

    public DockInfoFragment(Context context) {
        this.context = context;
    }

    public DockInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, and the framework attaches it to the container.
        rootView = inflater.inflate(R.layout.fragment_trade_out_matou, null);
        // The host must be a NewTradeOutActivity, or the cast throws ClassCastException. items
        // must be set before initViews runs.
        items = ((NewTradeOutActivity)getActivity()).getDockItems();
        initViews();
        return rootView;
    }

    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.matou_out_head_matou_name);
        billNoView = (TextView) rootView.findViewById(R.id.matou_out_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.matou_out_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.matou_out_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.matou_out_head_exports_num);
        portView = (TextView) rootView.findViewById(R.id.matou_out_head_changzhan);
        cargoNameView = (TextView) rootView.findViewById(R.id.matou_out_head_xiehuo_name);

        // Every header value comes from items.get(0). An empty list throws
        // IndexOutOfBoundsException before any list row is shown.
        matouNameView.setText(items.get(0).getMTMC());
        billNoView.setText(items.get(0).getTDH());
        englishNameView.setText(items.get(0).getCKYWCM());
        shipCnNameView.setText(items.get(0).getCKZWCM());
        exportsNumView.setText(items.get(0).getCKHC());
        portView.setText(items.get(0).getXZDM());
        cargoNameView.setText(items.get(0).getXHGM());


        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_out_matou);
        // Refresh is disabled. The listener only calls onRefreshComplete, so any refresh state
        // clears at once without reloading.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeInDockAdapter(getActivity(),"2");
        listView.setAdapter(adapter);
        // The adapter gets the same list the header was read from, so the first row repeats the
        // header's source item.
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
