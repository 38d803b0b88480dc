package com.torlanix.data.model.reward

import android.os.Parcel
import android.os.Parcelable

/** One reward point activity: its text, dates, the gifts its points swap for and the stores it runs in. */
data class RewardPointDetailDatum(
    val id: Int,
    val name: String?,
    val description: String?,
    val note: String?,
    val activityStartDate: String?,
    val activityEndDate: String?,
    val exchangeStartDate: String?,
    val exchangeEndDate: String?,
    val gifts: List<RewardPointGiftList>?,
    val rewardPointStoreLists: ArrayList<RewardPointStoreList>?,
)

/** A gift of a reward point activity, shown by its barcode at the store. */
data class RewardPointGiftList(
    val id: Int,
    val name: String?,
    val imageUrl: String?,
    val barCode: String?,
    val barCodeTypeDef: String?,
    val point: Int?,
)

/** A store a reward point activity runs in; passed on to the activity detail as a Parcelable list. */
data class RewardPointStoreList(val storeId: Int, val storeName: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(storeId)
        dest.writeString(storeName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RewardPointStoreList> {
        override fun createFromParcel(source: Parcel) = RewardPointStoreList(source.readInt(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<RewardPointStoreList>(size)
    }
}
