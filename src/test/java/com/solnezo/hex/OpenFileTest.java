/*
 * Tests the file browser and the path from a chosen file into the editor, using Robolectric's
 * simulated external storage. Before each test, the setup writes docs/a.bin with five bytes and
 * creates an empty docs/b.txt. The helpers find a row by its name text and then click or
 * long-press it as a user would. The tests cover picking a file, cancelling, deleting after
 * confirmation, and the error toasts for missing, empty and oversized files.
 */
package com.solnezo.hex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {

	private File folder;
	private File file;

	@Before
	public void files() throws IOException {
		folder = new File(Environment.getExternalStorageDirectory(), "docs");
		folder.mkdirs();
		file = new File(folder, "a.bin");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// With four bytes per row, offsets 0 to 3 fill row 0 and 7F at offset 4 opens row 1.
			out.write(new byte[] { 0x12, (byte) 0xAB, 0x00, (byte) 0xFF, 0x7F });
		}
		new File(folder, "b.txt").createNewFile();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(text(Ui.row(list, i), R.id.file_name_text))) {
				return i;
			}
		}
		// -1 means the name is not among the rows, which the delete test uses to show that a.bin
		// disappeared.
		return -1;
	}

	private static void tap(ListView list, String name) {
		int position = position(list, name);
		list.performItemClick(Ui.row(list, position), position, position);
	}

	private static boolean longPress(ListView list, String name) {
		int position = position(list, name);
		// The listener is called directly because its return value shows whether the long press
		// was handled.
		return list.getOnItemLongClickListener().onItemLongClick(list, Ui.row(list, position), position, position);
	}

	private static ListView browser(Intent intent) {
		Activity activity = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();
		return activity.findViewById(R.id.file_list);
	}

	@Test
	public void pickedFileOpensInTheEditor() throws InterruptedException {
		HexMainActivity main = Robolectric.buildActivity(HexMainActivity.class).setup().get();
		main.findViewById(R.id.file_edit_button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		FileSelectActivity select = Robolectric.buildActivity(FileSelectActivity.class, new Intent(request.intent)).setup()
				.get();
		assertEquals(main.getString(R.string.select_file),
				((TextView) select.findViewById(R.id.action_tool_title_text)).getText().toString());
		ListView list = select.findViewById(R.id.file_list);

		tap(list, "docs");
		// Inside a folder, row 0 is the ".." entry back to the parent, and the files follow in
		// name order.
		assertEquals("..", text(Ui.row(list, 0), R.id.file_name_text));
		assertEquals("a.bin", text(Ui.row(list, 1), R.id.file_name_text));
		// The size is shown as a byte count with a Byte suffix, so five bytes read 5Byte.
		assertEquals("5Byte", text(Ui.row(list, 1), R.id.file_size_text));
		tap(list, "..");
		assertTrue(position(list, "docs") >= 0);
		tap(list, "docs");
		tap(list, "a.bin");
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

		// The main screen receives the browser's result under its original request and starts the
		// editor with the chosen path in EXTRA_EDIT_PATH.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(file.getPath(), open.getStringExtra("EXTRA_EDIT_PATH"));
		HexEditorActivity editor = Robolectric.buildActivity(HexEditorActivity.class, open).setup().get();
		// The file loads behind a progress dialog, so the rows exist only after that dialog
		// closes.
		Ui.untilDialogCloses();
		ListView bytes = editor.findViewById(R.id.hex_editor_list);
		View row = Ui.row(bytes, 1);
		// Row 1 starts at offset 4; its index is six hex digits, and its first byte is the fifth
		// byte written, 7F.
		assertEquals("000004", text(row, R.id.hex_index_text));
		assertEquals("7F", text(row, R.id.hex_byte_text_1));
		// AB is at offset 1, so it appears in the second column of row 0.
		assertEquals("AB", text(Ui.row(bytes, 0), R.id.hex_byte_text_2));
	}

	@Test
	public void cancelReturnsNoFile() {
		FileSelectActivity select = Robolectric.buildActivity(FileSelectActivity.class).setup().get();
		select.findViewById(R.id.action_tool_cancel_button).performClick();
		assertTrue(select.isFinishing());
		// A browser started without extras still returns RESULT_CANCELED when its cancel button is
		// pressed.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
	}

	@Test
	public void longPressDeletesAFileAfterConfirm() {
		ListView list = browser(new Intent());
		// A long press on a folder or on ".." is not handled, so no delete dialog opens.
		assertFalse(longPress(list, "docs"));
		tap(list, "docs");
		assertFalse(longPress(list, ".."));

		assertTrue(longPress(list, "a.bin"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getContext().getString(R.string.want_delete), shadowOf(dialog).getMessage());
		// The negative button closes the dialog and leaves the file on disk.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Ui.idle();
		assertTrue(file.exists());

		assertTrue(longPress(list, "a.bin"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.idle();
		assertFalse(file.exists());
		assertEquals(-1, position(list, "a.bin"));
		// After a deletion the list is reloaded, so b.txt is still listed after the ".." row.
		assertTrue(position(list, "b.txt") > 0);
	}

	@Test
	public void unusableFilesShowTheirError() throws IOException, InterruptedException {
		HexMainActivity main = Robolectric.buildActivity(HexMainActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(main);
		main.findViewById(R.id.file_edit_button).performClick();
		Intent request = shadow.getNextStartedActivity();
		File big = new File(folder, "big.bin");
		try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
			// The file is 2 MiB plus one byte, just over the limit that the toast reports as 2.
			out.setLength(2 * 1024 * 1024 + 1);
		}
		String[] paths = { new File(folder, "none").getPath(), new File(folder, "b.txt").getPath(), big.getPath() };
		String[] errors = { main.getString(R.string.error_select_file), main.getString(R.string.error_select_file),
				main.getString(R.string.error_file_size, 2) };
		for (int i = 0; i < paths.length; i++) {
			// The path goes back as the result's data Uri, as the browser would return it; each
			// file is rejected with a toast instead of opening the editor.
			shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse(paths[i])));
			assertEquals(errors[i], ShadowToast.getTextOfLatestToast());
			assertNull(shadow.getNextStartedActivity());
		}

		// A missing path passed straight to the editor skips the main screen's checks and reaches
		// the editor's own open error.
		Ui.editor(paths[0]);
		assertEquals(main.getString(R.string.hex_open_error), ShadowToast.getTextOfLatestToast());
	}
}
