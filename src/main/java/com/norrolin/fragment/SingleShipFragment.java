/*
 * Drives the single-ship search screen: two input fields, a reset button, a search button that
 * opens SingleShipActivity, and a back button that finishes the host activity. Typing a non-empty
 * value into either field lazily creates one full-screen popup, which holds a list view backed by
 * the adapter field, and drops it below that field. Tapping a list row dismisses the popup. The
 * list view is inflated and detached in onCreateView, so initPopup only works after onCreateView
 * has set resultListView.
 */
package com.norrolin.fragment;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrolin.adapter.TipQueryAdapter;
import com.norrolin.imp.R;
import com.norrolin.imp.SingleShipActivity;

public class SingleShipFragment extends TextFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    private View rootView;
    private Button searchButton;
    private ImageButton backButton;
    private ImageButton rightButton;
    private TextView titleText;
    private EditText cnEdit;
    private EditText voyageEdit;
    private Button resetButton;
    private TipQueryAdapter adapter;
    private ListView resultListView;
    private PopupWindow suggestPopup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_single_ship, null);
        initViews();
        // The list is inflated from its own layout so it can later serve as popup content, apart
        // from rootView.
        LinearLayout listLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.query_list, null);
        resultListView = (ListView) listLayout.findViewById(R.id.query_listview);
        // A view that still has a parent cannot be placed in another container. Removing it from
        // listLayout lets the PopupWindow host it.
        listLayout.removeView(resultListView);
        resultListView.setOnItemClickListener(this);
        // The list is wired to the adapter field and to this fragment's row click handler before
        // any popup exists.
        resultListView.setAdapter(adapter);

        return rootView;
    }

    private void initViews() {
        resetButton = (Button) rootView.findViewById(R.id.single_ship_resetting);
        backButton = (ImageButton) rootView.findViewById(R.id.bt_title_left);
        rightButton = (ImageButton) rootView.findViewById(R.id.bt_title_right);
        searchButton = (Button) rootView.findViewById(R.id.single_ship_query);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        titleText.setText("单船信息查询");
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        cnEdit = (EditText) rootView.findViewById(R.id.single_ship_cn_edit);
        cnEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text opens the popup, so clearing the field, as reset does, never
                // shows it.
                if (!s.toString().equals("")) {
                    // One popup is created on first use and shared by both fields.
                    if (suggestPopup == null) {
                        initPopup();
                    }
                    if (!suggestPopup.isShowing()) {
                        // Made non-focusable before showing so keystrokes keep going to the edit
                        // text instead of the popup.
                        suggestPopup.setFocusable(false);
                        suggestPopup.showAsDropDown(cnEdit, 2, 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        voyageEdit = (EditText) rootView.findViewById(R.id.single_ship_voyage_edit);
        voyageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    if (suggestPopup == null) {
                        initPopup();
                    }
                    if (!suggestPopup.isShowing()) {
                        suggestPopup.setFocusable(false);
                        // Since the popup is shown only when not already visible, it stays
                        // anchored to whichever field opened it until it is dismissed.
                        suggestPopup.showAsDropDown(voyageEdit, 2, 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initPopup() {
        // Fills both dimensions and is built focusable, but each text watcher turns focus off
        // before showing it.
        suggestPopup = new PopupWindow(resultListView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        suggestPopup.setOnDismissListener(this);
        // -1 is 0xFFFFFFFF, opaque white, which gives the popup a solid background.
        suggestPopup.setBackgroundDrawable(new ColorDrawable(-1));
        // Lets a touch outside the popup close it, which calls the empty onDismiss of this
        // fragment.
        suggestPopup.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.single_ship_resetting:
                // Setting empty text still fires onTextChanged, but the empty-string check keeps
                // the popup closed.
                voyageEdit.setText("");
                cnEdit.setText("");
                break;
            case R.id.single_ship_query:
                // Opens SingleShipActivity without putting the typed ship or voyage values into
                // the intent.
                Intent mintent = new Intent(getActivity(), SingleShipActivity.class);
                startActivity(mintent);
                break;
            case R.id.bt_title_left:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The guard skips dismiss when the popup is already closed.
        if (suggestPopup.isShowing()) {
            suggestPopup.dismiss();
        }
    }
}
