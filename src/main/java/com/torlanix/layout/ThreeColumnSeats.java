package com.torlanix.layout;

import android.util.SparseArray;

/**
 * The column each position of a three-column run sits in, by adapter position.
 */
public final class ThreeColumnSeats {
    public final SparseArray<FieldConfig> seats = new SparseArray<>();

    public enum FieldConfig {
        ThreeLeft, ThreeCenter, ThreeRight, ThreeNoSeat;

        public static FieldConfig from(int index) {
            return values()[index];
        }

        public int toInt() {
            return ordinal();
        }
    }
}
