/*
 * Main menu screen that shows MainMenuLayer and reacts to its callbacks. It opens the editor for a
 * chosen path, opens it empty, or launches FileSelectActivity for a result. That result comes back
 * through onActivityResult and is handed to the menu layer, which decides what happens next.
 */
package com.solnezo.hex;

import android.content.Intent;
import android.os.Bundle;

import com.solnezo.hex.ui.MainMenuLayer;
import com.solnezo.hex.ui.MainMenuListener;

/**
 * 编辑器主界面
 */
public class HexMainActivity extends CommonTitleActivity implements MainMenuListener {
	/**
	 * 界面对应菜单
	 */
	private MainMenuLayer mainPresenter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final String getTitleText() {
		return this.getString(R.string.app_name);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 后退通知给菜单
		if(this.mainPresenter != null) {
			this.mainPresenter.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public final void initContent() {
		this.mainPresenter = new MainMenuLayer(this);
		this.mainPresenter.show();
		this.mainPresenter.setListener(this);
		// Replaces the title set from getTitleText with the exit string once the menu is in place.
		this.setTitle(this.getString(R.string.exit));
		// 显示加载图标
		this.showLoading();
	}
	
	@Override 
	protected void onDestroy() {
		super.onDestroy();
		
		if(this.mainPresenter != null) {
			this.mainPresenter.destroy();
		}
	}

	@Override
	public final void onFileSelected(String filePath) {
		Intent intent = new Intent(this, HexEditorActivity.class);
		// 添加编辑路径
		HexEditorActivity.setEditPath(intent, filePath);
		this.startActivity(intent);
	}

	@Override
	public final void onEdit() {
		Intent intent = new Intent(this, FileSelectActivity.class);
		intent.putExtra("EXTRA_TITLE", this.getString(R.string.select_file));
		// Request code 100 is the value the menu layer receives back in onActivityResult.
		this.startActivityForResult(intent, 100);
	}

	@Override
	public final void onCreateNew() {
		Intent intent = new Intent(this, HexEditorActivity.class);
		this.startActivity(intent);
	}
}
