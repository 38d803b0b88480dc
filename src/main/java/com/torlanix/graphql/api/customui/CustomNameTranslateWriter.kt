/*
 * Writes each Translate in a list as one response object, using that item's marshaller.
 */
package com.torlanix.graphql.api.customui

import com.apollographql.apollo.api.internal.ResponseWriter

object CustomNameTranslateWriter : Function2<List<Android_getCustomUIQuery.Translate?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_getCustomUIQuery.Translate?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and a null item passes null to writeObject.
        list?.forEach { it ->
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
