package com.torlanix.graphql.api.customui

import k0.u_2

object LayoutStructureStringWriter3 : Function2<List<String>?, u_2.a_2, Unit> {
    /**
     * A null list writes nothing; otherwise every string is written in list order.
     */
    override fun invoke(list: List<String>?, listItemWriter: u_2.a_2) {
        list?.forEach { it ->
            listItemWriter.a(it)
        }
    }
}
