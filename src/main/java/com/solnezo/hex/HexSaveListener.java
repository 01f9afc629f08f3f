package com.solnezo.hex;

import android.view.View;

/**
 * Save button handler for HexEditorActivity; it does nothing until initContent has created the
 * editor page.
 */
final class HexSaveListener implements View.OnClickListener {
	/**
	 * 所在界面
	 */
	final HexEditorActivity activity;

	HexSaveListener(HexEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.hexEditor != null) {
			this.activity.hexEditor.saveFile();
		}
	}
}
