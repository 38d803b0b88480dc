/*
 * Writes each Page in a list as one response object, using that page's marshaller.
 */
package com.torlanix.graphql.api.customui

import com.apollographql.apollo.api.internal.ResponseWriter

object CustomUIPageWriter : Function2<List<Android_getCustomUIQuery.Page?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_getCustomUIQuery.Page?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and a null page passes null to writeObject.
        list?.forEach { it ->
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
