package com.torlanix.graphql.api.customui

import k0.u_2

object PageSectionWriter : Function2<List<Android_getCustomUIQuery.Section?>?, u_2.a_2, Unit> {
    /**
     * A null list writes nothing; null sections are still passed on as null, in order.
     */
    override fun invoke(list: List<Android_getCustomUIQuery.Section?>?, listItemWriter: u_2.a_2) {
        list?.forEach { it ->
            listItemWriter.d(it?.marshaller())
        }
    }
}
