/*
 * Writes each string of a possibly null list through writeString, in list order; a null list
 * writes nothing.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

object InstallmentListStringListWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            val iterator = list.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                // The elements are non-null Strings by type, so no null check is needed before
                // writing.
                listItemWriter.writeString(it)
            }
        }

    }
}
