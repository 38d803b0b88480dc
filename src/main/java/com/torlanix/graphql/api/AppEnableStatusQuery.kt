/*
 * Describes one GraphQL query for a shop's app enable flag, which an Apollo client sends and
 * parses. The variables object carries shopId, and composeRequestBody sends it with
 * QUERY_DOCUMENT. On the reply, parse hands the bytes to SimpleOperationResponseParser, which
 * calls responseFieldMapper to build Data, which reads AppState, which reads AppEnableStatus, each
 * through its invoke reader. Each type's RESPONSE_FIELDS entries are read and written by index, so
 * the array, the reader and the marshaller must change together. Any level of the answer may be
 * null.
 */
package com.torlanix.graphql.api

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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** Whether the shop's app is enabled. */
data class AppEnableStatusQuery(val shopId: Int) : Query<AppEnableStatusQuery.Data, AppEnableStatusQuery.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        // The key must match $shopId in QUERY_DOCUMENT and the variableName in Data's field
        // arguments, or the argument is not bound.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        // Written as an Int to match the Int! type that the document declares.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeInt("shopId", shopId) }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed type and the returned type, so it passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * The other three parse overloads all end up here, either by copying bytes into a buffer or by
     * supplying the default adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * ScalarTypeAdapters.DEFAULT covers this query, because its fields are only strings, a boolean
     * and objects.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The flags send the full document text and leave automatic persisted queries off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class AppState(
        val __typename: String = "AppState",
        val appEnableStatus: AppEnableStatus?
    ) {
        // Writes the fields in RESPONSE_FIELDS order; a null appEnableStatus is written as a null
        // object.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], appEnableStatus?.marshaller())
        }

        companion object {
            /**
             * The false flag makes __typename required; appEnableStatus is marked optional, so a
             * reply without it reads as null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("appEnableStatus", "appEnableStatus", null, true, null)
            )

            /**
             * The !! throws if the reply lacks __typename; the lambda builds AppEnableStatus only
             * when the object is present.
             */
            operator fun invoke(reader: ResponseReader): AppState = AppState(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject<AppEnableStatus>(RESPONSE_FIELDS[1]) { AppEnableStatus(it) }
            )
        }
    }

    data class AppEnableStatus(
        val __typename: String = "AppEnableStatus",
        val isEnable: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null isEnable is written as null, so null round-trips as distinct from false.
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnable)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
            )

            /**
             * isEnable stays null when the reply leaves it out, so a caller must treat null apart
             * from true and false.
             */
            operator fun invoke(reader: ResponseReader): AppEnableStatus = AppEnableStatus(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readBoolean(RESPONSE_FIELDS[1])
            )
        }
    }

    data class Data(
        val appState: AppState?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], appState?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("appState", "appState", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * appState is null when the reply has none, as the field is marked optional.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<AppState>(RESPONSE_FIELDS[0]) { AppState(it) }
            )
        }
    }

    companion object {
        const val OPERATION_ID = "AppEnableStatus"

        /**
         * The backslashes stop Kotlin string templating, so the text holds a literal $shopId.
         */
        val QUERY_DOCUMENT = "query AppEnableStatus(\$shopId: Int!) { appState(shopId: \$shopId) { __typename appEnableStatus { __typename isEnable } } }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AppEnableStatus"
        }
    }
}
