/*
 * Keypad dialog that builds a search pattern as a string of hex digits in an input field that
 * blocks the soft keyboard. It then passes the pattern as bytes to a SearchListener for an upward
 * or downward search. The delete button clears the field, and the TextWatcher callback shows it
 * only while the field holds text. Both search buttons and cancel close the dialog.
 */
package com.solnezo.hex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.solnezo.hex.R;

/**
 * 二进制搜索框
 */
public final class HexSearchDialog extends BaseDialog implements 
		DialogInterface.OnDismissListener, TextWatcher, View.OnClickListener {
	/**
	 * 消息对话框
	 */
	private Dialog dialog = null;
	/**
	 * 搜索输入框
	 */
	private EditText searchEdit = null;
	/**
	 * 删除按钮
	 */
	private Button deleteButton = null;
	/**
	 * 搜索监听
	 */
	private SearchListener listener = null;
	
	/**
	 * @param context 驱动上下文
	 */
	public HexSearchDialog(Context context) {
		super(context);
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
	 * 获取编辑框的字节
	 * @return 搜索字节
	 */
	private byte[] getSearchBytes() {
		String cmd = this.searchEdit.getText().toString();
		if(!TextUtils.isEmpty(cmd)) {
			// Each character is parsed as its own hex digit, so the field "A1" yields two bytes,
			// 10 and 1. The keypad only appends the characters 0 to F. An empty field returns
			// null, and that null is passed on to the listener.
			byte[] bytes = new byte[cmd.length()];
			String substr = null;
			for(int i = 0; i < bytes.length; i++) {
				substr = cmd.substring(i, i + 1);
				bytes[i] = (byte) Integer.valueOf(substr, 16).intValue();
			}
			return bytes;
		}
		return null;
	}
	
	/**
	 * 设置输入监听
	 * @param listener 输入监听
	 */
	public final void setListener(SearchListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void afterTextChanged(Editable arg0) {}

	@Override
	protected final boolean isCancelable() {
		return false;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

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
		View view = this.inflateLayout(R.layout.dialog_hex_search);
		// 查找布局信息
		this.searchEdit = (EditText) view.findViewById(R.id.hex_search_edit);
		// TYPE_NULL keeps the system keyboard from opening, so text enters only through the
		// on-screen hex keypad.
		this.searchEdit.setInputType(InputType.TYPE_NULL);					// 屏蔽输入法
		this.searchEdit.addTextChangedListener(this);
		this.deleteButton = (Button) view.findViewById(R.id.hex_search_delete);
		this.deleteButton.setOnClickListener(this);
		
		// 添加响应键盘
		Button button = null;
		for(int i = 0; i < 16; i++) {
			// Uses the same consecutive keypad ids as the input dialog; each tag is the digit
			// value that the default branch appends.
			button = (Button) view.findViewById(R.id.hex_input_0_button + i);
			button.setOnClickListener(this);
			button.setTag(i);
		}
		
		// -------------- 按钮 -------------------
		view.findViewById(R.id.hex_search_cancel_button).setOnClickListener(this);
		view.findViewById(R.id.hex_search_up_button).setOnClickListener(this);
		view.findViewById(R.id.hex_search_down_button).setOnClickListener(this);
	
		this.dialog.setCancelable(true);
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.setContentView(view);
		this.dialog.setOnDismissListener(this);
		this.dialog.show();
	}
	
	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
		// ---------------- 取消操作 ----------------
		case R.id.hex_input_cancel_button:
			this.dismissDialog(); 
			break;
		// ---------------- 清除字符串 --------------
		case R.id.hex_search_delete:
			// After clearing, execution falls into the default branch. No tag is set on the delete
			// button here, so in that case nothing is appended.
			if(this.searchEdit != null) {
				this.searchEdit.setText("");
			}
		// ---------------- 插入字符串 --------------
		default:
			Integer tag = (Integer) view.getTag();
			// 设置当前值
			if(tag != null) {
				int index = tag;
				if(this.searchEdit != null) {
					// ---------- 添加到后面 -------------
					String cmd = this.searchEdit.getText().toString();
					// Pressing 3 then C leaves "3C" in the field.
					cmd += Integer.toHexString(index).toUpperCase();
					this.searchEdit.setText(cmd);
				}
			}
			break;
		// ------------------- 取消操作 ------------
		case R.id.hex_search_cancel_button:
			this.dismissDialog();
			break;
		// ------------------ 向上搜索 ---------------
		case R.id.hex_search_up_button:
			if(this.listener != null) {
				byte[] bytes = this.getSearchBytes();
				this.listener.onSearchUp(bytes);
			}
			this.dismissDialog();
			break;
		// ------------------ 向下搜索 -------------------
		case R.id.hex_search_down_button:
			if(this.listener != null) {
				byte[] bytes = this.getSearchBytes();
				this.listener.onSearchDown(bytes);
			}
			this.dismissDialog();
			break;
		}
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if(this.deleteButton != null) {
			// Hides the clear button when the field becomes empty and shows it once the field
			// holds any digit.
			int visible = TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE;
			this.deleteButton.setVisibility(visible);
		}
	}
}
