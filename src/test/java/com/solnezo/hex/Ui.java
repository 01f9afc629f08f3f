/*
 * The helpers drain the main looper before they return or read, because clicks and the search
 * threads post work that does not run until the looper is idled. row() also lays the list out at a
 * fixed 480 by 800 size, so only the rows that fit that size exist as children.
 */
package com.solnezo.hex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user does under Robolectric's paused main looper.
 */
final class Ui {

	private Ui() {
	}

	/**
	 * Runs the main looper until the latest dialog closes: its OnShowListener starts the worker
	 * thread, whose messages reach the dialog's handler only when the looper runs.
	 */
	static void untilDialogCloses() throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The loop allows up to 500 rounds of 10 ms, about five seconds, and then stops without
		// failing; the caller's assertions show whether the dialog actually closed.
		for (int i = 0; i < 500 && dialog.isShowing(); i++) {
			idle();
			Thread.sleep(10);
		}
		// A final idle delivers the messages queued as the dialog closed, such as the dismiss
		// callback.
		idle();
	}

	/**
	 * Starts the editor on a file, as an opened file starts it, and waits for the file to load.
	 */
	static HexEditorActivity editor(String path) throws InterruptedException {
		Intent intent = new Intent();
		HexEditorActivity.setEditPath(intent, path);
		HexEditorActivity editor = Robolectric.buildActivity(HexEditorActivity.class, intent).setup().get();
		// A null path starts a new, empty file, which shows no loading dialog to wait for.
		if (path != null) {
			untilDialogCloses();
		}
		return editor;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The list's row at a position, laid out as on the screen.
	 */
	static View row(ListView list, int position) {
		idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// Children are indexed from the first visible row, so a row outside the laid-out screen
		// gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
