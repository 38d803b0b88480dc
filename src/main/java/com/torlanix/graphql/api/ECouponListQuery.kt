/*
 * Describes the GraphQL query for the e-coupons a shop gives out now, which an Apollo client sends
 * and parses. The only variable is shopId, which fills $shopId in QUERY_DOCUMENT. The reply passes
 * through responseFieldMapper into Data, whose list reader builds one ECoupon per entry. The list
 * and its entries may be null, while each present entry needs __typename and id. Each
 * RESPONSE_FIELDS array is read and written by index, so its order must match the reader and the
 * marshaller.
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

/** The e-coupons the shop gives out now (the launch popup's list). */
data class ECouponListQuery(val shopId: Int) : Query<ECouponListQuery.Data, ECouponListQuery.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        // The key must match $shopId in QUERY_DOCUMENT and the variableName in Data's field
        // argument.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        // Written as an Int to match the document's Int! type.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeInt("shopId", shopId) }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The root of parsing: Data reads the list, and each item builds an ECoupon.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * The other parse overloads all end up here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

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

    data class ECoupon(val __typename: String = "ECoupon", val id: Int, val name: String?) {
        // Writes the fields in RESPONSE_FIELDS order; a null name is written as null.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            /**
             * __typename and id are marked required, and name is optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            /**
             * The !! throws if an entry lacks __typename or id.
             */
            operator fun invoke(reader: ResponseReader): ECoupon =
                ECoupon(reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1])!!, reader.readString(RESPONSE_FIELDS[2]))
        }
    }

    data class Data(val eCouponList: List<ECoupon?>?) : Operation.Data {
        /**
         * A null entry is written as a null object; a null list writes no items.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], eCouponList) { items, listWriter ->
                items?.forEach { listWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * The argument is bound to the shopId variable, so each request takes this query's
             * shopId.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList(
                    "eCouponList", "eCouponList",
                    mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null
                )
            )

            /**
             * Each item is read as an ECoupon object; the list field is optional, so eCouponList
             * can be null.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readList<ECoupon>(RESPONSE_FIELDS[0]) { item -> item.readObject<ECoupon> { ECoupon(it) } })
        }
    }

    companion object {
        const val OPERATION_ID = "eCouponList"

        /**
         * The escaped dollar signs keep $shopId literal in the text.
         */
        val QUERY_DOCUMENT = "query eCouponList(\$shopId: Int!) { eCouponList(shopId: \$shopId) { __typename id name } }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "eCouponList"
        }
    }
}
