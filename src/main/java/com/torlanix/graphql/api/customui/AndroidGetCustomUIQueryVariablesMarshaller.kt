/*
 * Sends the query's variables to an Apollo InputFieldWriter, writing shopId as an int and
 * appVersion, screenType and pageType as strings.
 */
package com.torlanix.graphql.api.customui

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class AndroidGetCustomUIQueryVariablesMarshaller(private val query: Android_getCustomUIQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("shopId", query.shopId)
        writer.writeString("appVersion",query.appVersion)
        // screenType is written as its rawValue string, not as the object itself.
        writer.writeString("screenType",query.screenType.rawValue)
        // pageType is only written when it was explicitly set
        if (query.pageType.defined){
            writer.writeString("pageType",query.pageType.value)
        }
    }
}
