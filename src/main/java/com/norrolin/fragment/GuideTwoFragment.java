/*
 * Last guide page, whose image button leaves the guide: a tap starts HomeActivity and finishes the
 * hosting activity, so pressing back does not return to the guide screens.
 */
package com.norrolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrolin.imp.HomeActivity;
import com.norrolin.imp.R;

public class GuideTwoFragment extends TextFragment implements View.OnClickListener {

    private View rootView;
    private ImageView guideButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guide_2, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        guideButton = (ImageView) rootView.findViewById(R.id.guide_button);
        guideButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click leads to goHome, since the guide button is the only view registered with
        // this listener.
        goHome();
    }

    private void goHome() {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        startActivity(intent);
        // Finishing after starting HomeActivity takes the guide activity off the back stack.
        getActivity().finish();
    }
}
