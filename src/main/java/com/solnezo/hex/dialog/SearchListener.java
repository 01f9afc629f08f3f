package com.solnezo.hex.dialog;

/**
 * bytes is null for an empty query; otherwise each element holds one digit value from 0 to 15.
 */
public interface SearchListener {
	/**
	 * 向上搜索
	 * @param bytes 要搜索字节
	 */
	void onSearchUp(byte[] bytes);
	/**
	 * 向下搜索
	 * @param bytes 要搜索字节
	 */
	void onSearchDown(byte[] bytes);
}
