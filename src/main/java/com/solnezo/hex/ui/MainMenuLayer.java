/*
 * Main menu layer placed in the content_layer container, with its create and edit buttons
 * forwarded to a MainMenuListener. It also checks a file picked through onActivityResult for
 * request 100. The path is passed on only if the file exists, is not empty and is at most 2 MiB;
 * every other case shows a toast. The listener may be unset, and each callback checks for null.
 */
package com.solnezo.hex.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.solnezo.hex.R;

import java.io.File;

public final class MainMenuLayer extends BaseLayer implements View.OnClickListener {

	private MainMenuListener listener = null;

	public MainMenuLayer(Activity activity) {
		super(activity);
	}

	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Results other than OK, such as a cancelled picker, are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100: {
				final Uri uri = data.getData();
				// The URI path is used directly as a file system path, so a URI whose path is not
				// a real file fails the exists check.
				final String uriString = uri.getPath();
				final File file = new File(uriString);
				if (file.exists()) {
					if (file.length() == 0) {
						Toast.makeText(getActivity(),
								R.string.error_select_file, Toast.LENGTH_SHORT)
								.show();
					} else if (file.length() > 2 * 1024 * 1024) {
						// The limit is 2 × 1024 × 1024 = 2097152 bytes, and the 2 is passed as the
						// format argument of the size message.
						final String msg = getActivity().getString(
								R.string.error_file_size, 2);
						Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT)
								.show();
					} else if (this.listener != null) {
						this.listener.onFileSelected(uriString);
					}
				} else {
					Toast.makeText(getActivity(), R.string.error_select_file,
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
			}
		}
	}

	@Override
	protected final void onInflated(View view) {

		view.findViewById(R.id.file_create_button).setOnClickListener(this);
		view.findViewById(R.id.file_edit_button).setOnClickListener(this);
	}

	public final void setListener(MainMenuListener listener) {
		this.listener = listener;
	}

	@Override
	protected final int getContainerId() {
		return R.id.content_layer;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.layout_main_menu;
	}

	@Override
	protected final void onRelease() {
		// Clearing the listener on destroy stops later clicks and results from reaching it.
		this.listener = null;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.file_create_button: {
			if (this.listener != null) {
				this.listener.onCreateNew();
			}
			break;
		}
		case R.id.file_edit_button: {
			if (this.listener != null) {
				this.listener.onEdit();
			}
			break;
		}
		}
	}

}
