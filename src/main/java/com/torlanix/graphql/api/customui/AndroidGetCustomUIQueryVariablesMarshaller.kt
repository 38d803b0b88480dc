package com.torlanix.graphql.api.customui

import k0.f_2
import k0.g

class AndroidGetCustomUIQueryVariablesMarshaller(private val query: Android_getCustomUIQuery) : f_2  {
    override fun marshal(writer: g) {
        // shopId, appVersion and screenType are always written, whatever their values.
        writer.a(query.shopId,"shopId")
        writer.writeString("appVersion",query.appVersion)
        // screenType is sent as its rawValue string.
        writer.writeString("screenType",query.screenType.rawValue)
        // pageType is only written when it was explicitly set
        if (query.pageType.b){
            writer.writeString("pageType",query.pageType.a)
        }
    }
}
