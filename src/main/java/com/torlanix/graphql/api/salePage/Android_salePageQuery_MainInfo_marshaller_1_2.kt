package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_MainInfo_marshaller_1_2 : Function2<List<Android_salePageQuery.DisplayTag?>?, u_2.a_2, Unit> {
    override fun invoke(displayTag: List<Android_salePageQuery.DisplayTag?>?, listItemWriter: u_2.a_2) {
        // A null list is skipped whole. Null tags inside the list are passed on as null.
        if (displayTag != null) {
                for (item in displayTag) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
