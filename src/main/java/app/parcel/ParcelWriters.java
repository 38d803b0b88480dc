/*
 * Writes the id and then the unboxed value as two ints, in that order.
 */
package app.parcel;

import android.os.Parcel;

public final class ParcelWriters {
    public static void writeOptionalInt(Parcel parcel, int id, Integer value) {
        parcel.writeInt(id);
        parcel.writeInt(value.intValue());
    }
}
