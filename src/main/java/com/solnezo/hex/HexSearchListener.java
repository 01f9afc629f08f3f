package com.solnezo.hex;

import android.view.View;

/**
 * Search button handler for HexEditorActivity; it opens the editor page's search dialog once
 * initContent has created that page.
 */
final class HexSearchListener implements View.OnClickListener {
	/**
	 * 所在界面
	 */
	final HexEditorActivity activity;

	HexSearchListener(HexEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.hexEditor != null) {
			this.activity.hexEditor.showSearchDialog();
		}
	}
}
