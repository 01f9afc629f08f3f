package com.solnezo.hex.dialog;

/**
 * 加载进度变化监听
 *
 */
public interface ProgressListener {
	/**
	 * 回调加载框关闭
	 * @param progressDialog 回调加载框
	 */
	void onProgressDismissed(ProgressDialog progressDialog);
}
