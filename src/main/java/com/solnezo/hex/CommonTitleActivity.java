/*
 * Builds a shared screen shell. onCreate lays out the common content, starts the banner ad,
 * creates the title bar, and only then calls the subclass's initContent, so subclasses can use
 * addButton, setTitle and showLoading from there. Those three helpers do nothing while the title
 * bar is still null. Cancelling from the title bar finishes the screen, and onDestroy releases the
 * title bar and the ad helper.
 */
package com.solnezo.hex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.solnezo.ad.AdHelper;
import com.solnezo.hex.ui.actiontool.ActionToolListener;
import com.solnezo.hex.ui.actiontool.TitledActionTool;

/**
 * 标题导航界面
 */
public abstract class CommonTitleActivity extends Activity implements ActionToolListener {
	/**
	 * 标题导航条
	 */
	private TitledActionTool titleBar = null;
	/**
	 * 广告助手
	 */
	private AdHelper adHelper = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置界面内容
		this.setContentView(R.layout.layout_content);
		
		//加载广告
		AdView adView = (AdView) this.findViewById(R.id.ADMobAD);
		this.adHelper = new AdHelper(adView);
		this.adHelper.load();

		// 初始化标题控制
		String msg = this.getIntent().getStringExtra("EXTRA_TITLE");
		if(msg != null) {
			this.titleBar = new TitledActionTool(this, msg);
		} else {
			this.titleBar = new TitledActionTool(this, this.getTitleText());
		}
		this.titleBar.show();					// 启动控制条
		// initContent must come after the title bar exists, or the helper calls made by subclasses
		// would be ignored.
		this.titleBar.setListener(this);		// 设置直接响应者
		this.initContent();
	}
	
	/**
	 * 加装添加托盘按钮
	 * @param button 要添加按钮
	 */
	protected final void addButton(View button) {
		if(this.titleBar != null) {
			titleBar.addImport(button);
		}
	}
	
	/**
	 * 设置标题
	 * @param title 要显示的标题
	 */
	protected final void setTitle(String title) {
		if(this.titleBar != null) {
			this.titleBar.setTitle(title);
		}
	}
	
	/**
	 * 设置加载图标
	 */
	protected final void showLoading() {
		if(this.titleBar != null) {
			this.titleBar.showLoading();
		}
	}

	/**
	 * 获取标题字符
	 * @return 要显示的标题字符
	 */
	public abstract String getTitleText();
	
	/**
	 * 初始化内容
	 */
	public abstract void initContent();
	
	@Override
	public void onCancel() {
		this.finish();
	}
	
	@Override 
	protected void onDestroy() {
		super.onDestroy();
		
		if(this.titleBar != null) {
			this.titleBar.destroy();
		}
		if(this.adHelper != null) {
			this.adHelper.destroy();
		}
	}
}
