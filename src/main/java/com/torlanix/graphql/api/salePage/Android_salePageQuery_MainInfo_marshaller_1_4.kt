package com.torlanix.graphql.api.salePage

import k0.u_2

internal object Android_salePageQuery_MainInfo_marshaller_1_4 : Function2<List<Android_salePageQuery.PointsPayPairsList?>?, u_2.a_2, Unit> {
    override fun invoke(pointsPayPairsList:
            List<Android_salePageQuery.PointsPayPairsList?>?, listItemWriter: u_2.a_2) {
        // A null list writes nothing. Each null pair is passed to the writer as null, keeping list
        // order.
        if (pointsPayPairsList != null) {
                for (item in pointsPayPairsList) {
                    listItemWriter.d(item?.marshaller())
                }
            }
    }
}
