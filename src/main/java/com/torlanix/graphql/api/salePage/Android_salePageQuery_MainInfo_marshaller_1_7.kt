/*
 * Writes a nullable list of strings as plain string items, unlike the object lists here, which go
 * through element marshallers.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQuery_MainInfo_marshaller_1_7 : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(salePageCategoryList: List<String?>?,
            listItemWriter: ResponseWriter.ListItemWriter) {
        if (salePageCategoryList != null) {
                for (item in salePageCategoryList) {
                    // Null strings are passed on as they are.
                    listItemWriter.writeString(item)
                }
            }
    }
}
