package com.solnezo.hex.dialog;

import com.solnezo.hex.ui.hex.HexByte;

/**
 * onInputChanged takes no value because the dialog has already written it into the shared HexByte.
 */
public interface HexInputListener {
	/**
	 * 回调输入删除
	 * @param value 输入字节
	 */
	void onInputDeleted(HexByte value);
	/**
	 * 回调输入修改
	 */
	void onInputChanged();
}
