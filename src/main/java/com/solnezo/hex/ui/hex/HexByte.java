package com.solnezo.hex.ui.hex;

/**
 * One byte kept as two 4-bit nibbles so that each hex digit can be edited on its own.
 */
public final class HexByte {

    private byte high = 0;
    private byte low = 0;

    public HexByte() {
        low = high = 0;
    }

    public HexByte(byte b) {

        // 0xA7 splits into high 0xA and low 0x7; the mask keeps high in 0..15 even when a negative
        // byte sign-extends.
        low = (byte) (b & 0xf);
        high = (byte) ((b >> 4) & 0xf);
    }

    /**
     * @return the high
     */
    public final byte getHigh() {
        return high;
    }

    /**
     * @param high the high to set
     */
    public final void setHigh(byte high) {
        this.high = high;
    }

    /**
     * @return the low
     */
    public final byte getLow() {
        return low;
    }

    /**
     * @param low the low to set
     */
    public final void setLow(byte low) {
        this.low = low;
    }

    public final byte toByte() {
        // Assumes both nibbles are in 0..15, because a larger low value would carry into high.
        byte b = (byte) ((high << 4) + low);
        return b;
    }

    @Override
    public final String toString() {
        // Byte arguments format unsigned, so -89 prints "A7".
        return String.format("%02X", this.toByte());
    }

}
