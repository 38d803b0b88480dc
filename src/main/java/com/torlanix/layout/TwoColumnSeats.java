package com.torlanix.layout;

import android.util.SparseArray;

/**
 * The column each position of a two-column run sits in, by adapter position.
 */
public final class TwoColumnSeats {
    public final SparseArray<SeatConfig> seats = new SparseArray<>();

    public enum SeatConfig {
        TwoLeft, TwoRight, TwoNoSeat;

        public static SeatConfig from(int index) {
            return values()[index];
        }
    }
}
