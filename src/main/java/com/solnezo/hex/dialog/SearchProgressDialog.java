/*
 * The search inputs, progress views, result flag and handler are package-private fields so that
 * the search threads and SearchHandler, each given this instance, can reach them. Call show()
 * first: it builds the dialog and makes this object its show and dismiss listener. onShow then
 * starts the forward or the backward thread according to the forward flag, and onDismiss hands
 * found to the listener. A listener set after the dialog is dismissed never receives the result.
 */
package com.solnezo.hex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solnezo.hex.R;
import com.solnezo.hex.ui.hex.HexData;

/**
 * Shows a full-screen progress dialog and runs a byte-pattern search on a worker thread, reporting
 * the outcome once to the listener when the dialog goes away.
 */
public final class SearchProgressDialog extends BaseDialog implements DialogInterface.OnDismissListener,
		DialogInterface.OnShowListener {
	Dialog dialog = null;

	HexData data = null;
	byte[] pattern = null;
	View background = null;
	View progressSource = null;
	private SearchResultListener listener = null;
	/**
	 * Written by the search thread when a match is selected; read in onDismiss.
	 */
	boolean found = false;
	private boolean forward = false;

	// 处理
	Handler handler = new SearchHandler(this);

	public SearchProgressDialog(Context context, HexData data, byte[] pattern,
			boolean forward) {
		super(context);
		this.data = data;
		this.pattern = pattern;
		this.forward = forward;
	}

	public final void setListener(SearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Progress views are looked up here, so the handler may only touch background and
	 * progressSource after show().
	 */
	public final void show() {
		dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A ColorDrawable of 0 is fully transparent, so the theme's black window background is
		// hidden and only the inflated layout draws.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View view = inflateLayout(R.layout.dialog_hex_progress);
		((TextView) view.findViewById(R.id.proc_title))
				.setText(R.string.search);
		background = view.findViewById(R.id.proc_bg);
		progressSource = view.findViewById(R.id.proc_src);
		// The back key can always close the dialog, while a touch outside closes it only when
		// BaseDialog's isCancelable() returns true.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(isCancelable());
		dialog.setContentView(view);
		// The search starts from onShow rather than here, so the progress views are laid out
		// before the first width update is computed.
		dialog.setOnShowListener(this);
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Cancelling before the search ends also reaches this point, so the listener then gets
		// whatever found holds, which is false unless the thread already set it.
		if (this.listener != null) {
			this.listener.onResult(this.found);
		}
		// Cleared so the result is delivered at most once even if dismiss fires again.
		this.listener = null;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		if (this.forward) {
			(new ForwardSearchThread(this)).start();
		} else {
			(new BackwardSearchThread(this)).start();
		}
	}
}
