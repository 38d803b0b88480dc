/*
 * Writes each Int of a possibly null list through writeInt, in list order; a null list writes
 * nothing.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object RegularSalePageSettingIntegerListWriter : (List<Int>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(list: List<Int>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            val iterator = list.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                // The elements are non-null Ints by type, so each one is written directly.
                listItemWriter.writeInt(it)
            }
        }

    }
}
