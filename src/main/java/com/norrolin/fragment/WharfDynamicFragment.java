/*
 * Builds the wharf-dynamics menu. createAdapter pairs nine titles with nine icons in a
 * PictureGridAdapter2, and the grid's click listener switches on the clicked item's title to
 * choose the screen to open. Every branch checks BaseApplication.debugEnabled: when it is true the
 * mapped activity starts, otherwise a please-log-in toast appears and LoginActivity opens. Routing
 * depends on title text, so the titles in createAdapter and the case labels must stay identical.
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
import com.norrolin.imp.CargoPortActivity;
import com.norrolin.imp.DangerousGoodsActivity;
import com.norrolin.imp.DomesticBoxActivicy;
import com.norrolin.imp.DomesticTradeActivity;
import com.norrolin.imp.ElectronChangBillActivity;
import com.norrolin.imp.ForeignBoxActivity;
import com.norrolin.imp.ForeignTradeActivity;
import com.norrolin.imp.IceBoxActivity;
import com.norrolin.imp.LoadListMessageActivity;
import com.norrolin.imp.LoginActivity;
import com.norrolin.imp.R;
import com.norrolin.util.ToastUtils;

public class WharfDynamicFragment extends TextFragment{

    private View rootView;
    private TextView titleView;
    private GridView gridView;
    private PictureGridAdapter2 adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wharf_dynamic,null);
        initViews();
        return rootView;
    }

    private void initViews(){
        titleView = (TextView) rootView.findViewById(R.id.title_text_noback);
        titleView.setText("码头动态");

        gridView = (GridView) rootView.findViewById(R.id.wharf_dynamic_gridview);
        adapter = createAdapter();
        gridView.setAdapter(adapter);
        gridView.setFocusable(false);//隐藏焦点
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routing keys on the title string at the clicked position, not on the position
                // number; a title matching no case label falls through the switch, since there is
                // no default, and the click does nothing.
                switch(adapter.pictures.get(position).getTitle()){
                    case "集港动态":
                        // The flag is read at click time, not when the grid is built, so a change
                        // to it takes effect on the next tap without rebuilding the view.
                        if(BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), CargoPortActivity.class);
                            startActivity(intent);
                        }else{
                            // The toast and LoginActivity launch are repeated identically in all
                            // nine branches, so a change to the login redirect has to be made in
                            // each of them.
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    // This label and the next differ only in their last character, as do the two
                    // labels after them; each must match its string in createAdapter exactly,
                    // including the full-width enumeration commas.
                    case "QQCT、QQCTU、QQCTN单票":
                        if(BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), ForeignTradeActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "QQCT、QQCTU、QQCTN单箱":
                        if(BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), ForeignBoxActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "大港董家口单票":
                        if(BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), DomesticTradeActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "大港董家口单箱":
                        if(BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), DomesticBoxActivicy.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "危险品库":
                        if(BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), DangerousGoodsActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "冻柜测温":
                        if(BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), IceBoxActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "电子改单":
                        if(BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), ElectronChangBillActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case "装箱单信息":
                        if(BaseApplication.debugEnabled) {
                            Intent intent = new Intent(getActivity(), LoadListMessageActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.showToast(getActivity(),"请先登陆");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds the adapter from two parallel arrays where titles[i] is shown with images[i]; both
     * hold nine entries, and an icon is matched to a title by index only, so keep them the same
     * length and order. For example, index 5 pairs the dangerous-goods title with R.mipmap.m17,
     * and the click switch routes that title to DangerousGoodsActivity.
     */
    public PictureGridAdapter2 createAdapter(){

        String[] titles = new String[]{
                "集港动态",
                "QQCT、QQCTU、QQCTN单票","QQCT、QQCTU、QQCTN单箱",
                "大港董家口单票","大港董家口单箱",
                "危险品库",
                "冻柜测温",
                "电子改单",
                "装箱单信息",
        };

        int[] images = new int[]{
                R.mipmap.m02,
                R.mipmap.m05,R.mipmap.m06,
                R.mipmap.m07,R.mipmap.m08,
                R.mipmap.m17,
                R.mipmap.m18,
                R.mipmap.m09,
                R.mipmap.m03
        };

        // Called from initViews during onCreateView, when getActivity() returns the attached host
        // used as the adapter's context.
        return new PictureGridAdapter2(titles,images,getActivity());
    }
}
