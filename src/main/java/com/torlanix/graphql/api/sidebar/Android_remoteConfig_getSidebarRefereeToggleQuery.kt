/*
 * Builds one GraphQL query for the Apollo runtime that fetches the shop's remote config for
 * Android. It carries the shopId variable and exposes the fixed query text and name. A response is
 * parsed by SimpleOperationResponseParser, which calls responseFieldMapper to build Data; Data
 * reads remoteConfig into RemoteConfig, which reads the AndroidRemoteConfig fragment into
 * AsAndroidRemoteConfig. Each of the three nested types has a marshaller that writes its fields
 * back through the same positional RESPONSE_FIELDS table its reader uses.
 */
package com.torlanix.graphql.api.sidebar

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

/** Whether the sidebar shows the referee entry, from the shop's remote config for Android. */
data class Android_remoteConfig_getSidebarRefereeToggleQuery(val shopId: Int) : Query<Android_remoteConfig_getSidebarRefereeToggleQuery.Data, Android_remoteConfig_getSidebarRefereeToggleQuery.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization of the query skips this anonymous object; both of its
     * methods read shopId from the enclosing query on every call.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // The key "shopId" must match $shopId in QUERY_DOCUMENT and the variable name in Data's
        // argument map; for shopId 7 this returns {"shopId": 7}.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeInt("shopId", shopId) }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the data unchanged, because both the parsed type and the wrapped type are Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this with a reader positioned on the response's data object, and Data(it)
     * goes through the companion invoke operator.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer so byte input takes the same parsing path as a
     * stream.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Overloads without adapters use ScalarTypeAdapters.DEFAULT, because this query selects no
     * custom scalars.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so the
     * body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The fragment field has a type condition on AndroidRemoteConfig, so asAndroidRemoteConfig is
     * built only when the reported __typename is that type.
     */
    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeFragment(asAndroidRemoteConfig?.marshaller())
        }

        companion object {
            /**
             * Positions are fixed: invoke and marshaller both index this array, [0] being
             * __typename and [1] the fragment. Reordering it without changing both breaks reading
             * and writing.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig"))))
            )

            operator fun invoke(reader: ResponseReader): RemoteConfig = RemoteConfig(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readFragment<AsAndroidRemoteConfig>(RESPONSE_FIELDS[1]) { AsAndroidRemoteConfig(it) }
            )
        }
    }

    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val isSidebarRefereeEnabled: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isSidebarRefereeEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isSidebarRefereeEnabled", "isSidebarRefereeEnabled", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig = AsAndroidRemoteConfig(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readBoolean(RESPONSE_FIELDS[1])
            )
        }
    }

    data class Data(
        val remoteConfig: RemoteConfig?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], remoteConfig?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("remoteConfig", "remoteConfig", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<RemoteConfig>(RESPONSE_FIELDS[0]) { RemoteConfig(it) }
            )
        }
    }

    companion object {
        const val OPERATION_ID = "Android_remoteConfig_getSidebarRefereeToggle"

        /**
         * __typename is selected at both levels so the reader can test the fragment's type
         * condition. $shopId is Int!, so the query cannot run without it.
         */
        val QUERY_DOCUMENT = "query Android_remoteConfig_getSidebarRefereeToggle(\$shopId: Int!) { remoteConfig(shopId: \$shopId) { __typename ... on AndroidRemoteConfig { __typename isSidebarRefereeEnabled } } }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_remoteConfig_getSidebarRefereeToggle"
        }
    }
}
