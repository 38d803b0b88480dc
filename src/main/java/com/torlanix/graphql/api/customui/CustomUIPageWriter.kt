package com.torlanix.graphql.api.customui

import k0.u_2

object CustomUIPageWriter : Function2<List<Android_getCustomUIQuery.Page?>?, u_2.a_2, Unit> {
    /**
     * A null list writes nothing; null pages are still passed on as null, in order.
     */
    override fun invoke(list: List<Android_getCustomUIQuery.Page?>?, listItemWriter: u_2.a_2) {
        list?.forEach { it ->
            listItemWriter.d(it?.marshaller())
        }
    }
}
