/*
 * Callback that reports whether a search found the pattern.
 */
package com.solnezo.hex.dialog;

public interface SearchResultListener {
	public void onResult(boolean found);
}
