package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_MainInfo_marshaller_1_5 : Function2<List<Android_salePageQuery.MajorList?>?, u_2.a_2, Unit> {
    override fun invoke(majorList: List<Android_salePageQuery.MajorList?>?,
            listItemWriter: u_2.a_2) {
        // A null list is skipped entirely. Null entries are still passed on as null items.
        if (majorList != null) {
                for (item in majorList) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
