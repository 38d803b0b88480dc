package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_MainInfo_marshaller_1_8 : Function2<List<Android_salePageQuery.PayProfileTypeList?>?, u_2.a_2, Unit> {
    override fun invoke(payProfileTypeList:
            List<Android_salePageQuery.PayProfileTypeList?>?, listItemWriter: u_2.a_2) {
        if (payProfileTypeList != null) {
                // A null list writes nothing. Null profile entries are still passed to the writer
                // as null.
                for (item in payProfileTypeList) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
