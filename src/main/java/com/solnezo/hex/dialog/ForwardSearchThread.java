/*
 * Searches forward for the owning SearchProgressDialog's pattern, starting at the selection's
 * right edge or at 0, and selects the first position whose bytes equal it. Progress, errors and
 * completion go to the dialog's handler as codes 20, 10 and 30. Code 30 is sent from the finally
 * block after every outcome, including the early return on a match.
 */
package com.solnezo.hex.dialog;

import android.os.Message;

import com.solnezo.hex.R;

import java.util.Arrays;

final class ForwardSearchThread extends Thread {
	final private SearchProgressDialog owner;

	ForwardSearchThread(final SearchProgressDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message msg = null;
		try {
			final int max = owner.data.getByteCount() * 2;
			int start = 0;
			if (owner.data.hasSelection()) {
				start = owner.data.getSelectionRight();
			}
			int lastProgress = 0;
			// The bound is twice what getByteCount returns. A null read counts as no match and the
			// scan moves on.
			for (int i = start; i < max; i++) {
				byte[] data = owner.data.getBytes(i, owner.pattern.length + i);
				if (data != null && Arrays.equals(data, owner.pattern)) {
					owner.data.setSelection(i, owner.pattern.length + i);
					owner.found = true;
					msg = new Message();
					msg.what = 20;
					msg.arg1 = 100;
					owner.handler.sendMessage(msg);
					return;
				}
				// Example: i 50 with max 200 gives 25, rising toward 100 as the scan advances; a
				// match sends 100 directly.
				int progress = i * 100 / max;
				if (lastProgress != progress) {
					lastProgress = progress;
					msg = new Message();
					msg.what = 20;
					msg.arg1 = lastProgress;
					owner.handler.sendMessage(msg);
				}
			}
			owner.data.setSelection(0, 0);
			msg = new Message();
			msg.what = 10;
			msg.obj = owner.getContext().getString(R.string.not_found);
			owner.handler.sendMessage(msg);
		} catch (Exception e) {
			// Any exception or error is reported with the open-error string instead of being
			// thrown out of the thread.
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
