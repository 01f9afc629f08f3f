/*
 * Tests saving from the editor and leaving it. save() presses the second toolbar button, checks
 * the folder the dialog offers, types a name and presses save, and the written file is then read
 * back from disk. An opened file is saved in its own folder, a new file in the root of external
 * storage, and an empty name keeps the dialog open with a file_error toast. Leaving with back or
 * cancel first asks want_exit, and only the positive button finishes the editor.
 */
package com.solnezo.hex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveAndExitTest {

	private static void tapByte(HexEditorActivity editor, int column) {
		// Only row 0 is used; on these short files its columns are either bytes or add slots.
		Ui.row((ListView) editor.findViewById(R.id.hex_editor_list), 0)
				.findViewById(R.id.hex_byte_text_1 + column).performClick();
	}

	/** Opens the save dialog, checks the folder it offers and saves under the name. */
	private static Dialog save(HexEditorActivity editor, File folder, String name) {
		((ViewGroup) editor.findViewById(R.id.action_tool_import_layer)).getChildAt(1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(editor.getString(R.string.save_path, folder.getPath()),
				((TextView) dialog.findViewById(R.id.input_file_path_text)).getText().toString());
		((EditText) dialog.findViewById(R.id.input_file_name_edit)).setText(name);
		dialog.findViewById(R.id.input_save_button).performClick();
		Ui.idle();
		return dialog;
	}

	@Test
	public void editedFileIsSavedBesideTheOpenedOne() throws IOException, InterruptedException {
		File folder = new File(Environment.getExternalStorageDirectory(), "docs");
		folder.mkdirs();
		File file = new File(folder, "a.bin");
		Files.write(file.toPath(), new byte[] { 0x12, (byte) 0xAB });
		HexEditorActivity editor = Ui.editor(file.getPath());
		tapByte(editor, 0);
		Dialog input = ShadowDialog.getLatestDialog();
		// Typing 0 and then F sets the high and low digits, so 12 becomes 0F and the keypad closes
		// without a save press.
		input.findViewById(R.id.hex_input_0_button).performClick();
		input.findViewById(R.id.hex_input_0_button + 15).performClick();

		save(editor, folder, "b.bin");
		// The edited bytes go to the new name b.bin in the folder of the opened file.
		assertArrayEquals(new byte[] { 0x0F, (byte) 0xAB }, Files.readAllBytes(new File(folder, "b.bin").toPath()));
		// A successful save names the file in a toast and finishes the editor.
		assertEquals(editor.getString(R.string.file_finish, "b.bin"), ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void newFileIsSavedToStorageOnceItHasAName() throws IOException, InterruptedException {
		File root = Environment.getExternalStorageDirectory();
		HexEditorActivity editor = Ui.editor(null);
		// Column 1 of a new file is an add slot, so the tap creates two zero bytes, which new
		// byte[2] expects later.
		tapByte(editor, 1);

		// An empty name is refused: only a toast appears, the dialog stays open and the editor
		// keeps running.
		Dialog dialog = save(editor, root, "");
		assertEquals(editor.getString(R.string.file_error), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertFalse(editor.isFinishing());
		dialog.findViewById(R.id.input_cancel_button).performClick();
		assertFalse(dialog.isShowing());

		// A new save dialog is opened, which save() picks up as the latest one.
		save(editor, root, "new.bin");
		assertArrayEquals(new byte[2], Files.readAllBytes(new File(root, "new.bin").toPath()));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void leavingAsksFirst() throws InterruptedException {
		HexEditorActivity editor = Ui.editor(null);
		// Back does not finish right away; it shows the want_exit dialog first.
		editor.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(editor.getString(R.string.want_exit), shadowOf(dialog).getMessage());
		// The negative answer closes the dialog and keeps the editor open.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Ui.idle();
		assertFalse(editor.isFinishing());

		editor.findViewById(R.id.action_tool_cancel_button).performClick();
		// The toolbar cancel button asks with the same dialog, and the positive answer finishes
		// the editor.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.idle();
		assertTrue(editor.isFinishing());
	}
}
