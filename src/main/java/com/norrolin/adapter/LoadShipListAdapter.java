/*
 * Reuses WorkPlanAdapter unchanged; the constructor only hands the context up.
 */
package com.norrolin.adapter;

import android.content.Context;

/**
 * 装卸船信息列表，与作业计划列表同形。
 */
public class LoadShipListAdapter extends WorkPlanAdapter {

	public LoadShipListAdapter(Context context){
		super(context);
	}

}
