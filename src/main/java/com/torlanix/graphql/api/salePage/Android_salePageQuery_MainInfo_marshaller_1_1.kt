package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_MainInfo_marshaller_1_1 : Function2<List<Android_salePageQuery.ImageList?>?, u_2.a_2, Unit> {
    override fun invoke(imageList: List<Android_salePageQuery.ImageList?>?,
            listItemWriter: u_2.a_2) {
        // Nothing is written for a null list. Null entries still go to the writer as null.
        if (imageList != null) {
                for (item in imageList) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
