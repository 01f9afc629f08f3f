/*
 * Hosts the hex editor page. initContent shows the page, loads the file named by the
 * EXTRA_EDIT_PATH extra, and adds search and save buttons whose listeners reach into the
 * package-visible hexEditor field. Both the title bar's cancel and the back key open an ExitDialog
 * instead of closing directly.
 */
package com.solnezo.hex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solnezo.hex.dialog.ExitDialog;
import com.solnezo.hex.ui.hex.HexEditorPage;

/**
 * 二进制编辑界面
 */
public class HexEditorActivity extends CommonTitleActivity {
	/**
	 * 二进制编辑类
	 */
	HexEditorPage hexEditor = null;
	
	/**
	 * 添加工具栏按钮
	 * @param iconId 图标ID
	 * @param listener 响应按钮
	 */
	private void addToolbarButton(final int iconId, final View.OnClickListener listener) {
		Button button = new Button(this);
		button.setBackgroundResource(iconId);
		
		// 设置响应
		button.setOnClickListener(listener);
		
		// 添加按钮
		this.addButton(button);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final String getTitleText() {
		return super.getString(R.string.app_name);
	}
	
	@Override
	public final void initContent() {
		// 初始化编辑界面
		this.hexEditor = new HexEditorPage(this);
		this.hexEditor.show();
		// The extra is null when no path was set, as when HexMainActivity starts this screen to
		// create a new file.
		this.hexEditor.loadFile(this.getIntent().getStringExtra("EXTRA_EDIT_PATH"));
		// 添加按钮
		this.addToolbarButton(R.drawable.btn_search, this.searchListener);
		this.addToolbarButton(R.drawable.btn_save, this.saveListener);
	}
	
	/**
	 * Routing cancel through onBackPressed gives the title bar and the back key the same
	 * confirm-to-exit behaviour.
	 */
	@Override
	public final void onCancel() {
		// 触发系统退出动作
		this.onBackPressed();
	}
	
	@Override 
	public void onBackPressed() {
		new ExitDialog(this).show();
	}
	
	@Override 
	protected void onDestroy() {
		super.onDestroy();
		
		if(this.hexEditor != null) {
			this.hexEditor.destroy();
		}
	}
	
	/**
	 * 打开二进制编辑界面时，设置数据路径
	 * @param intent 编辑界面激活类
	 * @param path 要编辑的路径
	 */
	public static void setEditPath(Intent intent, String path) {
		// A null intent is ignored; the key must match the one read in initContent.
		if(intent != null) {
			intent.putExtra("EXTRA_EDIT_PATH", path);
		}
	}
	
	/**
	 * 按钮搜索监听
	 */
	private View.OnClickListener searchListener = new HexSearchListener(this);
	
	/**
	 * 按钮保存监听
	 */
	private View.OnClickListener saveListener = new HexSaveListener(this);
}
