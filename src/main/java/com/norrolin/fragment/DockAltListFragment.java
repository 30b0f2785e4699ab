/*
 * Shows a list view from the dock list layout, filled by a ShipInOutAdapter that is built against
 * the hosting activity. onCreateView inflates the layout first and then calls initListView, which
 * looks up the list inside rootView, so that order must stay.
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

import com.norrolin.adapter.ShipInOutAdapter;
import com.norrolin.imp.R;

@SuppressLint("ValidFragment")
public class DockAltListFragment extends TextFragment {
    private View rootView;
    private ListView listView;
    private ShipInOutAdapter adapter;
    private int pageNumber = 1;
    private int startIndex = 0;
    private int pageSize = 5;
    private static Context context;

    /**
     * Writes the given Context into a static field, so every instance of this class sees the
     * context from the most recent construction.
     */
    public DockAltListFragment(Context context) {
        DockAltListFragment.context = context;
    }

    public DockAltListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dock_list, null);
        initListView();
        return rootView;
    }

    /**
     * Needs rootView already inflated and the fragment attached, since the adapter is created from
     * getActivity().
     */
    private void initListView() {
        listView = (ListView) rootView.findViewById(R.id.listView_dock);
        adapter = new ShipInOutAdapter(getActivity());
        listView.setAdapter(adapter);
    }
}
