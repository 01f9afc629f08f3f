/*
 * Title-bar layer placed in title_layer, with a title, OK and cancel buttons, a loading indicator,
 * and a slot where callers add extra views. The view fields are set only in onInflated, so setters
 * called before show do nothing because of their null checks. Only cancel clicks are passed to the
 * ActionToolListener.
 */
package com.solnezo.hex.ui.actiontool;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnezo.hex.R;
import com.solnezo.hex.ui.BaseLayer;

public abstract class ActionToolLayer extends BaseLayer implements View.OnClickListener {
	private TextView titleText = null;
	private Button okButton = null;
	private Button cancelButton = null;
	private ActionToolListener listener = null;
	private ViewGroup importLayer = null;

	public ActionToolLayer(Activity activity) {
		super(activity);
	}

	protected abstract String getTitle();

	@Override
	protected final void onInflated(View view) {
		this.titleText = (TextView) view
				.findViewById(R.id.action_tool_title_text);
		final String title = this.getTitle();
		// An empty or null title keeps whatever text the layout already has.
		if (!TextUtils.isEmpty(title)) {
			this.titleText.setText(title);
		}
		this.okButton = (Button) view.findViewById(R.id.action_tool_ok_button);
		this.cancelButton = (Button) view
				.findViewById(R.id.action_tool_cancel_button);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		importLayer = (ViewGroup) view
				.findViewById(R.id.action_tool_import_layer);
	}

	public final void setListener(ActionToolListener listener) {
		this.listener = listener;
	}

	public final void setCancelText(final String text) {
		if (this.cancelButton != null) {
			this.cancelButton.setText(text);
		}
	}

	/**
	 * Adds the view to the import slot with equal side margins and hides the OK button whenever a
	 * view is added.
	 */
	public final void addImport(final View view) {
		if (view != null && importLayer != null) {
			// Converts 10 dp to pixels for this screen; at density 2 it gives 20 px.
			int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getResources().getDisplayMetrics());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = dp;
			lp.rightMargin = dp;
			view.setLayoutParams(lp);
			importLayer.addView(view);
			if(okButton != null){
				okButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected final int getContainerId() {
		return R.id.title_layer;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.item_action_tool;
	}

	@Override
	protected final void onRelease() {
		this.listener = null;
	}

	public final void setTitle(final String title) {
		if (this.titleText != null) {
			this.titleText.setText(title);
		}
	}

	/**
	 * Shows the loading indicator, which the layout keeps hidden until then.
	 */
	public final void showLoading() {
		// getView is null before show and after destroy, and the call is skipped then.
		if (getView() != null) {
			getView().findViewById(R.id.action_tool_loading).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides OK without adding anything to the import slot.
	 */
	public final void hideOkButton() {
		if(okButton != null){
			okButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_tool_cancel_button: {
			if (this.listener != null) {
				this.listener.onCancel();
			}
			break;
		}
		case R.id.action_tool_ok_button: {
			if (this.listener != null) {
			}
			break;
		}
		}
	}
}
