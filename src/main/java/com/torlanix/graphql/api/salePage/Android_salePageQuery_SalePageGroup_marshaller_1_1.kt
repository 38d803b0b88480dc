package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_SalePageGroup_marshaller_1_1 : Function2<List<Android_salePageQuery.GroupItem?>?, u_2.a_2, Unit> {
    override fun invoke(groupItem: List<Android_salePageQuery.GroupItem?>?,
            listItemWriter: u_2.a_2) {
        // A null list writes nothing. Null group items still reach the writer as null, in order.
        if (groupItem != null) {
                for (item in groupItem) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
