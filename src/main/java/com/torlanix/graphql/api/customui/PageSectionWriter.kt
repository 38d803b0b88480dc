/*
 * Writes each Section in a list as one response object, using that section's marshaller.
 */
package com.torlanix.graphql.api.customui

import com.apollographql.apollo.api.internal.ResponseWriter

object PageSectionWriter : Function2<List<Android_getCustomUIQuery.Section?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_getCustomUIQuery.Section?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and a null section passes null to writeObject.
        list?.forEach { it ->
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
