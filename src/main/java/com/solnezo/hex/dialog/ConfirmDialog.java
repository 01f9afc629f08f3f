/*
 * Builds and shows an OK/Cancel alert whose title, message and OK action come from subclass
 * overrides. A null from getTitle or getMessage leaves that part out, and only the OK button runs
 * onConfirm.
 */
package com.solnezo.hex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solnezo.hex.R;

public class ConfirmDialog extends BaseDialog implements DialogInterface.OnClickListener,
		DialogInterface.OnDismissListener {

	public ConfirmDialog(Context context) {
		super(context);
	}

	protected String getTitle() {
		return null;
	}

	protected String getMessage() {
		return null;
	}

	/**
	 * Does nothing by default; subclasses override it to act when OK is pressed.
	 */
	protected void onConfirm() {
	};

	public final void show() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		builder.setPositiveButton(this.getContext().getString(R.string.ok),
				this);
		builder.setNegativeButton(
				this.getContext().getString(R.string.cancel), this);
		String title = getTitle();
		if (title != null) {
			builder.setTitle(title);
		}
		String message = getMessage();
		if (message != null) {
			builder.setMessage(message);
		}
		AlertDialog dialog = builder.create();
		// Dismissal is routed to onDismiss, which is empty here and open to overriding.
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel matches no case, so it only lets the dialog close.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			onConfirm();
			break;
		}
	}
}
