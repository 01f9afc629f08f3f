/*
 * Runs a backward byte-pattern search on its own thread for a SearchProgressDialog, using the
 * dialog's data, pattern, found flag and handler. Results reach the dialog only as handler
 * messages. Code 20 carries a percentage in arg1, code 10 carries a message string in obj, and
 * code 30 is sent last from the finally block, whether the scan matched, missed or threw.
 */
package com.solnezo.hex.dialog;

import android.os.Message;

import com.solnezo.hex.R;

import java.util.Arrays;

/**
 * Scans from one before the selection start, or from the end, down to 0 and selects the first
 * match.
 */
final class BackwardSearchThread extends Thread {
	final private SearchProgressDialog owner;

	BackwardSearchThread(final SearchProgressDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message msg = null;
		try {
			final int max = owner.data.getByteCount() * 2;
			int start = max - 1;
			if (owner.data.hasSelection()) {
				// With the selection starting at 0 this gives -1, so the loop never runs and the
				// not-found path follows.
				start = owner.data.getSelectionLeft() - 1;
			}
			int lastProgress = 0;
			for (int i = start; i >= 0; i--) {
				final byte[] data = owner.data.getBytes(i, owner.pattern.length
						+ i);
				if (data != null && Arrays.equals(data, owner.pattern)) {
					owner.data.setSelection(i, owner.pattern.length + i);
					owner.found = true;
					msg = new Message();
					msg.what = 20;
					msg.arg1 = 100;
					owner.handler.sendMessage(msg);
					return;
				}
				// Example: max 200 and i 150 give 75. A message goes out only when this integer
				// changes, so there is at most one per percent step.
				int progress = i * 100 / max;
				if (lastProgress != progress) {
					lastProgress = progress;
					msg = new Message();
					msg.what = 20;
					msg.arg1 = lastProgress;
					owner.handler.sendMessage(msg);
				}
			}
			// A miss clears the selection to an empty range at 0 before the not-found message is
			// sent.
			owner.data.setSelection(0, 0);
			msg = new Message();
			msg.what = 10;
			msg.obj = owner.getContext().getString(R.string.not_found);
			owner.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg = new Message();
			msg.what = 10;
			msg.obj = owner.getContext().getString(R.string.hex_open_error);
			owner.handler.sendMessage(msg);
		} catch (Error e) {
			e.printStackTrace();
			msg = new Message();
			msg.what = 10;
			msg.obj = owner.getContext().getString(R.string.hex_open_error);
			owner.handler.sendMessage(msg);
		} finally {
			owner.handler.sendEmptyMessage(30);
		}
	}
}
