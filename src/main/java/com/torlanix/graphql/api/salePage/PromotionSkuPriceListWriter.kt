/*
 * Serializes a list of SkuPrice objects by passing each element's marshaller() to writeObject, in
 * list order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object PromotionSkuPriceListWriter : (List<Android_salePage_extraQuery.SkuPrice?>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(list: List<Android_salePage_extraQuery.SkuPrice?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // When the list is null, no writer call is made at all.
        if (list != null) {
            val iterator = list.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                listItemWriter.writeObject(if (it != null) it.marshaller() else null)
            }
        }

    }
}
