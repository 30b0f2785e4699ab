/*
 * Shows a six-field header and a list of DomesticBoxXinXiItem records for the hosting
 * NewDomesticBoxListActivity. onCreateView inflates the layout, reads the record list and an extra
 * string from the host, then calls initViews, which needs both set. Five header fields come from
 * the first record and one comes from the host string; every record is bound to a pull-to-refresh
 * list with pulling turned off. No arguments are read, so the host alone decides the data.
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

import com.norrolin.adapter.DomesticBoxAdapter;
import com.norrolin.bean.DomesticBoxXinXiBean;
import com.norrolin.imp.NewDomesticBoxListActivity;
import com.norrolin.imp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * The lint check is suppressed because one constructor takes a Context.
 */
@SuppressLint("ValidFragment")
public class EntryDockInfoFragment extends TextFragment {

    /**
     * Assigned only by the Context constructor; it stays null after the no-argument constructor.
     */
    private Context context;
    private View rootView;

    private TextView matouNameView, tidanhaoView, englishNameView, shipCnNameView, exportsNumView, changzhanView;

    private PullToRefreshListView listView;
    private DomesticBoxAdapter adapter;
    private List<DomesticBoxXinXiBean.DomesticBoxXinXiItem> items;

    private String exportsNumValue;  // 航次航班号，由activity提供

    public EntryDockInfoFragment(Context context) {
        this.context = context;
    }

    /**
     * Android re-creates a fragment through its public no-argument constructor, so this one must
     * stay.
     */
    public EntryDockInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_box_in_matou, null);

        // The cast ties this fragment to NewDomesticBoxListActivity; any other host throws
        // ClassCastException.
        items = ((NewDomesticBoxListActivity) getActivity()).getDockBoxInfoList();
        // getExtra() supplies the header value shown in exportsNumView instead of a field from the
        // records.
        exportsNumValue = ((NewDomesticBoxListActivity) getActivity()).getExtra();

        initViews();

        return rootView;
    }


    private void initViews() {
        matouNameView = (TextView) rootView.findViewById(R.id.matou_in_head_matou_name);
        tidanhaoView = (TextView) rootView.findViewById(R.id.matou_in_head_tidanhao);
        englishNameView = (TextView) rootView.findViewById(R.id.matou_in_head_english_name);
        shipCnNameView = (TextView) rootView.findViewById(R.id.matou_in_head_ship_cnname);
        exportsNumView = (TextView) rootView.findViewById(R.id.matou_in_head_exports_num);
        changzhanView = (TextView) rootView.findViewById(R.id.matou_in_head_changzhan);

        // Five header values read element 0, so an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        matouNameView.setText(items.get(0).getMTMC());
        tidanhaoView.setText(items.get(0).getTDH());
        // The ship names use JKYWCM and JKZWCM here, not the YWCM and ZWCM fields read by the
        // foreign-trade fragments.
        englishNameView.setText(items.get(0).getJKYWCM());
        shipCnNameView.setText(items.get(0).getJKZWCM());
        exportsNumView.setText(exportsNumValue);
        changzhanView.setText(items.get(0).getXZDM());

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView_box_in_matou);
        // DISABLED turns off both pull gestures, so the list is never reloaded.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new DomesticBoxAdapter(getActivity());


        listView.setAdapter(adapter);
        // The adapter is attached first and then given the full list, the header record included.
        adapter.setItems(items);

        // Each callback only closes the refresh state at once; no data is fetched.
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
