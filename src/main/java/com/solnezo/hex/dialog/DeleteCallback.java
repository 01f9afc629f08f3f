package com.solnezo.hex.dialog;

/**
 * 删除文件回调
 *
 */
public interface DeleteCallback {
	/**
	 * 删除文件成功后回调
	 */
	void onDeleted();
}
