/*
 * Sends a keyword search for a shop's sale pages and reads back the total hit count plus one
 * summary per matching page. shopId and keyword are always sent. searchType, options and paging
 * are sent only when their Input is defined, both in valueMap() and in the variables marshaller. A
 * reply flows from parse() through Data.invoke into SearchResult.invoke, which reads each list
 * entry with SalePageList.invoke. Each class's marshaller() walks the same RESPONSE_FIELDS in the
 * same order to write the data back out.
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
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** The shop's sale pages that match a keyword (or a part number), filtered, ordered and paged as the options say. */
data class Android_searchProductByKeywordQuery(val shopId: Int, val keyword: String, val searchType: Input<SearchType> = Input.absent(), val options: Input<SearchQueryOptions> = Input.absent(), val paging: Input<PagingInput> = Input.absent()) : Query<Android_searchProductByKeywordQuery.Data, Android_searchProductByKeywordQuery.Data, Operation.Variables> {
    /**
     * Transient, so Java serialization of the query skips this object. Equality of two queries
     * rests only on the five constructor values.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Starts a mutable map with the two required variables and adds each optional one only if
        // it is defined. The values stay as Kotlin objects here, such as the SearchType enum
        // itself, while the marshaller below writes the enum's rawValue.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("shopId" to shopId, "keyword" to keyword).apply {
            if (searchType.defined) put("searchType", searchType.value)
            if (options.defined) put("options", options.value)
            if (paging.defined) put("paging", paging.value)
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("keyword", keyword)
            if (searchType.defined) {
                // For a defined but null searchType the safe call yields null, so the variable is
                // written as an explicit null rather than omitted.
                writer.writeString("searchType", searchType.value?.rawValue)
            }
            if (options.defined) {
                // Input objects are written as nested objects through their own marshaller(). A
                // defined null follows the same rule as searchType.
                writer.writeObject("options", options.value?.marshaller())
            }
            if (paging.defined) {
                writer.writeObject("paging", paging.value?.marshaller())
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Reading starts at the Data companion's invoke, which reads the single root field.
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

    /**
     * Same as the three-argument form, with automatic persisted queries off and the query text
     * included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The searchProductByKeyword result. totalSize and the page list are both nullable, and
     * entries in the list may be null too. __typename is the first constructor parameter, so its
     * default applies only when callers pass the other values by name; reading always supplies the
     * value from the reply.
     */
    data class SearchResult(
        val __typename: String = "SearchProductResult",
        val totalSize: Int?,
        val salePageList: List<SalePageList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], totalSize)
            writer.writeList(RESPONSE_FIELDS[2], salePageList) { items, listItemWriter -> items?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalSize", "totalSize", null, true, null),
                ResponseField.forList("salePageList", "salePageList", null, true, null)
            )

            /**
             * Values are read in RESPONSE_FIELDS order. A missing __typename fails at the !!,
             * while a null totalSize or salePageList simply stays null.
             */
            operator fun invoke(reader: ResponseReader): SearchResult = SearchResult(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readList<SalePageList>(RESPONSE_FIELDS[2]) { item -> item.readObject<SalePageList> { SalePageList(it) } }
            )
        }
    }

    /**
     * One matching sale page. Only __typename and salePageId are declared non-null in
     * RESPONSE_FIELDS. The title, both prices, the picture URL and the sold-out flag may each be
     * null in the reply.
     */
    data class SalePageList(
        val __typename: String = "SearchSalePage",
        val salePageId: Int,
        val title: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val picUrl: String?,
        val isSoldOut: Boolean?
    ) {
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
             * salePageId is forced with !!, so an entry without an id fails the whole parse
             * instead of producing a page with no id.
             */
            operator fun invoke(reader: ResponseReader): SalePageList = SalePageList(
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

    /**
     * Root of the reply: a single nullable searchProductByKeyword object.
     */
    data class Data(
        val searchProductByKeyword: SearchResult?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], searchProductByKeyword?.marshaller())
        }

        companion object {
            /**
             * All five arguments, the optional ones included, are bound to operation variables of
             * the same names, so the field arguments follow the variables that were sent.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("searchProductByKeyword", "searchProductByKeyword", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "keyword" to mapOf("kind" to "Variable", "variableName" to "keyword"), "searchType" to mapOf("kind" to "Variable", "variableName" to "searchType"), "options" to mapOf("kind" to "Variable", "variableName" to "options"), "paging" to mapOf("kind" to "Variable", "variableName" to "paging")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<SearchResult>(RESPONSE_FIELDS[0]) { SearchResult(it) }
            )
        }
    }

    companion object {
        const val OPERATION_ID = "Android_searchProductByKeyword"

        /**
         * shopId and keyword are declared non-null (!), and the other three are nullable, matching
         * the plain and Input-wrapped constructor parameters. The selection lists exactly the
         * fields that SearchResult and SalePageList read, so any field added here needs a matching
         * property, RESPONSE_FIELDS entry, read and write.
         */
        val QUERY_DOCUMENT = "query Android_searchProductByKeyword(\$shopId: Int!, \$keyword: String!, \$searchType: SearchType, \$options: SearchQueryOptions, \$paging: PagingInput) { searchProductByKeyword(shopId: \$shopId, keyword: \$keyword, searchType: \$searchType, options: \$options, paging: \$paging) { __typename totalSize salePageList { __typename salePageId title price suggestPrice picUrl isSoldOut } } }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_searchProductByKeyword"
        }
    }
}
