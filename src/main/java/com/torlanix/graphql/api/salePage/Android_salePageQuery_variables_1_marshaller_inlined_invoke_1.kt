/*
 * Writes the query's variables into an Apollo input field writer: shopId as an int, salePageId as
 * a string, and source as its raw string value.
 */
package com.torlanix.graphql.api.salePage

import java.io.IOException

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class Android_salePageQuery_variables_1_marshaller_inlined_invoke_1(private val query: Android_salePageQuery) :
        InputFieldMarshaller {
    /**
     * Any IOException thrown by the writer is not caught here, so it reaches the caller.
     */
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("shopId", query.shopId)
        writer.writeString("salePageId", query.salePageId)
        // The enum is written as its rawValue string, not as the enum object itself.
        writer.writeString("source", query.source.rawValue)
    }
}
