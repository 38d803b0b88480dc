/*
 * Builds one GraphQL query for a shop's favourite sale pages and turns its response into typed
 * objects. The shopId goes through the variables object into both the variable map and the request
 * writer. QUERY_DOCUMENT holds the text the server runs. A response is read through
 * responseFieldMapper into Data, which builds a Favorite from each list element. The marshallers
 * write the same fields back out, and each level's RESPONSE_FIELDS array is the index that its
 * reader and its writer share.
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

/** The signed-in member's favourite sale pages in the shop. */
data class FavoriteListQuery(val shopId: Int) : Query<FavoriteListQuery.Data, FavoriteListQuery.Data, Operation.Variables> {
    /**
     * Transient, so Java serialization skips this object. It is not a constructor property, so
     * equals and hashCode ignore it, and two queries built with shopId 5 compare equal.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        // Writes the same key and value that valueMap holds, so shopId 5 is sent as "shopId": 5.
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
     * Copies the bytes into a fresh Buffer so that the source-based overload can read them.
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

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Favorite(
        val __typename: String = "FavoriteSalePage",
        val salePageId: Int,
        val title: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val picUrl: String?,
        val isSoldOut: Boolean?
    ) {
        // Writes by index into RESPONSE_FIELDS, so index 1 must stay salePageId and so on for each
        // field. Reordering the array without this lambda would put values under the wrong keys.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            writer.writeDouble(RESPONSE_FIELDS[4], suggestPrice)
            writer.writeString(RESPONSE_FIELDS[5], picUrl)
            writer.writeBoolean(RESPONSE_FIELDS[6], isSoldOut)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null)
            )

            /**
             * Indices 0 and 1 use !!, so a null __typename or salePageId throws a
             * NullPointerException instead of giving a Favorite. The other five fields pass
             * through as read, null included.
             */
            operator fun invoke(reader: ResponseReader): Favorite = Favorite(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3]),
                reader.readDouble(RESPONSE_FIELDS[4]),
                reader.readString(RESPONSE_FIELDS[5]),
                reader.readBoolean(RESPONSE_FIELDS[6])
            )
        }
    }

    data class Data(
        val favorite: List<Favorite?>?
    ) : Operation.Data {
        /**
         * A null list is written as null. A null element becomes a null object, because
         * it?.marshaller() yields null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], favorite) { items, listItemWriter -> items?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * The argument names a Variable rather than a literal, so shopId takes the value this
             * query was built with. Optional is true, so the list may be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("favorite", "favorite", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<Favorite>(RESPONSE_FIELDS[0]) { item -> item.readObject<Favorite> { Favorite(it) } }
            )
        }
    }

    companion object {
        const val OPERATION_ID = "FavoriteList"

        /**
         * The escaped dollars stop Kotlin string templates, so $shopId reaches the server as
         * written.
         */
        val QUERY_DOCUMENT = "query FavoriteList(\$shopId: Int!) { favorite(shopId: \$shopId) { __typename salePageId title price suggestPrice picUrl isSoldOut } }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FavoriteList"
        }
    }
}
