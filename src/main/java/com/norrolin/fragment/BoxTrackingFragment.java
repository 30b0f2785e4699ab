/*
 * Shows a five-field header and, below it, a pull-to-refresh list of the records that the hosting
 * NewForeignBoxInActivity returns from getBoxInGenZongList(). onCreateView inflates the layout,
 * reads the list from the host and then calls initViews, which needs both rootView and items to be
 * set already. The header is filled from the first record only, while the list shows every record,
 * the first included. Pulling is disabled, so the data is shown as fetched and is never reloaded
 * here.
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

import com.norrolin.adapter.BoxInGenZongAdapter;
import com.norrolin.bean.BoxInGenZongListBean;
import com.norrolin.imp.NewForeignBoxInActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Lists the records from NewForeignBoxInActivity.getBoxInGenZongList(). The ValidFragment lint
 * check is suppressed because one constructor takes a Context.
 */
@SuppressLint("ValidFragment")
public class BoxTrackingFragment extends TextFragment {
    /**
     * Set only by the Context constructor; when the system builds the fragment with the
     * no-argument constructor it stays null.
     */
    private Context context;
    private View rootView;
    private PullToRefreshListView listView;
    private BoxInGenZongAdapter adapter;
    /**
     * Records to show; element 0 also fills the header, so the list must hold at least one entry.
     */
    private List<BoxInGenZongListBean.BoxInGenZongListItem> items;
    private TextView matouNameView, tidanhaoView, englishNameView, shipCnNameView, importNumView;


    /**
     * The public no-argument constructor is the one Android calls when it re-creates a fragment,
     * so it has to stay.
     */
    public BoxTrackingFragment() {
    }

    public BoxTrackingFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout attributes are not resolved
        // against container; the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_box_in_genzong, null);
        // The cast means this fragment only works inside NewForeignBoxInActivity; any other host
        // throws ClassCastException. The list is read again on each view creation.
        items = ((NewForeignBoxInActivity) getActivity()).getBoxInGenZongList();
        initViews();

        return rootView;
    }

    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.trade_in_guojian_head_matou_name);
        tidanhaoView = (TextView) rootView.findViewById(R.id.trade_in_guojian_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.trade_in_guojian_head_ship_enname);
        shipCnNameView = (TextView) rootView.findViewById(R.id.trade_in_guojian_head_ship_cnname);
        importNumView = (TextView) rootView.findViewById(R.id.trade_in_guojian_head_import_num);

        // Every header value comes from the first record; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        matouNameView.setText(items.get(0).getMTMC());
        tidanhaoView.setText(items.get(0).getTDH());
        englishNameView.setText(items.get(0).getYWCM());
        shipCnNameView.setText(items.get(0).getZWCM());
        importNumView.setText(items.get(0).getHCHC());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_in_genzong);
        // DISABLED turns off both pull gestures, so the refresh callbacks below are not started by
        // the user.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new BoxInGenZongAdapter(getActivity());

        listView.setAdapter(adapter);
        // The adapter is attached to the list first and then given the records.
        adapter.setItems(items);

        // Both callbacks only end the refresh state at once and load nothing, so a refresh can
        // never change the shown data.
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
