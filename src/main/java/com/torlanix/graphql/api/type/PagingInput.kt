package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** One page of a list: count items from startIndex. */
data class PagingInput(val count: Int, val startIndex: Int) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("count", count)
        writer.writeInt("startIndex", startIndex)
    }
}
