/*
 * Robolectric tests of the hex editor on a new file. Each test reaches the editor through the main
 * screen's create button, then drives the byte list and the keypad dialog by clicks and compares
 * the texts of the byte buttons. Rows hold four bytes. A slot past the end shows "add", and
 * tapping it fills the file with zero bytes up to and including that slot.
 */
package com.solnezo.hex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HexEditorTest {

	private HexEditorActivity editor;
	private ListView list;

	@Before
	public void createNewFile() {
		HexMainActivity main = Robolectric.buildActivity(HexMainActivity.class).setup().get();
		main.findViewById(R.id.file_create_button).performClick();
		// The editor is built from the intent that the create click tried to start, so it gets the
		// same extras as in the app.
		editor = Robolectric.buildActivity(HexEditorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		list = editor.findViewById(R.id.hex_editor_list);
	}

	/** The button of the byte at an offset, as the list shows it. */
	private Button cell(int offset) {
		// offset / 4 picks the row and offset % 4 the column, which assumes the four byte button
		// ids are consecutive; for example, offset 5 gives row 1 and hex_byte_text_1 + 1.
		return Ui.row(list, offset / 4).findViewById(R.id.hex_byte_text_1 + offset % 4);
	}

	private String cells(int count) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < count; i++) {
			text.append(cell(i).getText()).append(' ');
		}
		return text.toString().trim();
	}

	private static void press(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		Ui.idle();
	}

	@Test
	public void newFileShowsOneRowOfAddSlotsAndTheToolbar() {
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("add add add add", cells(4));
		ViewGroup tools = editor.findViewById(R.id.action_tool_import_layer);
		assertEquals(2, tools.getChildCount());
		assertEquals(View.GONE, editor.findViewById(R.id.action_tool_ok_button).getVisibility());
	}

	@Test
	public void addSlotPadsWithZeroBytes() {
		cell(2).performClick();
		// Tapping slot 2 creates bytes 0 to 2 and moves the add slot to offset 3.
		assertEquals("00 00 00 add", cells(4));
		cell(5).performClick();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("00 00 00 00 00 00 add", cells(7));
	}

	@Test
	public void keypadEditsHighThenLowDigit() {
		// The first tap pads the file to two bytes, so the second tap opens the keypad on an
		// existing byte 0 instead of adding one.
		cell(1).performClick();
		cell(0).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Button high = dialog.findViewById(R.id.hex_input_16bit);
		Button low = dialog.findViewById(R.id.hex_input_8bit);
		assertTrue(high.isSelected());
		assertFalse(low.isSelected());
		press(dialog, R.id.hex_input_8bit);
		assertTrue(low.isSelected());
		press(dialog, R.id.hex_input_16bit);
		assertTrue(high.isSelected());

		// Digit keys are found as hex_input_0_button plus the value, so + 10 is A; after the high
		// digit, the selection moves to the low digit.
		press(dialog, R.id.hex_input_0_button + 10);
		assertEquals("A", high.getText().toString());
		assertTrue(low.isSelected());
		assertTrue(dialog.isShowing());
		press(dialog, R.id.hex_input_0_button + 3);
		assertFalse(dialog.isShowing());
		assertEquals("A3 00 add", cells(3));

		cell(1).performClick();
		dialog = ShadowDialog.getLatestDialog();
		press(dialog, R.id.hex_input_0_button + 15);
		// Only the high digit F was typed, so saving keeps the low digit 0 and the byte becomes
		// F0.
		press(dialog, R.id.hex_input_save_button);
		assertFalse(dialog.isShowing());
		assertEquals("A3 F0", cells(2));

		cell(1).performClick();
		dialog = ShadowDialog.getLatestDialog();
		press(dialog, R.id.hex_input_0_button + 1);
		press(dialog, R.id.hex_input_cancel_button);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void deleteTruncatesFromTheByte() {
		cell(3).performClick();
		cell(5).performClick();
		// Byte 2 of six is opened; deleting it also drops every byte after it, which leaves two
		// bytes and two add slots in row 0.
		cell(2).performClick();
		press(ShadowDialog.getLatestDialog(), R.id.hex_input_delete_button);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("00 00 add add", cells(4));
	}
}
