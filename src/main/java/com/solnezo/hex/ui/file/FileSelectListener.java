package com.solnezo.hex.ui.file;

/**
 * Receives the path of a regular file the user tapped in the browser.
 */
public interface FileSelectListener {

    public void onFileSelected(String path);

}
