/*
 * Backs an AutoCompleteTextView with suggestions. setSourceItems provides the candidates, and the
 * Filter keeps those whose getYWCM contains the upper-cased input. publishResults then stores the
 * subset in displayedItems, which drives getCount, getItem and getView. A non-empty result hides
 * the soft keyboard and refreshes; an empty one invalidates the data set. Empty input returns
 * unfilteredItems, only ever set here to a new empty list, so cleared text gives no suggestions.
 */
package com.norrolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.norrolin.bean.TiShiBean.TiShiBeanItem;
import com.norrolin.imp.BaseApplication;
import com.norrolin.imp.R;

import java.util.ArrayList;
import java.util.List;

public class TipSuggestAdapter extends BaseAdapter implements Filterable{
	
	private Context context;
	private BaseApplication app;
	/**
	 * Used only for its window token when the keyboard is hidden.
	 */
	private AutoCompleteTextView editText;
	/**
	 * Built lazily by getFilter and reused for every later call.
	 */
	private TipSuggestFilter filter;
	/**
	 * Null until the first filter pass, then an empty list that is returned for every empty input.
	 */
	private List<TiShiBeanItem> unfilteredItems;
	/**
	 * Empty at first, so the dropdown shows nothing until a result is published; publishResults
	 * swaps the reference wholesale.
	 */
	private List<TiShiBeanItem> displayedItems=new ArrayList<TiShiBeanItem>();
	/**
	 * All candidates; until setSourceItems is called, any non-empty query finds nothing.
	 */
	private List<TiShiBeanItem> sourceItems=new ArrayList<TiShiBeanItem>();
	
	public TipSuggestAdapter(Context context,BaseApplication app,AutoCompleteTextView editText){
		this.context=context;
		this.app=app;
		this.editText=editText;
	}
	
	public void setSourceItems(List<TiShiBeanItem> items){
		this.sourceItems=items;
	}
	
	@Override
	public int getCount() {
		return displayedItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the item object itself at that position of the current filtered list.
		return displayedItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TipViewHolder holder=new TipViewHolder();
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_liner_plan_query, null);
			holder.etaEtd=(TextView) convertView.findViewById(R.id.liner_plan_query_eta_etd);
			holder.startTime=(TextView) convertView.findViewById(R.id.liner_plan_query_start_time);
			holder.endTime=(TextView) convertView.findViewById(R.id.liner_plan_query_end_time);
			holder.people=(TextView) convertView.findViewById(R.id.liner_plan_query_people);
			convertView.setTag(holder);
		} else {
			holder=(TipViewHolder) convertView.getTag();
		}
		// Fills the four TextViews from getZWCM, getYWCM, getJKHC and getCKHC in that order.
		TiShiBeanItem item=displayedItems.get(position);
		holder.etaEtd.setText(item.getZWCM());
		holder.startTime.setText(item.getYWCM());
		holder.endTime.setText(item.getJKHC());
		holder.people.setText(item.getCKHC());
		return convertView;
	}
	
	@Override
	public Filter getFilter() {
		if (filter==null) {
			filter=new TipSuggestFilter();
		}
		return filter;
	}
	
	private class TipSuggestFilter extends Filter{

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results=new FilterResults();
			// Ensures the empty-input branch always returns a non-null list.
			if (unfilteredItems==null) {
				unfilteredItems=new ArrayList<TiShiBeanItem>();
			}
			if (prefix==null||prefix.length()==0) {
				List<TiShiBeanItem> unfilteredItems1=unfilteredItems;
				results.values=unfilteredItems1;
				results.count=unfilteredItems1.size();
			}else {
				// match the upper-cased input against the English ship name
				String prefixString=prefix.toString().toUpperCase();
				// Because upper-casing is applied only to the input, stored names must already be
				// upper case to match. contains matches anywhere: input "bcd" becomes "BCD" and
				// matches "ABCDE". Null items and items with a null getYWCM are skipped.
				final List<TiShiBeanItem> unfilters=sourceItems;
				int count=unfilters.size();
				// Sized to the source count so the list never grows even if every item matches.
				final List<TiShiBeanItem> newItems=new ArrayList<TiShiBeanItem>(count);
				TiShiBeanItem tiShiBeanItem;
				for (int i = 0; i < count; i++) {
					tiShiBeanItem=unfilters.get(i);
					if (tiShiBeanItem!=null) {
						if (tiShiBeanItem.getYWCM()!=null && tiShiBeanItem.getYWCM().contains(prefixString)) {
							newItems.add(tiShiBeanItem);
						}
					}
				}
				results.values=newItems;
				results.count=newItems.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,FilterResults results) {
			// Runs on the UI thread; values is a List in both branches of performFiltering, so the
			// cast holds.
			displayedItems=(List<TiShiBeanItem>) results.values;
			if (results.count>0) {
				// The keyboard is hidden only when at least one suggestion exists; with zero
				// results the adapter invalidates instead.
				InputMethodManager imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
				notifyDataSetChanged();
			}else {
				notifyDataSetInvalidated();
			}
		}
		 
	}
	
	/**
	 * Holds the four TextViews found at inflation and is stored as the row's tag.
	 */
	private static class TipViewHolder{
		public TextView etaEtd;
		public TextView startTime;
		public TextView endTime;
		public TextView people;
	}
	
}
