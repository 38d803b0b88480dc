package com.torlanix.graphql.api.salePage

import k0.u_2

object RegularSalePageSettingIntegerListWriter : (List<Int>?, u_2.a_2) -> Unit {
    override operator fun invoke(list: List<Int>?, listItemWriter: u_2.a_2) {
        if (list != null) {
            val iterator = list.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                listItemWriter.b(it)
            }
        }

    }
}
