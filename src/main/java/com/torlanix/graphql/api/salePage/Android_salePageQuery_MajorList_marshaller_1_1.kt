package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_MajorList_marshaller_1_1 : Function2<List<Android_salePageQuery.SkuList?>?, u_2.a_2, Unit> {
    override fun invoke(skuList: List<Android_salePageQuery.SkuList?>?,
            listItemWriter: u_2.a_2) {
        // Nothing is written for a null list. Null SKU entries are still passed on as null.
        if (skuList != null) {
                for (item in skuList) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
