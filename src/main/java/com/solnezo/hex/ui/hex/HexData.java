/*
 * Holds the bytes being edited as a list of HexByte, laid out in rows of four. The selection is
 * measured in nibbles rather than bytes: each byte covers two nibble positions and each row covers
 * eight. isSelected, getSelectedIndex and getBytes all use this nibble scale, while getByteAt and
 * getRowCount work in bytes. toByteArray packs every HexByte back into raw bytes for saving.
 */
package com.solnezo.hex.ui.hex;

import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HexData {

    private List<HexByte> items = null;

    /**
     * Left and right are nibble offsets. The top and bottom values are fixed at 0 and 1 so that
     * Rect.intersect compares only the horizontal range.
     */
    private Rect selection = null; // select range, [left, right)

    public HexData() {

        items = Collections.synchronizedList(new ArrayList<HexByte>());
    }

    public final void clear() {
        items.clear();
    }

    public final void ensureSize(int size) {
        int n = items.size();
        // Pads with zero bytes up to and including index size. With 5 bytes and size 7, bytes 5, 6
        // and 7 are added.
        for (int i = n; i <= size; ++i) {
            HexByte b = new HexByte();
            items.add(b);
        }
    }

    public final void append(HexByte b) {
        items.add(b);
    }

    public final int getByteCount() {
        return items.size();
    }

    public final int getRowCount() {
        // Rounds up, so 9 bytes make 3 rows.
        int size = items.size() / 4;
        if (items.size() % 4 != 0) {
            ++size;
        }
        return size;
    }

    public final void setSelection(int left, int right) {
        if (left == right) {
            selection = null;
        }
        else {
            selection = new Rect(left, 0, right, 1);
        }
    }

    public final int getSelectionLeft() {
        return selection == null ? 0 : selection.left;
    }

    public final int getSelectionRight() {
        return selection == null ? 0 : selection.right;
    }

    public final int getSelectedIndex() {
        // Dividing the nibble offset by 8 gives the row, so a selection starting at nibble 10 is
        // in row 1.
        return selection == null ? -1 : selection.left / 8;
    }

    public final boolean hasSelection() {
        return selection != null;
    }

    public final boolean isSelected(int row, int col) {

        boolean ret = false;
        if (selection != null) {
            // Column col of row covers nibbles [row*8+col*2, +2). A selection of [10,14) marks
            // columns 1 and 2 of row 1.
            Rect r = new Rect(row * 8 + col * 2, 0, row * 8 + col * 2 + 2, 1);
            ret = r.intersect(selection);
        }

        return ret;
    }

    public final HexByte getByteAt(int row, int col) {
        int index = row * 4 + col;
        return items.size() <= index ? null : items.get(index);
    }

    public final byte[] getBytes(int from, int to) { // [from, to) index based at 0

        byte[] bytes = null;

        int length = to - from;
        // to is a nibble index, so it can reach at most twice the byte count.
        if (getByteCount() * 2 < to) {
            return bytes; // overflow
        }

        bytes = new byte[length];
        for (int i = 0; i < length; ++i) {

            // Each output entry is one nibble. With from=3 and to=5, the result is the low nibble
            // of byte 1 followed by the high nibble of byte 2.
            HexByte b = items.get((from + i) / 2);
            if ((from + i) % 2 == 0) {
                bytes[i] = b.getHigh();
            }
            else {
                bytes[i] = b.getLow();
            }
        }

        return bytes;
    }

    public final byte[] toByteArray() {

        byte[] result = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            for (Iterator<HexByte> iter = items.iterator(); iter.hasNext();) {
                HexByte b = iter.next();
                output.write(b.toByte());
            }
            result = output.toByteArray();
            output.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public final void removeFrom(HexByte item) {
        int i = items.indexOf(item);
        // Truncates the list at the item's position, dropping that byte and every byte after it.
        while (items.size() > i) {
            items.remove(i);
        }
    }

}
