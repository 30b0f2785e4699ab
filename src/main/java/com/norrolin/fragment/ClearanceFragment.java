/*
 * Shows a titled grid of five tiles and opens a different screen for each tapped tile.
 * createAdapter pairs each title with the icon at the same array index. The click listener reads
 * the tapped item's title back from the adapter and switches on that text, so each case label must
 * match a title in createAdapter exactly. Each case opens its screen only while
 * BaseApplication.debugEnabled is true; otherwise it shows a toast and opens LoginActivity
 * instead.
 */
package com.norrolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.norrolin.adapter.PictureGridAdapter2;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.CustomCheckActivity;
import com.norrolin.imp.LoadPassActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.NationalCheckPassActivity;
import com.norrolin.imp.R;
import com.norrolin.imp.ReportPassActivity;
import com.norrolin.imp.XinCanYunDiActivity;
import com.norrolin.util.ToastUtils;

public class ClearanceFragment extends TextFragment{
    private GridView gridView;
    /**
     * Kept in a field because the click listener looks titles up through it by position.
     */
    private PictureGridAdapter2 adapter;
    private View rootView;
    private TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_clearance, null);
        // initView looks up every view through rootView, so it must run after the inflate above.
        initView();
        return rootView;
    }

    private void initView() {
        titleText = (TextView) rootView.findViewById(R.id.title_text_noback);
        titleText.setText("通关状态");
        gridView = (GridView) rootView.findViewById(R.id.clearance_gridview);
        adapter = createAdapter();
        gridView.setAdapter(adapter);
        gridView.setFocusable(false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes adapter.pictures, which follows the order of names in
                // createAdapter, and that order differs from the case order. For example, position
                // 2 yields 装载放行, which the fourth case handles.
                String s = adapter.pictures.get(position).getTitle();
                // A title that matches no case leaves the switch without doing anything.
                switch (s){
                    case "运抵报告":
                        // Every case repeats this gate. When the flag is true, the tile's activity
                        // is started from the fragment; when it is false, a toast is shown and
                        // LoginActivity is started through the host activity.
                        if(BaseApplication.debugEnabled){
                            Intent intentXinCanYunDi = new Intent(getActivity(), XinCanYunDiActivity.class);
                            startActivity(intentXinCanYunDi);
                        }else {
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intentLogin);
                        }
                        break;
                    case "报关单放行":
                        if(BaseApplication.debugEnabled){
                            Intent intentReport = new Intent(getActivity(), ReportPassActivity.class);
                            startActivity(intentReport);
                        }else {
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intentLogin);
                        }

                        break;
                    case "QQCT海关查验":
                        if(BaseApplication.debugEnabled){
                            Intent intentCheck = new Intent(getActivity(), CustomCheckActivity.class);
                            startActivity(intentCheck);
                        }else {
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intentLogin);
                        }
                        break;
                    case "装载放行":
                        if(BaseApplication.debugEnabled){
                            Intent intentLoad = new Intent(getActivity(), LoadPassActivity.class);
                            startActivity(intentLoad);
                        }else {
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intentLogin);
                        }
                        break;
                    case "国检进口放行":
                        if(BaseApplication.debugEnabled){
                            Intent intentNationalCheck = new Intent(getActivity(), NationalCheckPassActivity.class);
                            startActivity(intentNationalCheck);
                        }else {
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intentLogin);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds the adapter from two parallel arrays, showing names[i] with icons[i]. Both arrays
     * need the same length and order, and the names are the exact strings the click switch
     * compares against.
     */
    public PictureGridAdapter2 createAdapter(){
        String[] names = {"运抵报告", "报关单放行","装载放行","国检进口放行"
                , "QQCT海关查验"};
        int[] icons = {R.mipmap.m10, R.mipmap.m11,R.mipmap.m19,R.mipmap.m12
                , R.mipmap.m20};
        PictureGridAdapter2 adapter = new PictureGridAdapter2(names, icons, getActivity());
        return adapter;
    }
}
