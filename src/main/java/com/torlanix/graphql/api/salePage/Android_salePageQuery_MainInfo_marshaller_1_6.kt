package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_MainInfo_marshaller_1_6 : Function2<List<Android_salePageQuery.SalePageGiftList?>?, u_2.a_2, Unit> {
    override fun invoke(salePageGiftList:
            List<Android_salePageQuery.SalePageGiftList?>?, listItemWriter: u_2.a_2) {
        // Nothing is written for a null list. Null gift entries reach the writer as null, in
        // order.
        if (salePageGiftList != null) {
                for (item in salePageGiftList) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
