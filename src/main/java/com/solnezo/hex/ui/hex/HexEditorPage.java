/*
 * Hosts the hex editor list, which is built by onInflated. loadFile records the path and reads the
 * file through a ProgressDialog; when that dialog closes, its HexData model is installed into the
 * adapter. showSearchDialog leads to onSearchUp or onSearchDown, which run a SearchProgressDialog
 * over the adapter's current data. A successful result then scrolls the list to the selected row
 * through ScrollToSelectionTask. saveFile hands the adapter's packed bytes to a SaveFileDialog,
 * using the loaded file's directory as the default location when there is one.
 */
package com.solnezo.hex.ui.hex;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.solnezo.hex.R;
import com.solnezo.hex.dialog.HexSearchDialog;
import com.solnezo.hex.dialog.SearchProgressDialog;
import com.solnezo.hex.dialog.ProgressDialog;
import com.solnezo.hex.dialog.ProgressListener;
import com.solnezo.hex.dialog.SaveFileDialog;
import com.solnezo.hex.dialog.SearchListener;
import com.solnezo.hex.dialog.SearchResultListener;
import com.solnezo.hex.ui.BaseLayer;

import java.io.File;

/**
 * Editor layer that loads a file through a progress dialog, then handles search and save.
 */
public final class HexEditorPage extends BaseLayer implements ProgressListener, SearchListener, SearchResultListener {

    private String path = null; // load file path
    /**
     * This field is package-visible because ScrollToSelectionTask reads it when it runs.
     */
    HexEditorAdapter adapter = null;

    public HexEditorPage(Activity context) {
        super(context);
    }

    public final void loadFile(String path) {
        this.path = path;

        // An empty path is still stored, which later makes saveFile open the dialog without a
        // default directory.
        if (!TextUtils.isEmpty(path)) {
            ProgressDialog dialog = new ProgressDialog(getActivity(), path);
            dialog.setListener(this);
            dialog.show();
        }
    }

    @Override
    protected final int getContainerId() {
        return R.id.content_layer;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_hex_editor;
    }

    @Override
    protected final void onInflated(View view) {
        ListView list = (ListView) view.findViewById(R.id.hex_editor_list);

        adapter = new HexEditorAdapter(getActivity());
        list.setAdapter(adapter);
    }

    public final void showSearchDialog() {
        HexSearchDialog dialog = new HexSearchDialog(getActivity());
        dialog.setListener(this);
        dialog.show();
    }

    public final void saveFile() {
        try {
            // Any exception thrown while building or showing the dialog, including one from a null
            // adapter before inflation, is printed and swallowed.
            byte[] content = adapter.getBytes();

            SaveFileDialog dialog = null;
            if (TextUtils.isEmpty(path)) {
                dialog = new SaveFileDialog(getActivity(), content);
            }
            else {
                // default path
                File file = new File(path);
                dialog = new SaveFileDialog(getActivity(), content, file.getParent());
            }

            dialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onRelease() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public final void onProgressDismissed(ProgressDialog dialog) {
        if (adapter != null) {
            HexData data = dialog.getModel();
            if (data != null) {

                // fast scroll
                if (data.getRowCount() > 100) {
                    ListView list = (ListView) getView().findViewById(R.id.hex_editor_list);
                    list.setFastScrollEnabled(true);
                }

                adapter.setData(data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            ListView list = (ListView) getView().findViewById(R.id.hex_editor_list);
            // The scroll is posted rather than run directly, so it happens after this method
            // returns and after the notifyDataSetChanged below has been processed.
            list.post(new ScrollToSelectionTask(this, list));
        }
        // This redraws the list even when the search fails, so the cell highlights follow whatever
        // selection the search left behind.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSearchUp(byte[] bytes) {
        if (bytes != null) {
            // The boolean is false for an upward search and true for a downward one. The dialog
            // searches the same HexData instance that the adapter displays.
            SearchProgressDialog dialog = new SearchProgressDialog(getActivity(), adapter.getData(), bytes, false);
            dialog.setListener(this);
            dialog.show();
        }
    }

    @Override
    public final void onSearchDown(byte[] bytes) {
        if (bytes != null) {
            SearchProgressDialog dialog = new SearchProgressDialog(getActivity(), adapter.getData(), bytes, true);
            dialog.setListener(this);
            dialog.show();
        }
    }

}
