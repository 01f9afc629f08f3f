/*
 * Callbacks from the main menu: create, edit, or a file path that passed the size checks.
 */
package com.solnezo.hex.ui;

public interface MainMenuListener {
	public void onCreateNew();

	public void onFileSelected(String filename);

	public void onEdit();
}
