/*
 * Builds one GraphQL query for a shop's CMS header and reads its title. The shopId goes through
 * the variables object into both valueMap and the request writer. A response is read through
 * responseFieldMapper into Data, which reads the one cmsHeader object and builds a CmsHeader from
 * it. In each type, the reader and the marshaller index the same RESPONSE_FIELDS array, which
 * keeps the two in step.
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

/** The shop's CMS header (the title the home page's bar shows). */
data class GetCmsHeaderQuery(val shopId: Int) : Query<GetCmsHeaderQuery.Data, GetCmsHeaderQuery.Data, Operation.Variables> {
    /**
     * Transient and not a constructor property, so Java serialization skips it and equals and
     * hashCode compare only shopId.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeInt("shopId", shopId) }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Every parse overload ends here, and the library parser maps the data part of the response
     * through responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new Buffer so that the source-based overload can read them.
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
     * Uses the default adapters, with no persisted-query form and with the full query text in the
     * body.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class CmsHeader(val __typename: String = "CmsHeader", val title: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            /**
             * Index 0 is required, so a null __typename throws through !!. The title may be null,
             * so a header without a title reads as CmsHeader("CmsHeader", null).
             */
            operator fun invoke(reader: ResponseReader): CmsHeader =
                CmsHeader(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]))
        }
    }

    data class Data(val cmsHeader: CmsHeader?) : Operation.Data {
        /**
         * A null cmsHeader is written as a null object, because the safe call yields no
         * marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cmsHeader?.marshaller())
        }

        companion object {
            /**
             * shopId is bound to the query variable, not to a literal. The object is optional, so
             * Data.cmsHeader may be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "cmsHeader", "cmsHeader",
                    mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject<CmsHeader>(RESPONSE_FIELDS[0]) { CmsHeader(it) })
        }
    }

    companion object {
        const val OPERATION_ID = "getCmsHeader"

        /**
         * The escaped dollars stop Kotlin string templates, so the GraphQL variable $shopId is
         * sent literally.
         */
        val QUERY_DOCUMENT = "query getCmsHeader(\$shopId: Int!) { cmsHeader(shopId: \$shopId) { __typename title } }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getCmsHeader"
        }
    }
}
