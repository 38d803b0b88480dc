/*
 * Reads one object from the parcel via the creator, appends it to the list, and returns i plus i2;
 * for example, 3 and 1 give 4.
 */
package app.shop.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelHelper {
    public static int readAndAccumulate(Parcelable.Creator creator, Parcel parcel, ArrayList list, int i, int i2) {
        list.add(creator.createFromParcel(parcel));
        return i + i2;
    }
}
