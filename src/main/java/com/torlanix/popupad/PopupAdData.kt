package com.torlanix.popupad

import android.os.Parcel
import android.os.Parcelable

/** A popup ad of the shop: its id, title and where a tap leads. */
data class PopupAdData(val id: Int, val title: String?, val linkUrl: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(linkUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PopupAdData> {
        override fun createFromParcel(source: Parcel) = PopupAdData(source.readInt(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<PopupAdData>(size)
    }
}
