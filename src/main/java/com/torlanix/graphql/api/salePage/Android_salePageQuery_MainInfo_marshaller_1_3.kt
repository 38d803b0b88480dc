package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_MainInfo_marshaller_1_3 : Function2<List<Android_salePageQuery.SkuPropertySetList?>?, u_2.a_2, Unit> {
    override fun invoke(skuPropertySetList:
            List<Android_salePageQuery.SkuPropertySetList?>?, listItemWriter: u_2.a_2) {
        // Nothing is written when the list is null. Null items still reach the writer as null, not
        // dropped.
        if (skuPropertySetList != null) {
                for (item in skuPropertySetList) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
