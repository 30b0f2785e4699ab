/*
 * Shows a list view from the dock list layout, backed by a DockAdapter created on the hosting
 * activity. onCreateView inflates the view and only then calls initListView to find the list
 * inside it, so the two calls must run in that order.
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

import com.norrolin.adapter.DockAdapter;
import com.norrolin.imp.R;

@SuppressLint("ValidFragment")
public class DockListFragment extends TextFragment {
    private View rootView;
    private ListView listView;
    private DockAdapter adapter;
    private int pageNumber = 1;
    private int startIndex = 0;
    private int pageSize = 5;
    private static Context context;

    public DockListFragment() {
    }

    /**
     * Stores the Context in a static field, so it is shared by every instance of this class.
     */
    public DockListFragment(Context context) {
        DockListFragment.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dock_list, null);
        initListView();
        return rootView;
    }

    /**
     * Relies on rootView set by onCreateView and on an attached activity for the adapter.
     */
    private void initListView() {
        listView = (ListView) rootView.findViewById(R.id.listView_dock);
        adapter = new DockAdapter(getActivity());
        listView.setAdapter(adapter);
    }
}
