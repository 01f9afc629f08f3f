/*
 * Shows a file browser under the shared title bar, returns the chosen path to the caller as intent
 * data with RESULT_OK, and then closes; the browser is released when the screen is destroyed.
 */
package com.solnezo.hex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solnezo.hex.ui.file.FileBrowser;
import com.solnezo.hex.ui.file.FileSelectListener;

/**
 * 文件选择界面
 */
public class FileSelectActivity extends CommonTitleActivity implements FileSelectListener {
	/**
	 * 文件浏览器
	 */
	private FileBrowser fileSelector = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final String getTitleText() {
		return this.getString(R.string.select_file);
	}
	
	@Override
	public final void initContent() {
		this.fileSelector = new FileBrowser(this);
		this.fileSelector.show();
		this.fileSelector.setListener(this);
		// 显示加载图标
		this.showLoading();
	}

	@Override
	public final void onFileSelected(String filePath) {
		// The launching intent is reused for the result, so its extras, such as EXTRA_TITLE,
		// travel back with the selected path.
		Intent intent = this.getIntent();
		intent.setData(Uri.parse(filePath));
		
		// 返回代码
		this.setResult(RESULT_OK, intent);
		this.finish();
	}
	
	@Override 
	protected void onDestroy() {
		super.onDestroy();
		
		if(this.fileSelector != null) {
			this.fileSelector.destroy();
		}
	}
}
