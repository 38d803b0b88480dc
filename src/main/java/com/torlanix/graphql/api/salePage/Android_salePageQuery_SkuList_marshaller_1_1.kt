package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_SkuList_marshaller_1_1 : Function2<List<Android_salePageQuery.PropertyList?>?, u_2.a_2, Unit> {
    override fun invoke(propertyList: List<Android_salePageQuery.PropertyList?>?,
            listItemWriter: u_2.a_2) {
        // A null list is skipped entirely. Null properties are passed to the writer as null, not
        // dropped.
        if (propertyList != null) {
                for (item in propertyList) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
