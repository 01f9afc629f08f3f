/*
 * Adapter base that keeps a Context for inflating item layouts; subclasses supply the count and
 * the views.
 */
package com.solnezo.hex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class CommonAdapter extends BaseAdapter {
	private Context context = null;

	public CommonAdapter(final Context context) {
		this.context = context;
	}

	protected final View inflate(final int layoutId) {
		return LayoutInflater.from(this.context).inflate(layoutId, null);
	}

	public final Context getContext() {
		return this.context;
	}

	/**
	 * Items and ids are just the position, so getItem(3) returns a boxed 3 and getItemId(3)
	 * returns 3.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
