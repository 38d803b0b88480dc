package com.torlanix.graphql.api.salePage

import java.io.IOException

import k0.f_2
import k0.g

class Android_salePageQuery_variables_1_marshaller_inlined_invoke_1(private val query: Android_salePageQuery) :
        f_2 {
    @Throws(IOException::class)
    override fun marshal(writer: g) {
        writer.a(query.shopId, "shopId")
        writer.writeString("salePageId", query.salePageId)
        // Sends the enum's rawValue string, so renaming the Kotlin constant leaves the request
        // unchanged.
        writer.writeString("source", query.source.rawValue)
    }
}
