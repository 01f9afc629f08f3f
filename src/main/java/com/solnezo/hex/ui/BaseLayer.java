/*
 * Base for UI layers that inflate a layout and add it to a container view in the activity. show
 * inflates the layout, lets the subclass wire the view in onInflated, and then attaches it.
 * destroy calls onRelease and drops both references, so getView and getActivity return null
 * afterwards.
 */
package com.solnezo.hex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLayer {

	private Activity activity = null;
	private View view = null;

	public BaseLayer(Activity activity) {
		this.activity = activity;
	}

	protected final Context getActivity() {
		return activity;
	}

	protected final View getView() {
		return view;
	}

	protected abstract int getContainerId();

	protected abstract int getLayoutId();

	protected abstract void onInflated(View view);

	public final void show() {
		view = LayoutInflater.from(this.activity).inflate(this.getLayoutId(),
				null);
		onInflated(view);
		int containerId = this.getContainerId();
		ViewGroup vGroup = (ViewGroup) activity.findViewById(containerId);
		// If the container id is not in the activity's current layout, the view is inflated and
		// wired but never attached.
		if (vGroup != null) {
			vGroup.addView(view);
		}
	}

	// DESTROY

	protected abstract void onRelease();

	public final void destroy() {
		this.onRelease();
		this.view = null;
		this.activity = null;
	}
}
