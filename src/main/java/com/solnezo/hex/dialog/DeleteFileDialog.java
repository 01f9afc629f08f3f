/*
 * Confirmation dialog that deletes one file path and then tells a DeleteCallback, which can
 * refresh a listing.
 */
package com.solnezo.hex.dialog;

import android.content.Context;

import com.solnezo.hex.R;

import java.io.File;

/**
 * 确认删除文件框
 */
public final class DeleteFileDialog extends ConfirmDialog {
	/**
	 * 要删除的文件
	 */
	private String filePath = null;
	/**
	 * 删除后监听
	 */
	private DeleteCallback listener = null;
	
	/**
	 * @param context 驱动上下文
	 * @param filePath 待删除文件路径
	 */
	public DeleteFileDialog(Context context, String filePath) {
		super(context);
		
		this.filePath = filePath;
	}
	
	/**
	 * 设置回调接口
	 * @param callback 回调接口
	 */
	public final void setListener(DeleteCallback callback) {
		this.listener = callback;
	}
	
	@Override
	protected final String getMessage() {
		return this.getContext().getString(R.string.want_delete);
	}

	@Override
	protected final String getTitle() {
		return this.getContext().getString(R.string.delete);
	}

	@Override
	protected final void onConfirm() {
		// 删除文件
		File file = new File(this.filePath);
		// Only regular files are deleted, while directories and missing paths are skipped. The
		// result of delete is not checked, so the callback fires either way.
		if(file.isFile()) {
			file.delete();
		}
		
		// 通知刷新
		if(this.listener != null) {
			this.listener.onDeleted();
		}
		// Clearing the listener makes the callback fire at most once per dialog.
		this.listener = null;
	}
}
