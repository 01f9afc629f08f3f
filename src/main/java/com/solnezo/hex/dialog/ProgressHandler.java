package com.solnezo.hex.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * Runs loader messages on the Looper of the thread that created the ProgressDialog. Code 10 shows
 * the error text and dismisses, 20 resizes the bar, and 30 dismisses.
 */
final class ProgressHandler extends Handler {
	final ProgressDialog progressDialog;

	ProgressHandler(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// ------------ 通报错误 -------------- 
		case 10:
			String error = (String) msg.obj;
			if (error != null) {
				Toast.makeText(this.progressDialog.getContext(), error,
						Toast.LENGTH_SHORT).show();
			}

			try {
				if (this.progressDialog.dialog != null) {
					this.progressDialog.dialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// ---------- 更新进度 ------------
		case 20:
			int progress = msg.arg1;
			// 计算宽度
			int totalWidth = this.progressDialog.background.getMeasuredWidth();
			// The bar width is a share of the measured background: progress 50 of a 400-pixel
			// background gives 200 pixels. Before layout the measured width is 0, so the bar stays
			// empty.
			int width = (progress * totalWidth) / 100;

			// 更新宽度
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.progressDialog.progressSource
					.getLayoutParams();
			params.width = width;
			this.progressDialog.progressSource.setLayoutParams(params);
			break;

		// ---------- 通知隐藏 --------------
		case 30:
			try {
				if (this.progressDialog.dialog != null) {
					this.progressDialog.dialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
