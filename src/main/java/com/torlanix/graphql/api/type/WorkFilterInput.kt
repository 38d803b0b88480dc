package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** A staff work filter: only works whose filter key holds value. */
data class WorkFilterInput(val key: String, val value: String) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("key", key)
        writer.writeString("value", value)
    }
}
