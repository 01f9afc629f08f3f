/*
 * Feeds a ListView with one row per four bytes of a HexData, plus one extra row at the end. Every
 * cell shows a byte's hex text, and cells past the last byte show an "add" label. A click on a
 * byte cell opens a HexInputDialog that edits that HexByte in place, and its callbacks redraw the
 * list or truncate the data at the edited byte. A click on an "add" cell pads the data with zero
 * bytes up to that cell's index.
 */
package com.solnezo.hex.ui.hex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solnezo.hex.R;
import com.solnezo.hex.dialog.HexInputDialog;
import com.solnezo.hex.dialog.HexInputListener;
import com.solnezo.hex.ui.CommonAdapter;

public class HexEditorAdapter extends CommonAdapter implements View.OnClickListener, HexInputListener {

    private HexData data = null;

    public HexEditorAdapter(Context context) {
        super(context);

        data = new HexData();
    }

    public final void setData(HexData data) {
        this.data = data;
    }

    public final HexData getData() {
        return data;
    }

    public final int getSelectedIndex() {
        return data.getSelectedIndex();
    }

    public final byte[] getBytes() {
        return data != null ? data.toByteArray() : null;
    }

    public final void clear() {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public int getCount() {
        // The extra row always provides room for "add" cells, even when the data is empty.
        return data.getRowCount() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            v = inflate(R.layout.item_hex_edit);
        }

        TextView index = (TextView) v.findViewById(R.id.hex_index_text);
        // The row label is the decimal offset of the row's first byte, zero-padded to six digits,
        // so row 3 reads 000012.
        index.setText(String.format("%06d", position * 4));

        for (int i = 0; i < 4; i++) {
            // This relies on the four cell button ids being consecutive resource ids.
            Button text = (Button) v.findViewById(R.id.hex_byte_text_1 + i);
            text.setOnClickListener(this);

            HexByte b = this.data.getByteAt(position, i);
            if (b == null) {
                text.setText(getContext().getString(R.string.add));
                // Every cell gets a tag on every bind, so a recycled row never keeps the previous
                // row's HexByte.
                text.setTag(Integer.valueOf(position * 4 + i));
            }
            else {
                text.setSelected(data.isSelected(position, i));
                text.setText(b.toString());
                text.setTag(b);
            }
        }

        return v;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null) {
            if (tag instanceof HexByte) {
                HexInputDialog dialog = new HexInputDialog(getContext(), (HexByte) tag);
                dialog.setListener(this);
                dialog.show();
            }
            else if (tag instanceof Integer) {
                // Clicking the "add" cell at index 7 when there are 5 bytes creates bytes 5
                // through 7.
                data.ensureSize((Integer) tag);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onInputChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final void onInputDeleted(HexByte item) {
        if (data != null) {
            data.removeFrom(item);
            notifyDataSetChanged();
        }
    }

}
