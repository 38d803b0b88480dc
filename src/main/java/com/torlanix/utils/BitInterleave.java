package com.torlanix.utils;

/**
 * Spreads the bits of a value apart with zeros between them (bit i goes to bit 2i), as squaring in
 * a binary field ({@code app.wallet.ui.BinaryFieldOps}) needs.
 */
public final class BitInterleave {
    private BitInterleave() {
    }

    /** The low 16 bits of {@code x} spread over 32. */
    public static int expand16to32(int x) {
        x &= 0xFFFF;
        x = (x | (x << 8)) & 0x00FF00FF;
        x = (x | (x << 4)) & 0x0F0F0F0F;
        x = (x | (x << 2)) & 0x33333333;
        x = (x | (x << 1)) & 0x55555555;
        return x;
    }

    /** The 32 bits of {@code x} spread over 64. */
    public static long expand32to64(int x) {
        long v = x & 0xFFFFFFFFL;
        v = (v | (v << 16)) & 0x0000FFFF0000FFFFL;
        v = (v | (v << 8)) & 0x00FF00FF00FF00FFL;
        v = (v | (v << 4)) & 0x0F0F0F0F0F0F0F0FL;
        v = (v | (v << 2)) & 0x3333333333333333L;
        v = (v | (v << 1)) & 0x5555555555555555L;
        return v;
    }

    /** The 64 bits of {@code x} spread over {@code z[zOff]} (low half) and {@code z[zOff + 1]}. */
    public static void expand64to128(long[] z, int zOff, long x) {
        z[zOff] = expand32to64((int) x);
        z[zOff + 1] = expand32to64((int) (x >>> 32));
    }
}
