/*
 * Carries a product search's optional filters and sort order into a GraphQL request. Each field is
 * an Apollo Input, and the marshaller writes only the fields marked defined, in declaration order,
 * so an absent field leaves its key out of the request entirely. Item tags go out as a list of
 * nested objects, and each tag's own marshaller writes it.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/** The filters and order of a product search; an option left absent is not sent. */
data class SearchQueryOptions(
    val orderType: Input<String> = Input.absent(),
    val orderBy: Input<String> = Input.absent(),
    val minPrice: Input<Int> = Input.absent(),
    val maxPrice: Input<Int> = Input.absent(),
    val categoryIds: Input<String> = Input.absent(),
    val brandIds: Input<String> = Input.absent(),
    val payType: Input<String> = Input.absent(),
    val shippingType: Input<String> = Input.absent(),
    val shopCategoryId: Input<Int> = Input.absent(),
    val excludeSalePageIds: Input<String> = Input.absent(),
    val itemTags: Input<List<ItemTagFilter?>> = Input.absent(),
    val isFestai: Input<Boolean> = Input.absent(),
    val locationId: Input<Int> = Input.absent(),
    val isIncludeSoldOut: Input<Boolean> = Input.absent(),
    val displayMode: Input<String> = Input.absent()
) : InputType {
    /**
     * Whether a key is written depends on the field's defined flag, not on its value. A defined
     * Input whose value is null still writes its key, with null.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (orderType.defined) writer.writeString("orderType", orderType.value)
        if (orderBy.defined) writer.writeString("orderBy", orderBy.value)
        if (minPrice.defined) writer.writeInt("minPrice", minPrice.value)
        if (maxPrice.defined) writer.writeInt("maxPrice", maxPrice.value)
        if (categoryIds.defined) writer.writeString("categoryIds", categoryIds.value)
        if (brandIds.defined) writer.writeString("brandIds", brandIds.value)
        if (payType.defined) writer.writeString("payType", payType.value)
        if (shippingType.defined) writer.writeString("shippingType", shippingType.value)
        if (shopCategoryId.defined) writer.writeInt("shopCategoryId", shopCategoryId.value)
        if (excludeSalePageIds.defined) writer.writeString("excludeSalePageIds", excludeSalePageIds.value)
        if (itemTags.defined) {
            // A defined list is written through a ListWriter that writes each tag as an object
            // using that tag's marshaller. A null tag is written as a null object, and a null list
            // hands writeList null instead of a writer.
            writer.writeList("itemTags", itemTags.value?.let { tags ->
                InputFieldWriter.ListWriter { listItemWriter -> tags.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            })
        }
        if (isFestai.defined) writer.writeBoolean("isFestai", isFestai.value)
        if (locationId.defined) writer.writeInt("locationId", locationId.value)
        if (isIncludeSoldOut.defined) writer.writeBoolean("isIncludeSoldOut", isIncludeSoldOut.value)
        if (displayMode.defined) writer.writeString("displayMode", displayMode.value)
    }
}
