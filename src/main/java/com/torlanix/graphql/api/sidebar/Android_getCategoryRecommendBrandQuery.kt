/*
 * Asks for the brands a shop recommends, optionally for one category id, and reads them as a list
 * of entries, each with a title, a link and a picture URL. The query object supplies the variables
 * and request bodies to the client. parse() then goes through Data.invoke, which reads each list
 * entry with LayoutTemplate.invoke, which in turn reads the nested picture with
 * PicturePath.invoke. Each class has a marshaller() that writes its fields back in RESPONSE_FIELDS
 * order.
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
import com.apollographql.apollo.api.Input
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** The brands the shop recommends for a category (the sidebar shows them under it). */
data class Android_getCategoryRecommendBrandQuery(val shopId: Int, val categoryId: Input<String> = Input.absent()) : Query<Android_getCategoryRecommendBrandQuery.Data, Android_getCategoryRecommendBrandQuery.Data, Operation.Variables> {
    /**
     * Excluded from Java serialization. Equality between two of these queries rests on shopId and
     * categoryId only.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // With shopId 3 and no category the map is {shopId=3}; with Input.fromNullable("12") it
        // also gets categoryId="12". The category id is a String here, while shopId is an Int.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("shopId" to shopId).apply { if (categoryId.defined) put("categoryId", categoryId.value) }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            // An absent categoryId is not written at all, and a categoryId defined as null is
            // written as an explicit null. The server sees these two cases differently.
            if (categoryId.defined) {
                writer.writeString("categoryId", categoryId.value)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The reply's root object is read by Data.invoke through this mapper.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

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

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * One recommended brand entry. The class takes its name from the layoutTemplate field, while
     * its default __typename is RecommendBrand. title, link and picturePath are all nullable; only
     * __typename is required.
     */
    data class LayoutTemplate(
        val __typename: String = "RecommendBrand",
        val title: String?,
        val link: String?,
        val picturePath: PicturePath?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeString(RESPONSE_FIELDS[2], link)
            // When picturePath is null, null is passed instead of a nested marshaller, so the
            // picture object is written as null.
            writer.writeObject(RESPONSE_FIELDS[3], picturePath?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("link", "link", null, true, null),
                ResponseField.forObject("picturePath", "picturePath", null, true, null)
            )

            /**
             * Reads the fields in RESPONSE_FIELDS order. The nested picture is built only when the
             * reply has one; otherwise it stays null. A missing __typename fails at the !!.
             */
            operator fun invoke(reader: ResponseReader): LayoutTemplate = LayoutTemplate(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readObject<PicturePath>(RESPONSE_FIELDS[3]) { PicturePath(it) }
            )
        }
    }

    /**
     * Wraps a single nullable fullUrl, mirroring the picturePath selection in QUERY_DOCUMENT.
     */
    data class PicturePath(
        val __typename: String = "PicturePath",
        val fullUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], fullUrl)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("fullUrl", "fullUrl", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PicturePath = PicturePath(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }

    /**
     * Root of the reply: a nullable list whose entries may also be null.
     */
    data class Data(
        val layoutTemplate: List<LayoutTemplate?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], layoutTemplate) { items, listItemWriter -> items?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * layoutTemplate takes both shopId and categoryId from the operation variables. The
             * true flag allows the whole list to be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "categoryId" to mapOf("kind" to "Variable", "variableName" to "categoryId")), true, null)
            )

            /**
             * Each list item is read as an object through LayoutTemplate.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<LayoutTemplate>(RESPONSE_FIELDS[0]) { item -> item.readObject<LayoutTemplate> { LayoutTemplate(it) } }
            )
        }
    }

    companion object {
        const val OPERATION_ID = "Android_getCategoryRecommendBrand"

        /**
         * categoryId is declared as a nullable String and shopId as a required Int, matching the
         * Input-wrapped and plain constructor parameters. The selection must stay field for field
         * in step with LayoutTemplate and PicturePath.
         */
        val QUERY_DOCUMENT = "query Android_getCategoryRecommendBrand(\$shopId: Int!, \$categoryId: String) { layoutTemplate(shopId: \$shopId, categoryId: \$categoryId) { __typename title link picturePath { __typename fullUrl } } }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getCategoryRecommendBrand"
        }
    }
}
