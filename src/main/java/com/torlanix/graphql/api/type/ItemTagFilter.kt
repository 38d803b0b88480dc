package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** A search filter on an item tag: its key and the value it must have. */
data class ItemTagFilter(val tagKey: Input<String> = Input.absent(), val tagValue: Input<String> = Input.absent()) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (tagKey.defined) {
            writer.writeString("tagKey", tagKey.value)
        }
        if (tagValue.defined) {
            writer.writeString("tagValue", tagValue.value)
        }
    }
}
