/*
 * Shows a six-field header and a list of TradeInGuoJianPassListItem records that the hosting
 * NewForeignBoxInActivity returns from getGuoJianPassList(). onCreateView inflates the layout,
 * reads that list and then calls initViews, which depends on rootView and items being set first.
 * Every header value comes from the first record, while the list below shows all records. Pulling
 * is disabled, so the records are shown once as fetched.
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

import com.norrolin.adapter.BoxInGuoJianPassAdapter;
import com.norrolin.bean.TradeInGuoJianPassListBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 *  国检放行fragment
 */
@SuppressLint("ValidFragment")
public class GuojianFragment2 extends TextFragment {

    /**
     * Set only by the Context constructor; the no-argument constructor leaves it null.
     */
    private Context context;
    private View rootView;

    private TextView matouNameView, tidanhaoView, shipEnNameView,shipCnNameView, voyageView, boxNumView;

    private PullToRefreshListView listView;
    private BoxInGuoJianPassAdapter adapter;
    /**
     * Records shown; element 0 also fills the whole header, so the list needs at least one entry.
     */
    private List<TradeInGuoJianPassListBean.TradeInGuoJianPassListItem> items;

    public GuojianFragment2(Context context) {
        this.context = context;
    }

    /**
     * Android re-creates a fragment through its public no-argument constructor.
     */
    public GuojianFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_in_guo_jian, null);
        // The cast means only NewForeignBoxInActivity can host this fragment; any other activity
        // throws ClassCastException.
        items = ((NewForeignBoxInActivity) getActivity()).getGuoJianPassList();
        initViews();

        return rootView;
    }

    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.box_in_guojian_head_matou);
        tidanhaoView = (TextView) rootView.findViewById(R.id.box_in_guojian_head_tidanhao);
        shipEnNameView = (TextView) rootView.findViewById(R.id.box_in_guojian_head_ship_enname);
        shipCnNameView = (TextView) rootView.findViewById(R.id.box_in_guojian_head_ship_cnname);
        voyageView = (TextView) rootView.findViewById(R.id.box_in_guojian_head_hangci);
        boxNumView = (TextView) rootView.findViewById(R.id.box_in_guojian_head_box_num);

        // Each header field reads element 0; an empty list throws IndexOutOfBoundsException on
        // this first get(0).
        matouNameView.setText(items.get(0).getMTMC());
        tidanhaoView.setText(items.get(0).getTDH());
        // The English ship name, voyage and box number use the VESSEL_NAME_EN, VOYAGE_IMPORT and
        // CONTAINER_NO getters of this record type.
        shipEnNameView.setText(items.get(0).getVESSEL_NAME_EN());
        shipCnNameView.setText(items.get(0).getZWCM());
        voyageView.setText(items.get(0).getVOYAGE_IMPORT());
        boxNumView.setText(items.get(0).getCONTAINER_NO());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_in_guo_jian);
        // DISABLED turns off both pull gestures.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new BoxInGuoJianPassAdapter(getActivity());

        listView.setAdapter(adapter);
        // The records are handed over after the adapter is attached to the list.
        adapter.setItems(items);

        // Both callbacks end the refresh state straight away and load nothing.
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
