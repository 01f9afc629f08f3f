/*
 * Keypad dialog that edits one HexByte in two steps. The first digit pressed sets the high part
 * and moves the selection to the low button; the second sets the low part, calls onInputChanged
 * and closes. Save and delete report through HexInputListener, and dismissal drops the listener so
 * no callback fires after the dialog is gone. The value object is changed in place, so the
 * listener sees the edit through the same HexByte it handed in.
 */
package com.solnezo.hex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.solnezo.hex.R;
import com.solnezo.hex.ui.hex.HexByte;

/**
 * 二进制编辑框
 */
public final class HexInputDialog extends BaseDialog implements
		DialogInterface.OnDismissListener, View.OnClickListener {
	/**
	 * 消息对话框
	 */
	private Dialog dialog = null;
	// -------------- 界面控制 ----------------- 
	/**
	 * 16位值
	 */
	private Button button16 = null;
	/**
	 * 8位值
	 */
	private Button button8 = null;
	/**
	 * 16进制值
	 */
	private HexByte hexValue = null;
	/**
	 * 进制输入监听
	 */
	private HexInputListener listener = null;
	
	/**
	 * @param context 驱动上下文
	 * @param inputValue 原输入信息
	 */
	public HexInputDialog(Context context, HexByte inputValue) {
		super(context);
		
		// 设置初始化值
		this.hexValue = inputValue;
	}
	
	/**
	 * 关闭对话框
	 */
	private void dismissDialog() {
		try {
			if(this.dialog != null) {
				this.dialog.dismiss();
			}
		}
		catch(Exception e) { e.printStackTrace(); }
		catch(Error e) { e.printStackTrace(); }
	}
	
	/**
	 * 切换16位和8位的选择
	 */
	private void toggleSelection() {
		// Sets the two buttons to opposite selection states based on the 16 button, so after any
		// call exactly one of them is selected.
		boolean isHigh = this.button16.isSelected();
		this.button16.setSelected(!isHigh);
		this.button8.setSelected(isHigh);
	}
	
	/**
	 * 设置输入监听
	 * @param listener 输入监听
	 */
	public final void setListener(HexInputListener listener) {
		this.listener = listener;
	}

	@Override
	protected final boolean isCancelable() {
		return false;
	}

	/**
	 * 显示二进制编辑框
	 */
	public final void show() {
		this.dialog = new Dialog(
				this.getContext(),
				android.R.style.Theme_Black_NoTitleBar);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// 加载布局
		View view = this.inflateLayout(R.layout.dialog_hex_input);
		// 查找布局信息
		this.button16 = (Button) view.findViewById(R.id.hex_input_16bit);
		this.button8 = (Button) view.findViewById(R.id.hex_input_8bit);
		
		// -------- 默认选中16位类型 ----------
		this.toggleSelection();
		// Both buttons start by showing the current digits of the value in uppercase hex.
		this.button16.setText(Integer.toHexString(this.hexValue.getHigh()).toUpperCase());
		this.button8.setText(Integer.toHexString(this.hexValue.getLow()).toUpperCase());
		
		// 添加响应按钮
		this.button16.setOnClickListener(this);
		this.button8.setOnClickListener(this);
		
		// 添加响应键盘
		Button button = null;
		for(int i = 0; i < 16; i++) {
			// Relies on the sixteen keypad ids being consecutive from hex_input_0_button; the tag
			// stores the digit value 0 to 15 that onClick reads back.
			button = (Button) view.findViewById(R.id.hex_input_0_button + i);
			button.setOnClickListener(this);
			button.setTag(i);
		}
		view.findViewById(R.id.hex_input_delete_button).setOnClickListener(this);
		view.findViewById(R.id.hex_input_save_button).setOnClickListener(this);
		view.findViewById(R.id.hex_input_cancel_button).setOnClickListener(this);
	
		this.dialog.setCancelable(true);
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.setContentView(view);
		this.dialog.setOnDismissListener(this);
		this.dialog.show();
	}
	
	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
		case R.id.hex_input_16bit: 
			this.toggleSelection(); 
			break;
		case R.id.hex_input_8bit: 
			this.toggleSelection();
			break;
		case R.id.hex_input_delete_button:
			// 回调删除
			if(this.listener != null) {
				this.listener.onInputDeleted(this.hexValue);
			}
		// The delete case has no break, so after reporting the deletion it falls through here and
		// closes the dialog.
		case R.id.hex_input_cancel_button:
			this.dismissDialog(); 
			break;
		case R.id.hex_input_save_button:
			if(this.listener != null) {
				this.listener.onInputChanged();
			}
			this.dismissDialog();
			break;
		default:
			// Only keypad buttons carry an Integer tag here, so a click on any other view without
			// a tag does nothing.
			Integer tag = (Integer) view.getTag();
			// 设置当前值
			if(tag != null) {
				int index = tag;
				if(this.button16.isSelected()) {
					// Pressing B while the 16 button is selected stores 11 as the high part, shows
					// "B", and switches to the low button.
					this.hexValue.setHigh((byte) index);
					this.button16.setText(Integer.toHexString(index).toUpperCase());
					
					// 自动选择进入8位输入
					this.toggleSelection();
				}
				else {
					this.hexValue.setLow((byte) index);
					this.button8.setText(Integer.toHexString(index).toUpperCase());
					
					// 完成输入并回调
					if(this.listener != null) {
						this.listener.onInputChanged();
					}
					this.dismissDialog();
				}
			}
			break;
		}
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// 消除监听
		this.listener = null;
	}
}
