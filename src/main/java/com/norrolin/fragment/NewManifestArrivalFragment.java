/*
 * Shows a header of shipment fields above a read-only list, using the list held by the hosting
 * NewForeignBoxOutActivity. onCreateView fetches the list and calls initViews, which looks up
 * eight header views, fills seven of them from the first list item, and passes the full list to
 * the adapter. It uses its own layout and view ids rather than the ones the other header fragments
 * share. Pull-to-refresh is turned off, so the content is fixed until the view is created again.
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

import com.norrolin.adapter.TradeOutXinYunDiListAdapter;
import com.norrolin.bean.TradeOutXinYunDiListBean;
import com.norrolin.imp.NewForeignBoxOutActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Lint is suppressed for the Context constructor; when the framework recreates the fragment, the
 * no-argument constructor runs and context remains null.
 */
@SuppressLint("ValidFragment")
public class NewManifestArrivalFragment extends TextFragment {

    private Context context;
    private View rootView;
    private TextView matouNameView;
    private TextView billNoView;
    private TextView englishNameView;
    private TextView shipCnNameView;
    private TextView exportsNumView;
    private TextView guanquDaimaView;
    private TextView daimaView;
    private TextView xiehuoView;

    private TradeOutXinYunDiListAdapter adapter;
    private PullToRefreshListView listView;
    private List<TradeOutXinYunDiListBean.TradeOutXinYunDiListItem> items;
    
    public NewManifestArrivalFragment(Context context) {
        this.context = context;
    }

    public NewManifestArrivalFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout's root layout_ attributes are not applied against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_box_out_xinyundi, null);
        // The host must be NewForeignBoxOutActivity or the cast throws ClassCastException; the
        // list is fetched anew on every view creation.
        items = ((NewForeignBoxOutActivity) getActivity()).getXinYunDiList();
        initViews();
        return rootView;
    }

    /**
     * Needs rootView and items from onCreateView before it runs.
     */
    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_matou_name);
        billNoView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_exports_num);
        guanquDaimaView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_guanqu_daima);
        daimaView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_daima);
        xiehuoView = (TextView) rootView.findViewById(R.id.trade_out_xinyundi_head_xiehuo);

        // Every value written to the header comes from element 0, so items must be non-null and
        // non-empty, or an exception is thrown before the list is bound.
        matouNameView.setText(items.get(0).getMTMC());
        billNoView.setText(items.get(0).getTDH());
        englishNameView.setText(items.get(0).getYWCM());
        exportsNumView.setText(items.get(0).getHCHBBH());
        // This view and xiehuoView take separate fields of the same item, getXHDGQDM and getXHDDM
        // respectively.
        guanquDaimaView.setText(items.get(0).getXHDGQDM());
        daimaView.setText(items.get(0).getXZDM());
        xiehuoView.setText(items.get(0).getXHDDM());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_out_xinyundi);
        //禁用listView的上拉下拉
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new TradeOutXinYunDiListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The whole list, including element 0, becomes the adapter's rows.
        adapter.setItems(items);

        // If a refresh is triggered, both callbacks end it at once without loading data.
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
