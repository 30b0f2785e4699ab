/*
 * Turns parallel arrays of titles and image resource ids into Picture items for a grid, with each
 * cell showing one title and one image. The items are built once in the constructor. Unlike the
 * list adapters in this package, getItem returns the Picture and getItemId returns the position.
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

public class PictureGridAdapter extends BaseAdapter {

	/**
	 * Public, so callers can change it directly. No notifyDataSetChanged follows such changes.
	 */
	public List<Picture> pictures = new ArrayList<Picture>();
	private LayoutInflater inflater;

	public PictureGridAdapter(String[] titles, int[] imageRes, Context context) {
		inflater = LayoutInflater.from(context);
		// The loop runs over imageRes.length, so titles must have at least as many entries; a
		// shorter titles array throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < imageRes.length; i++) {
			Picture pic = new Picture(titles[i], imageRes[i]);
			pictures.add(pic);
		}

	}

	public int getCount() {
		// Checks for null because the public field can be set to null from outside.
		return pictures != null ? pictures.size() : 0;
	}

	public Object getItem(int position) {
		return pictures.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		// The holder is created and the views are looked up only on a fresh inflate. A recycled
		// cell reuses the holder from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_main_gridview, null);
			holder = new GridItemHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.grideview_title);
			holder.image = (ImageView) convertView
					.findViewById(R.id.gridview_image);

			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		holder.title.setText(pictures.get(position).getTitle());
		holder.image.setImageResource(pictures.get(position).getImageId());

		return convertView;
	}

}
