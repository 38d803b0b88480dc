package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_PayProfileTypeList_marshaller_1_1 : Function2<List<String?>?, u_2.a_2, Unit> {
    override fun invoke(paymentCategoryList: List<String?>?,
            listItemWriter: u_2.a_2) {
        if (paymentCategoryList != null) {
                for (item in paymentCategoryList) {
                    // Strings are written as they are, nulls included. A null list writes nothing
                    // at all.
                    listItemWriter.a(item)
                }
            }
    }
}
