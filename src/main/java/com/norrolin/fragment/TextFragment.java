/*
 * Base fragment that the other screens extend: it inflates a generic layout and shows getText() in
 * its text view. The subclasses shown override onCreateView with their own layouts, so only direct
 * instances of this class use that view.
 */
package com.norrolin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.imp.R;

public class TextFragment extends Fragment {

    public String getText() {
        return text;
    }

    private String text;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment, null, false);
        TextView title = (TextView) view.findViewById(R.id.text);
        title.setText(getText());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
