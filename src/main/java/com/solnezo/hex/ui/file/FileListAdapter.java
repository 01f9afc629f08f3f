/*
 * Lists one directory for a ListView, starting at the external storage root. setPath rebuilds the
 * whole list: when the directory is not the root, its parent goes first, followed by the sorted
 * children. getView draws each row with a folder or file icon, shows the size for files, and
 * stores the File in the row tag for click handlers to read. formatSize turns a byte length into a
 * whole-number label in the largest unit that still gives a nonzero quotient.
 */
package com.solnezo.hex.ui.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnezo.hex.R;
import com.solnezo.hex.ui.CommonAdapter;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileListAdapter extends CommonAdapter {

    private List<File> files = null;
    private String path = null; // current file path

    public FileListAdapter(Context context) {
        super(context);
        // The list is cleared and refilled on every setPath call.
        files = Collections.synchronizedList(new ArrayList<File>());
        setPath(getRootPath());
    }

    public final String getPath() {
        return path;
    }

    private boolean isRoot() {
        // This is a string comparison, so a path that names the root in a different form is not
        // treated as the root.
        return getRootPath().equals(path);
    }

    public final void setPath(String newPath) {
        path = newPath;

        files.clear(); // remove old files than change path
        
        List<File> items = null;

        File file = new File(path);
        // listFiles returns null for a path that is not a readable directory, which leaves only
        // the parent entry.
        File[] tmp = file.listFiles();

        items = new ArrayList<File>();
        if (!isRoot()) {
            // The parent entry sits at index 0, which is why getView labels position 0 as ".."
            // everywhere except the root.
            File parent = new File(file.getParent());
            items.add(parent);
        }
        if (tmp != null) {
            // Arrays.asList is backed by tmp, so the sort reorders the array in place before the
            // entries are copied into items.
            List<File> list = Arrays.asList(tmp);
            if (list != null) {
                Collections.sort(list, new FileComparator());
                items.addAll(list);
            }
        }

        files.addAll(items);
    }

    private static String getRootPath() {
        String tmp = Environment.getExternalStorageDirectory().getPath();
        if (TextUtils.isEmpty(tmp)) {
            // This fixed path is used only when the platform returns an empty storage path.
            tmp = "/mnt/sdcard";
        }
        return tmp;
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position rather than the File, so callers read the File from the view
        // tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = inflate(R.layout.item_file);
        }

        File item = files.get(position);

        ImageView icon = (ImageView) view.findViewById(R.id.file_icon_image);
        TextView name = (TextView) view.findViewById(R.id.file_name_text);
        TextView size = (TextView) view.findViewById(R.id.file_size_text);

        if (item.isDirectory()) {
            icon.setBackgroundResource(R.drawable.btn_folder);
            size.setVisibility(View.GONE);
        }
        else {
            icon.setBackgroundResource(R.drawable.btn_file);
            size.setVisibility(View.VISIBLE);
            // set size
            size.setText(formatSize(item.length()));
        }

        // This check must match setPath, which adds the parent entry only when the directory is
        // not the root.
        if (position == 0 && !isRoot()) {
            name.setText("..");
        }
        else {
            name.setText(item.getName());
        }

        // bind data
        view.setTag(item);

        return view;
    }

    /**
     * Divides by 1024 until the quotient truncates to zero and reports the last nonzero value with
     * its unit. For example, 2048 gives 2048 then 2, so the label is "2KB". 1536 gives "1KB"
     * because the fraction is dropped. 500 gives "500Byte" and 0 gives "0Byte". A length of 1024^4
     * or more reaches index 4, past the units array, and the caught exception makes the method
     * return null.
     */
    private static String formatSize(long size) {

        String result = null;

        final double unit = 1024.0;

        try {
            String[] units = {
                    "Byte",
                    "KB",
                    "MB",
                    "GB",
            };

            // divide until the value drops below one unit, remembering the last value and its unit
            int len = 0;
            int index = 0;
            double last = 0.0;
            while (size / unit > 0) {
                last = size;
                size = (long) (size / unit);
                index = len;
                ++len;
            }

            NumberFormat f = NumberFormat.getInstance();

            result = f.format(last) + units[index];

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
