/*
 * Serializes a nullable PointsPayPairsList list: each element supplies its own marshaller, and the
 * list item writer receives these in order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_MainInfo_marshaller_1_4 : Function2<List<Android_salePageQuery.PointsPayPairsList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(pointsPayPairsList:
            List<Android_salePageQuery.PointsPayPairsList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list is skipped entirely, and an empty list also writes nothing.
        if (pointsPayPairsList != null) {
                for (item in pointsPayPairsList) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
