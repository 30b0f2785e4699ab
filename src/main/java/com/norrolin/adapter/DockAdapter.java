/*
 * Reuses ShipInOutAdapter unchanged; the constructor only passes the context up.
 */
package com.norrolin.adapter;

import android.content.Context;

/**
 * 码头列表，与进出港船舶列表同形。
 */
public class DockAdapter extends ShipInOutAdapter {

	public DockAdapter(Context context){
		super(context);
	}

}
