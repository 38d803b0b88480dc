/*
 * Picture list item of type 1 whose image URL replaces each "/t/" with "/o/", for example
 * ".../t/a.jpg" becomes ".../o/a.jpg", and is empty when there is no picture path.
 */
package app.category.items

import com.torlanix.data.model.layout.LayoutTemplateData

class LayoutPictureItem(val data: LayoutTemplateData, val index: Int) :
    CategoryItem<LayoutTemplateData> {
    override val type: Int = 1
    val imageUrl = (data.picturePath?.fullUrl ?: "").replace("/t/", "/o/")
}
