/*
 * Writes each SkuPropertySetList element of a nullable list through its own marshaller, keeping
 * the list's order in the output.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_MainInfo_marshaller_1_3 : Function2<List<Android_salePageQuery.SkuPropertySetList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(skuPropertySetList:
            List<Android_salePageQuery.SkuPropertySetList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // When the list itself is null, the loop is skipped and nothing is written.
        if (skuPropertySetList != null) {
                for (item in skuPropertySetList) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
    }
}
