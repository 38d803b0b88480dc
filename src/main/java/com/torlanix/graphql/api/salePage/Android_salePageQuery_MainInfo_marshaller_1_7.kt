package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_MainInfo_marshaller_1_7 : Function2<List<String?>?, u_2.a_2, Unit> {
    override fun invoke(salePageCategoryList: List<String?>?,
            listItemWriter: u_2.a_2) {
        if (salePageCategoryList != null) {
                for (item in salePageCategoryList) {
                    // Plain strings go straight to the writer, with no marshaller. Null items are
                    // passed as null.
                    listItemWriter.a(item)
                }
            }
    }
}
