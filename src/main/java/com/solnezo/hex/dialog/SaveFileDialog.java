/*
 * Dialog that writes a byte array to a file named by the user inside a fixed directory, by default
 * the external storage root. On success it shows a notice, closes itself and finishes the hosting
 * Activity. On any failure it shows an error notice and stays open so the name can be changed.
 */
package com.solnezo.hex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnezo.hex.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存文件对话框
 */
public final class SaveFileDialog extends BaseDialog implements
		DialogInterface.OnDismissListener, View.OnClickListener {
	/**
	 * 消息对话框
	 */
	private Dialog dialog = null;
	/**
	 * 文件名称
	 */
	private EditText nameEdit = null;
	/**
	 * 文件路径
	 */
	private TextView pathText = null;
	/**
	 * 要保存的文件内容
	 */
	private byte[] data = null;
	/**
	 * 当前路径信息
	 */
	private String savePath = Environment.getExternalStorageDirectory().getPath();
	
	/**
	 * @param context 驱动上下文
	 * @param data 要保存的数据
	 */
	public SaveFileDialog(Context context, byte[] data) {
		super(context);
		this.data = data;
	}
	
	/**
	 * @param context 驱动上下文
	 * @param data 要保存的数据
	 * @param savePath 保存目录
	 */
	public SaveFileDialog(Context context, byte[] data, String savePath) {
		this(context, data);
		// Replaces the default directory set by the field initializer, which has already run by
		// the time this line executes.
		this.savePath = savePath;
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

	@Override
	protected final boolean isCancelable() {
		return false;
	}

	/**
	 * 显示文件编辑框
	 */
	public final void show() {
		this.dialog = new Dialog(
				this.getContext(),
				android.R.style.Theme_Black_NoTitleBar);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// 加载布局
		View view = this.inflateLayout(R.layout.dialog_save_input);
		// 查找布局信息
		view.findViewById(R.id.input_cancel_button).setOnClickListener(this);
		view.findViewById(R.id.input_save_button).setOnClickListener(this);
		this.nameEdit = (EditText) view.findViewById(R.id.input_file_name_edit);
		this.pathText = (TextView) view.findViewById(R.id.input_file_path_text);
		
		// 设置路径
		String placeholder = this.getContext().getString(R.string.save_path, this.savePath);
		this.pathText.setText(placeholder);
		
		this.dialog.setCancelable(true);
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.setContentView(view);
		this.dialog.setOnDismissListener(this);
		this.dialog.show();
	}
	
	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
		case R.id.input_cancel_button: 
			this.dismissDialog();
			break;
		case R.id.input_save_button:
			try {
				String fileName = this.nameEdit.getText().toString();
				
				// 输入保存
				File file = new File(this.savePath + File.separator + fileName);
				try (FileOutputStream fos = new FileOutputStream(file)) {
					fos.write(this.data);
					fos.flush();
				}
				// 通知完毕
				String notice = this.getContext().getString(R.string.file_finish, file.getName());
				Toast.makeText(this.getContext(), notice, Toast.LENGTH_SHORT).show();
				
				// The context must be an Activity; finishing it closes the editor screen after a
				// successful save.
				this.dismissDialog();
				((Activity)this.getContext()).finish();
				return ;
			}
			catch(Exception e) { e.printStackTrace(); }
			catch(Error e) { e.printStackTrace(); }
			// Reached only when something in the try block threw, since success returns before
			// this line.
			Toast.makeText(this.getContext(), R.string.file_error, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
	}
}
