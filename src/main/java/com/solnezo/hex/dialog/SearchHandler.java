/*
 * Runs on the handler's thread and turns the search threads' messages into changes on the dialog.
 * Code 10 shows an optional toast, 30 dismisses the dialog, and 20 resizes the progress bar.
 */
package com.solnezo.hex.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.Toast;

final class SearchHandler extends Handler {
	final private SearchProgressDialog owner;

	SearchHandler(final SearchProgressDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 10: {
			String error = (String) msg.obj;
			if (error != null) {
				Toast.makeText(this.owner.getContext(), error,
						Toast.LENGTH_SHORT).show();
			}
		}
		// Case 10 has no break, so after the toast it falls through into this case and also
		// dismisses the dialog.
		case 30: {
			try {
				if (this.owner.dialog != null) {
					this.owner.dialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case 20: {
			final int prog = msg.arg1;
			final int max = this.owner.background.getMeasuredWidth();
			final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.owner.progressSource
					.getLayoutParams();
			// The bar width is that percentage of the background's measured width; for example, 40
			// of 500 px gives 200 px.
			lp.width = prog * max / 100;
			this.owner.progressSource.setLayoutParams(lp);
		}
		}
	}
}
