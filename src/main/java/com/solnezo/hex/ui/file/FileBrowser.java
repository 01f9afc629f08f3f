/*
 * Shows a tappable list of files under external storage: tapping a directory re-lists the adapter
 * at that path, and tapping a regular file passes its path to the FileSelectListener.
 * Long-pressing a regular file opens a DeleteFileDialog, and its onDeleted callback reloads the
 * current directory. The adapter exists only after onInflated runs, which is why the handlers
 * check it for null. Each row's File comes from the view tag that FileListAdapter.getView sets.
 */
package com.solnezo.hex.ui.file;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solnezo.hex.R;
import com.solnezo.hex.dialog.DeleteCallback;
import com.solnezo.hex.dialog.DeleteFileDialog;
import com.solnezo.hex.ui.BaseLayer;

import java.io.File;

public final class FileBrowser extends BaseLayer implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, DeleteCallback {

    private FileSelectListener listener = null;
    private FileListAdapter adapter = null;

    public FileBrowser(Activity context) {
        super(context);
    }

    public final void setListener(FileSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected final int getContainerId() {
        return R.id.content_layer;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_file_list;
    }

    @Override
    protected final void onInflated(View view) {
        ListView list = (ListView) view.findViewById(R.id.file_list);
        adapter = new FileListAdapter(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
    }

    @Override
    protected final void onRelease() {
        listener = null;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The File is read from the row's tag because the adapter's getItem returns only the
        // position.
        File item = (File) view.getTag();
        if (item != null) {
            if (item.isDirectory()) {
                if (adapter != null) {
                    // Tapping the ".." row also lands here, since that row holds the parent
                    // directory, so the list moves up a level.
                    adapter.setPath(item.getPath());
                    adapter.notifyDataSetChanged();
                }
            }
            else {
                // listener has no null check here, so setListener must be called before a file is
                // tapped and onRelease must not have run yet.
                listener.onFileSelected(item.getPath());
            }
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) { // long click to
                                                                                                    // delete file
        boolean consume = false;
        File item = (File) view.getTag();
        if (item != null) {
            // Only regular files can be deleted. For directories, including the ".." row, false is
            // returned so the long click is not consumed.
            if (item.isFile()) {
                DeleteFileDialog dialog = new DeleteFileDialog(getActivity(), item.getPath());
                dialog.setListener(this);
                dialog.show();
                consume = true;
            }
        }
        return consume;
    }

    @Override
    public final void onDeleted() {
        if (adapter != null) {
            // Setting the same path again re-reads the directory, so the deleted file drops out of
            // the list.
            adapter.setPath(adapter.getPath());
            adapter.notifyDataSetChanged();
        }
    }
}
