package com.torlanix.graphql.api.salePage

import k0.u_2

object MainInfoPromotionSkuPriceListWriter : (List<Android_salePage_extraQuery.PromotionSkuPrice?>?, u_2.a_2) -> Unit {
    override operator fun invoke(list: List<Android_salePage_extraQuery.PromotionSkuPrice?>?, listItemWriter: u_2.a_2) {
        if (list != null) {
            val iterator = list.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                listItemWriter.d(if (it != null) it.marshaller() else null)
            }
        }

    }
}
