/*
 * Tests the search dialog on the file that openFile writes. search() presses the first toolbar
 * button, types hex digits on the keypad and presses Up or Down; if a progress dialog opens, it
 * runs the looper until that dialog closes. selectedAt() checks that the list scrolled the match's
 * row to the top and returns the selected columns. Each search starts from the current selection
 * and moves in the chosen direction, and a search that finds nothing clears the selection.
 */
package com.solnezo.hex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private HexEditorActivity editor;
	private ListView list;

	/** Opens 1024 bytes of zeros that hold 12 AB at offsets 5 (row 1) and 801 (row 200). */
	@Before
	public void openFile() throws IOException, InterruptedException {
		byte[] bytes = new byte[1024];
		// 5 / 4 is row 1, column 1, and 801 / 4 is row 200, column 1, so each match selects
		// columns 1 and 2.
		bytes[5] = bytes[801] = 0x12;
		bytes[6] = bytes[802] = (byte) 0xAB;
		File file = new File(Environment.getExternalStorageDirectory(), "search.bin");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
		editor = Ui.editor(file.getPath());
		list = editor.findViewById(R.id.hex_editor_list);
	}

	/** Opens the search dialog, types the digits and presses Up or Down. */
	private void search(int button, int... digits) throws InterruptedException {
		((ViewGroup) editor.findViewById(R.id.action_tool_import_layer)).getChildAt(0).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int digit : digits) {
			dialog.findViewById(R.id.hex_input_0_button + digit).performClick();
		}
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
		// If the pattern is empty, no progress dialog opens and there is nothing to wait for.
		if (ShadowDialog.getLatestDialog() != dialog) {
			Ui.untilDialogCloses();
		}
	}

	/** The columns of the row that show the selected state, after the list scrolled to it. */
	private String selectedAt(int row) {
		assertEquals(row, list.getFirstVisiblePosition());
		StringBuilder columns = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			// The index of every selected column is appended, so "12" means columns 1 and 2.
			columns.append(Ui.row(list, row).findViewById(R.id.hex_byte_text_1 + i).isSelected() ? i : "");
		}
		return columns.toString();
	}

	@Test
	public void downFindsEachMatchInTurnAndUpGoesBack() throws InterruptedException {
		// Keys 1, 2, 10 and 11 type the pattern 12AB.
		search(R.id.hex_search_down_button, 1, 2, 10, 11);
		assertEquals("12", selectedAt(1));
		// The second Down starts after the selected match at offset 5, so it finds offset 801.
		search(R.id.hex_search_down_button, 1, 2, 10, 11);
		assertEquals("12", selectedAt(200));
		// Up from the match at offset 801 goes back to offset 5.
		search(R.id.hex_search_up_button, 1, 2, 10, 11);
		assertEquals("12", selectedAt(1));
	}

	@Test
	public void upWithoutSelectionFindsTheLastMatch() throws InterruptedException {
		// With nothing selected, Up searches from the end and stops at the later match first.
		search(R.id.hex_search_up_button, 1, 2, 10, 11);
		assertEquals("12", selectedAt(200));
	}

	@Test
	public void keypadFillsAndClearsTheField() {
		((ViewGroup) editor.findViewById(R.id.action_tool_import_layer)).getChildAt(0).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText field = dialog.findViewById(R.id.hex_search_edit);
		View clear = dialog.findViewById(R.id.hex_search_delete);
		// The clear button is hidden while the field is empty and shown once it holds text.
		assertEquals(View.GONE, clear.getVisibility());
		dialog.findViewById(R.id.hex_input_0_button + 15).performClick();
		dialog.findViewById(R.id.hex_input_0_button + 3).performClick();
		assertEquals("F3", field.getText().toString());
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", field.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		dialog.findViewById(R.id.hex_search_cancel_button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void missingOrEmptyPatternSelectsNothing() throws InterruptedException {
		search(R.id.hex_search_down_button, 1, 2, 10, 11);
		// FFFF does not occur in the file, so the search shows not_found.
		search(R.id.hex_search_down_button, 15, 15);
		assertEquals(editor.getString(R.string.not_found), ShadowToast.getTextOfLatestToast());
		// The earlier selection at row 1 is cleared, while the list stays at that row.
		assertEquals("", selectedAt(1));

		int shown = ShadowDialog.getShownDialogs().size();
		// With no digits, only the search dialog itself is shown and no progress dialog follows.
		search(R.id.hex_search_up_button);
		assertEquals("only the search dialog", shown + 1, ShadowDialog.getShownDialogs().size());
	}
}
