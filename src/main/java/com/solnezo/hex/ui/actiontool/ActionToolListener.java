/*
 * Receives the cancel action from an ActionToolLayer's cancel button.
 */
package com.solnezo.hex.ui.actiontool;

public interface ActionToolListener {

	public void onCancel();
}
