/*
 * First guide page that only inflates its fixed layout, with no listeners, state or navigation of
 * its own, unlike the second page.
 */
package com.norrolin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolin.imp.R;

public class GuideOneFragment extends TextFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guide_1, null);
        return rootView;
    }
}
