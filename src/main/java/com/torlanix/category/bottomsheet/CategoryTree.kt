/*
 * Carries a category list through a Parcel as a count followed by id and name pairs.
 */
package com.torlanix.category.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.categorytree.multilayer.CategoryTreeItem

/** A list's category tree as the category sheet gets it in its arguments. */
class CategoryTree(val items: List<CategoryTreeItem>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads the count, then each id and name, in this exact order, so both
        // sides have to change together.
        dest.writeInt(items.size)
        items.forEach {
            dest.writeInt(it.id)
            dest.writeString(it.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<CategoryTree> {
        override fun createFromParcel(source: Parcel): CategoryTree =
            CategoryTree(List(source.readInt()) { CategoryTreeItem(source.readInt(), source.readString().orEmpty()) })

        override fun newArray(size: Int): Array<CategoryTree?> = arrayOfNulls(size)
    }
}
