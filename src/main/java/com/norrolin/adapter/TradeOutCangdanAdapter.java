/*
 * Reuses ForeignCangdanAdapter unchanged; the constructor only hands the context to it.
 */
package com.norrolin.adapter;

import android.content.Context;

/**
 * 出口舱单列表，与外贸舱单列表同形。
 */
public class TradeOutCangdanAdapter extends ForeignCangdanAdapter {

	public TradeOutCangdanAdapter(Context context){
		super(context);
	}

}
