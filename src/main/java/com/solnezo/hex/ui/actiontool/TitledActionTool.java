/*
 * Action tool whose title is a string given at construction. It is read once, when show inflates
 * the layout, so later changes to the public field do not update the displayed text.
 */
package com.solnezo.hex.ui.actiontool;

import android.app.Activity;

public final class TitledActionTool extends ActionToolLayer {
	public String title = null;

	public TitledActionTool(final Activity activity, final String title) {
		super(activity);
		this.title = title;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.solnezo.hex.ui.actiontool.ActionToolLayer#getTitle()
	 */
	@Override
	protected final String getTitle() {
		return this.title;
	}

}
