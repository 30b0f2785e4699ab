/*
 * Supplies a grid with picture cells, each a title and an image resource built at construction
 * from two parallel arrays. getView inflates a cell once, keeps its views in a WharfItemHolder
 * stored as the tag, and on every call sets both the title and the image from the Picture at that
 * index.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.bean.Picture;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 图片适配器
 */
public class PictureGridAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Public and filled only by the constructor. getCount treats a null list as empty.
     */
    public List<Picture> pictures = new ArrayList<Picture>();

    public PictureGridAdapter2(String[] pictureStrs, int[] imgIds, Context context) {
        this.inflater = LayoutInflater.from(context);
        // Loops over imgIds, so pictureStrs needs at least as many entries or the lookup throws.
        // Extra titles are ignored.
        for (int i = 0; i < imgIds.length; i++) {
            //数据源
            Picture picture = new Picture(pictureStrs[i], imgIds[i]);
            pictures.add(picture);
        }
    }

    @Override
    public int getCount() {
        return pictures != null ? pictures.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WharfItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wharf_gridview, null);
            holder = new WharfItemHolder();
            holder.title = (TextView) convertView.findViewById(R.id.wharf_title);
            holder.image = (ImageView) convertView.findViewById(R.id.wharf_image);
            //为convertView设置标签
            convertView.setTag(holder);
        } else {
            //获得convertView的标签
            holder = (WharfItemHolder) convertView.getTag();
        }

        // Both views are set on each call, so a reused cell never keeps an earlier picture.
        holder.title.setText(pictures.get(position).getTitle());
        holder.image.setImageResource(pictures.get(position).getImageId());

        return convertView;
    }
}
