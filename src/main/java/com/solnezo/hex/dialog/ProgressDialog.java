/*
 * Loading dialog for a file. Showing it triggers onShow, which starts a FileLoaderThread; the
 * thread fills the HexData model and posts messages to a ProgressHandler, which moves the bar and
 * dismisses the dialog when loading ends or fails. Any dismissal, including a touch outside, hands
 * this dialog to the ProgressListener so the caller can take the model with getModel. The fields
 * are package-visible so the thread and the handler can reach them.
 */
package com.solnezo.hex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solnezo.hex.R;
import com.solnezo.hex.ui.hex.HexData;

/**
 * 加载进度框
 */
public final class ProgressDialog extends BaseDialog implements
		DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
	/**
	 * 消息对话框
	 */
	Dialog dialog = null;
	/**
	 * 二进制数据
	 */
	HexData model = null;
	/**
	 * 文件路径
	 */
	String filePath = null;
	/**
	 * 进度条背景
	 */
	View background = null;
	/**
	 * 进度条
	 */
	View progressSource = null;
	/**
	 * 进度回调
	 */
	private ProgressListener listener = null;
	/**
	 * 进度变化监听
	 */
	Handler handler = new ProgressHandler(this);
	
	/**
	 * @param context 驱动上下文
	 * @param filePath 要加载的文件路径
	 */
	public ProgressDialog(Context context, String filePath) {
		super(context);
		// The model is created empty here and is only filled once the dialog is shown.
		this.model = new HexData();
		
		// 添加要加载的文件路径
		this.filePath = filePath;
	}
	
	/**
	 * 添加进度回调
	 * @param listener 加载进度监听
	 */
	public final void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	/**
	 * 显示加载窗口
	 */
	public final void show() {
		this.dialog = new Dialog(
				this.getContext(),
				android.R.style.Theme_Black_NoTitleBar);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// 加载布局
		View view = this.inflateLayout(R.layout.dialog_hex_progress);
		// 查找布局信息
		TextView titleView = (TextView) view.findViewById(R.id.proc_title);
		titleView.setText(R.string.loading);
		
		this.background = view.findViewById(R.id.proc_bg);
		this.progressSource = view.findViewById(R.id.proc_src);
		
		this.dialog.setCancelable(true);
		// isCancelable is not overridden in this class, so the BaseDialog value true lets a touch
		// outside close the dialog.
		this.dialog.setCanceledOnTouchOutside(this.isCancelable());
		this.dialog.setContentView(view);
		this.dialog.setOnShowListener(this);
		this.dialog.setOnDismissListener(this);
		this.dialog.show();
	}

	/**
	 * 获取二进制模型
	 * @return 二进制模型
	 */
	public final HexData getModel() {
		return this.model;
	}
	
	@Override
	public final void onDismiss(DialogInterface d) {
		if(this.listener != null) {
			this.listener.onProgressDismissed(this);
		}
		// Clearing the listener makes the dismissal callback fire only once.
		this.listener = null;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		// 启动线程加载
		new FileLoaderThread(this).start();
	}
}
