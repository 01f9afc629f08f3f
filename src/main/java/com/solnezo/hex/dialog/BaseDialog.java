package com.solnezo.hex.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 上下文绑定类
 */
public class BaseDialog {
	/**
	 * 上下文
	 */
	private Context context = null;

	/**
	 * @param context 驱动上下文
	 */
	public BaseDialog(Context context) {
		this.context = context;
	}

	/**
	 * 获取上下文
	 * @return 上下文
	 */
	public final Context getContext() {
		return this.context;
	}

	/**
	 * 加载对话框布局
	 * @param layoutId 布局ID
	 * @return 创建视图对象
	 */
	protected final View inflateLayout(int layoutId) {
		// With a null parent the root view's layout_ attributes are not applied.
		return LayoutInflater.from(this.context).inflate(layoutId, null);
	}
	
	/**
	 * 是否可取消
	 * @return true 可取消
	 * 		   false 不可取消
	 */
	protected boolean isCancelable() {
		// Only ProgressDialog reads this, to decide whether a touch outside closes it.
		return true;
	}
}
