package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_DisplayTag_marshaller_1_1 : Function2<List<Android_salePageQuery.Key?>?, u_2.a_2, Unit> {
    override fun invoke(key: List<Android_salePageQuery.Key?>?, listItemWriter: u_2.a_2) {
        // A null list writes nothing, and each null item is still passed to the writer rather than
        // skipped.
        if (key != null) {
                for (item in key) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
