/*
 * Confirmation dialog whose confirm action finishes the hosting screen; the context given to it
 * must be an Activity, or the cast in onConfirm throws ClassCastException.
 */
package com.solnezo.hex.dialog;

import android.app.Activity;
import android.content.Context;

import com.solnezo.hex.R;

/**
 * 确认退出对话框
 */
public final class ExitDialog extends ConfirmDialog {
	/**
	 * @param context 驱动上下文
	 */
	public ExitDialog(Context context) {
		super(context);
	}

	@Override
	protected final String getMessage() {
		return this.getContext().getString(R.string.want_exit);
	}

	@Override
	protected final String getTitle() {
		return this.getContext().getString(R.string.exit);
	}

	@Override
	protected final void onConfirm() {
		((Activity)this.getContext()).finish();
	}
}
