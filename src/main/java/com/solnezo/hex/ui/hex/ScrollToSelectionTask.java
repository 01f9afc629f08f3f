/*
 * Runnable posted to the editor list. When it runs, it reads the row of the current selection from
 * the page's adapter and scrolls the list there.
 */
package com.solnezo.hex.ui.hex;

import android.widget.ListView;

final class ScrollToSelectionTask implements Runnable {
    final HexEditorPage page;
    private final ListView listView;

    ScrollToSelectionTask(HexEditorPage page, ListView listView) {
        this.page = page;
        this.listView = listView;
    }

    @Override
    public final void run() {
        listView.setSelection(page.adapter.getSelectedIndex());
    }
}
