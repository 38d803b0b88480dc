/*
 * Asks the GraphQL server for a shop's hot search keywords, optionally capped by count, and turns
 * the JSON reply into Data as a plain list of strings. The caller builds the query object. The
 * client reads variables() and composeRequestBody() to send it. parse() hands the reply to the
 * library's SimpleOperationResponseParser with this operation, and responseFieldMapper() routes
 * the reading to Data.invoke. QUERY_DOCUMENT, the variables object and Data's RESPONSE_FIELDS
 * describe the same field and arguments, so a change to one needs the same change in the others.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Input
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** The keywords most searched in the shop, at most count of them. */
data class Android_searchHotKeywordsQuery(val shopId: Int, val count: Input<Int> = Input.absent()) : Query<Android_searchHotKeywordsQuery.Data, Android_searchHotKeywordsQuery.Data, Operation.Variables> {
    /**
     * Transient keeps the anonymous variables object out of Java serialization. The data class's
     * equals and hashCode look only at shopId and count, so two queries built with the same
     * arguments compare equal.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // The map holds only the variables that were given. With shopId 7 and count absent it is
        // {shopId=7}; with count = Input.fromNullable(20) it is {shopId=7, count=20}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("shopId" to shopId).apply { if (count.defined) put("count", count.value) }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            // An absent count leaves the variable out of the request entirely, which GraphQL
            // treats differently from an explicit null. A count that is defined with a null value
            // is still written, as null.
            if (count.defined) {
                writer.writeInt("count", count.value)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer, so both ByteString paths end in the
     * BufferedSource overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * The arguments false and true mean no automatic persisted query, with the full QUERY_DOCUMENT
     * text sent in the body.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Data(
        val hotKeywords: List<String>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], hotKeywords) { items, listItemWriter -> items?.forEach { listItemWriter.writeString(it) } }
        }

        companion object {
            /**
             * The argument map takes shopId and count from the operation variables of the same
             * names. The true flag lets hotKeywords itself be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("hotKeywords", "hotKeywords", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "count" to mapOf("kind" to "Variable", "variableName" to "count")), true, null)
            )

            /**
             * A null list stays null. The !! makes every entry non-null, so a single null entry in
             * the reply ends the read with a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<String>(RESPONSE_FIELDS[0]) { it.readString() }?.map { it!! }
            )
        }
    }

    companion object {
        const val OPERATION_ID = "Android_searchHotKeywords"

        val QUERY_DOCUMENT = "query Android_searchHotKeywords(\$shopId: Int!, \$count: Int) { hotKeywords(shopId: \$shopId, count: \$count) }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_searchHotKeywords"
        }
    }
}
