package com.torlanix.graphql.api.salePage

import k0.u_2

object NotKeyPropertyListStringListWriter : (List<String>?, u_2.a_2) -> Unit {
    override operator fun invoke(list: List<String>?, listItemWriter: u_2.a_2) {
        if (list != null) {
            val iterator = list.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                listItemWriter.a(it)
            }
        }

    }
}
