/*
 * Builds one GraphQL query that fetches three root fields in a single request: a page of the
 * shop's staff boards, a page of its staff works narrowed by filters, and its work filter groups.
 * The typed response is a tree of nested data classes. shopId is always sent; the three
 * Input-wrapped variables enter the request only when defined. Parsing runs from
 * SimpleOperationResponseParser through responseFieldMapper into Data. Data's companion invoke
 * reads each root object and hands nested readers down to BoardList and Board, WorkList, Work and
 * Content, and WorkFilterList, Data1 and Filter. Each of these types pairs a positional
 * RESPONSE_FIELDS table with a reader and a marshaller that must keep the same order.
 */
package com.torlanix.graphql.api.staffboard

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
import com.torlanix.graphql.api.type.WorkFilterInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** The shop's staff boards and their works, a page of each, with the work filters the shop offers. */
data class Android_getStaffBoardAndFilterQuery(val shopId: Int, val boardPagingOpts: Input<PagingInput> = Input.absent(), val workPagingOpts: Input<PagingInput> = Input.absent(), val workFilters: Input<List<WorkFilterInput?>> = Input.absent()) : Query<Android_getStaffBoardAndFilterQuery.Data, Android_getStaffBoardAndFilterQuery.Data, Operation.Variables> {
    /**
     * Transient so Java serialization skips this anonymous object; its maps are built fresh from
     * the query's properties on each call.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Starts with shopId unconditionally and adds each optional variable only if defined. With
        // the defaults, shopId 3 yields just {"shopId": 3}, while an Input that is defined but
        // holds null adds its key with an explicit null value.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("shopId" to shopId).apply {
            if (boardPagingOpts.defined) put("boardPagingOpts", boardPagingOpts.value)
            if (workPagingOpts.defined) put("workPagingOpts", workPagingOpts.value)
            if (workFilters.defined) put("workFilters", workFilters.value)
        }

        // AndFilterVariablesMarshaller receives the whole query, so it sees the same four
        // properties that valueMap reads.
        override fun marshaller(): InputFieldMarshaller = AndFilterVariablesMarshaller(this@Android_getStaffBoardAndFilterQuery)
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Called by the parser with a reader on the data object; Data(it) resolves to Data's companion
     * invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * These overloads use ScalarTypeAdapters.DEFAULT, which is enough because no custom scalar is
     * selected.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Fixing autoPersistQueries to false and withQueryDocument to true makes every body from these
     * overloads carry the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * One page of staff boards. totalCount and board are both nullable because both fields are
     * declared optional.
     */
    data class BoardList(
        val __typename: String = "StaffBoardPage",
        val totalCount: Int?,
        val board: List<Board?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], totalCount)
            writer.writeList(RESPONSE_FIELDS[2], board, AndFilterBoardListWriter)
        }

        companion object {
            /**
             * Read and written by position as [0] __typename, [1] totalCount, [2] board; any
             * reordering must be applied to both invoke and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, true, null),
                ResponseField.forList("board", "board", null, true, null)
            )

            /**
             * Each element of the board array is read as its own object and built through Board's
             * companion invoke. The list and its items are both typed nullable.
             */
            operator fun invoke(reader: ResponseReader): BoardList = BoardList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readList<Board>(RESPONSE_FIELDS[2]) { item -> item.readObject<Board> { Board(it) } }
            )
        }
    }

    /**
     * boardId is the only required field besides __typename; name and picUrl may be null.
     */
    data class Board(
        val __typename: String = "StaffBoard",
        val boardId: String,
        val name: String?,
        val picUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], boardId)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], picUrl)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("boardId", "boardId", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null)
            )

            /**
             * The !! on boardId means a board arriving without an id fails the whole parse rather
             * than yielding a Board with no id.
             */
            operator fun invoke(reader: ResponseReader): Board = Board(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * One page of works, shaped like BoardList, with work items in place of boards.
     */
    data class WorkList(
        val __typename: String = "StaffWorkPage",
        val totalCount: Int?,
        val work: List<Work?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], totalCount)
            writer.writeList(RESPONSE_FIELDS[2], work, AndFilterWorkListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, true, null),
                ResponseField.forList("work", "work", null, true, null)
            )

            /**
             * Works are read element by element as nested objects, the same way BoardList reads
             * boards.
             */
            operator fun invoke(reader: ResponseReader): WorkList = WorkList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readList<Work>(RESPONSE_FIELDS[2]) { item -> item.readObject<Work> { Work(it) } }
            )
        }
    }

    /**
     * workId is required. tags is a list of plain strings, while content is a list of nested
     * objects.
     */
    data class Work(
        val __typename: String = "StaffWork",
        val workId: String,
        val title: String?,
        val tags: List<String?>?,
        val content: List<Content?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], workId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeList(RESPONSE_FIELDS[3], tags, AndFilterStringListWriter)
            writer.writeList(RESPONSE_FIELDS[4], content, AndFilterContentListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("workId", "workId", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("tags", "tags", null, true, null),
                ResponseField.forList("content", "content", null, true, null)
            )

            /**
             * tags items are scalars, read directly with readString and with no nested object;
             * content items each go through Content's companion invoke.
             */
            operator fun invoke(reader: ResponseReader): Work = Work(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<String>(RESPONSE_FIELDS[3]) { it.readString() },
                reader.readList<Content>(RESPONSE_FIELDS[4]) { item -> item.readObject<Content> { Content(it) } }
            )
        }
    }

    /**
     * Only __typename is required; type, text and picUrl are all read as nullable strings.
     */
    data class Content(
        val __typename: String = "StaffWorkContent",
        val type: String?,
        val text: String?,
        val picUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], type)
            writer.writeString(RESPONSE_FIELDS[2], text)
            writer.writeString(RESPONSE_FIELDS[3], picUrl)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, true, null),
                ResponseField.forString("text", "text", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Content = Content(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * The shop's filter groups, held in data as a nullable list of nullable Data1 items.
     */
    data class WorkFilterList(
        val __typename: String = "StaffWorkFilterList",
        val data: List<Data1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], data, AndFilterData1ListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): WorkFilterList = WorkFilterList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<Data1>(RESPONSE_FIELDS[1]) { item -> item.readObject<Data1> { Data1(it) } }
            )
        }
    }

    /**
     * key is required and read with !!, while name and the filter list may be null.
     */
    data class Data1(
        val __typename: String = "StaffWorkFilterGroup",
        val key: String,
        val name: String?,
        val filter: List<Filter?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], key)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeList(RESPONSE_FIELDS[3], filter, AndFilterFilterListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("key", "key", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forList("filter", "filter", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data1 = Data1(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<Filter>(RESPONSE_FIELDS[3]) { item -> item.readObject<Filter> { Filter(it) } }
            )
        }
    }

    /**
     * value is required and read with !!; name may be null.
     */
    data class Filter(
        val __typename: String = "StaffWorkFilter",
        val value: String,
        val name: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], value)
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("value", "value", null, false, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Filter = Filter(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Each of the three root results is nullable and read independently, so a null staffBoardList
     * does not prevent the other two from being built.
     */
    data class Data(
        val staffBoardList: BoardList?,
        val staffWorkList: WorkList?,
        val staffWorkFilterList: WorkFilterList?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], staffBoardList?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], staffWorkList?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], staffWorkFilterList?.marshaller())
        }

        companion object {
            /**
             * The argument maps bind staffBoardList's pagingOpts to boardPagingOpts, and
             * staffWorkList's pagingOpts and filters to workPagingOpts and workFilters.
             * staffWorkFilterList takes only shopId, so the filter groups do not vary with paging
             * or the chosen filters. These names must match both valueMap and QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("staffBoardList", "staffBoardList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "pagingOpts" to mapOf("kind" to "Variable", "variableName" to "boardPagingOpts")), true, null),
                ResponseField.forObject("staffWorkList", "staffWorkList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "pagingOpts" to mapOf("kind" to "Variable", "variableName" to "workPagingOpts"), "filters" to mapOf("kind" to "Variable", "variableName" to "workFilters")), true, null),
                ResponseField.forObject("staffWorkFilterList", "staffWorkFilterList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * Indices 0 to 2 line up with the marshaller above; swapping two entries here would
             * hand one root's object to another's reader.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<BoardList>(RESPONSE_FIELDS[0]) { BoardList(it) },
                reader.readObject<WorkList>(RESPONSE_FIELDS[1]) { WorkList(it) },
                reader.readObject<WorkFilterList>(RESPONSE_FIELDS[2]) { WorkFilterList(it) }
            )
        }
    }

    companion object {
        const val OPERATION_ID = "Android_getStaffBoardAndFilter"

        /**
         * Only $shopId is non-null (Int!); the other three variables are nullable in the query,
         * which is why they may be left out of valueMap. Every selection here must match the
         * RESPONSE_FIELDS tables of the corresponding classes.
         */
        val QUERY_DOCUMENT = "query Android_getStaffBoardAndFilter(\$shopId: Int!, \$boardPagingOpts: PagingInput, \$workPagingOpts: PagingInput, \$workFilters: [WorkFilterInput]) { staffBoardList(shopId: \$shopId, pagingOpts: \$boardPagingOpts) { __typename totalCount board { __typename boardId name picUrl } } staffWorkList(shopId: \$shopId, pagingOpts: \$workPagingOpts, filters: \$workFilters) { __typename totalCount work { __typename workId title tags content { __typename type text picUrl } } } staffWorkFilterList(shopId: \$shopId) { __typename data { __typename key name filter { __typename value name } } } }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getStaffBoardAndFilter"
        }
    }
}
