/*
 * Writes each string of a list, in list order, as an item of a response list.
 */
package com.torlanix.graphql.api.customui

import com.apollographql.apollo.api.internal.ResponseWriter

object LayoutStructureStringWriter5 : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list skips the loop, so no items are written.
        list?.forEach { it ->
            listItemWriter.writeString(it)
        }
    }
}
