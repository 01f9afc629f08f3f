/*
 * Checks the main screen after setup: the title text, the visible loading indicator, an ad slot
 * inflated as AdView, and what each toolbar and file button does. The shadow returns started
 * intents in order, so each click is checked right after it happens.
 */
package com.solnezo.hex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HexMainActivityTest {

	@Test
	public void startShowsTitleBarAdAndMenu() {
		HexMainActivity activity = Robolectric.buildActivity(HexMainActivity.class).setup().get();
		TextView title = activity.findViewById(R.id.action_tool_title_text);
		assertEquals(activity.getString(R.string.exit), title.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.action_tool_loading).getVisibility());
		assertTrue(activity.findViewById(R.id.ADMobAD) instanceof AdView);
		ShadowActivity shadow = shadowOf(activity);

		// Create starts the editor with a plain startActivity, so the editor opens with no file.
		activity.findViewById(R.id.file_create_button).performClick();
		Intent create = shadow.getNextStartedActivity();
		assertEquals(HexEditorActivity.class.getName(), create.getComponent().getClassName());

		activity.findViewById(R.id.file_edit_button).performClick();
		ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
		assertEquals(FileSelectActivity.class.getName(), edit.intent.getComponent().getClassName());
		// Edit asks for a file with request code 100; OpenFileTest later hands the result back to
		// the main screen under that same request.
		assertEquals(100, edit.requestCode);
		assertEquals(activity.getString(R.string.select_file), edit.intent.getStringExtra("EXTRA_TITLE"));

		// The ok button leaves the screen open, while the cancel button, whose title reads exit,
		// finishes it.
		activity.findViewById(R.id.action_tool_ok_button).performClick();
		assertTrue(!activity.isFinishing());
		activity.findViewById(R.id.action_tool_cancel_button).performClick();
		assertTrue(activity.isFinishing());
	}
}
