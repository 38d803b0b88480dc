/*
 * Describes one GraphQL query for the Apollo client. The query class holds the six variables,
 * turns them into a variable map and a request body, and parses the JSON response into a tree of
 * immutable data classes rooted at Data. Reading goes through Data.invoke and then each nested
 * type's invoke, using that type's RESPONSE_FIELDS array, while each marshaller() walks the same
 * arrays to write a model back out. In each type, the RESPONSE_FIELDS order, the order of the
 * reader calls and constructor parameters, and the marshaller indices must stay in step, since all
 * of them are matched by position. The staffBoardList and staffWorkList parts are requested only
 * when isLoadBoardModule is true.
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

/** One staff work with its contents and products, and (when isLoadBoardModule) the boards and works shown under it. */
data class Android_getStaffBoardDetailQuery(val shopId: Int, val boardPagingOpts: Input<PagingInput> = Input.absent(), val workPagingOpts: Input<PagingInput> = Input.absent(), val workFilters: Input<List<WorkFilterInput?>> = Input.absent(), val workId: String, val isLoadBoardModule: Boolean) : Query<Android_getStaffBoardDetailQuery.Data, Android_getStaffBoardDetailQuery.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        // Required variables are always put, but the three Input variables are added only when
        // defined. For example, a query built with shopId 5, workId "w1" and isLoadBoardModule
        // false, with the defaults left in place, yields the three-entry map {shopId=5, workId=w1,
        // isLoadBoardModule=false}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("shopId" to shopId).apply {
            // An absent Input leaves the key out entirely. A defined Input holding null is
            // different: it puts the key with a null value.
            if (boardPagingOpts.defined) put("boardPagingOpts", boardPagingOpts.value)
            if (workPagingOpts.defined) put("workPagingOpts", workPagingOpts.value)
            // The list itself and its elements may be null, matching the [WorkFilterInput] type
            // declared in QUERY_DOCUMENT.
            if (workFilters.defined) put("workFilters", workFilters.value)
            put("workId", workId)
            put("isLoadBoardModule", isLoadBoardModule)
        }

        // Writing variables into the request body is handed to DetailVariablesMarshaller, which
        // receives the whole query rather than this map.
        override fun marshaller(): InputFieldMarshaller = DetailVariablesMarshaller(this@Android_getStaffBoardDetailQuery)
    }

    /**
     * Returns the constant OPERATION_ID, whose text here equals the name given by OPERATION_NAME.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is already the caller-facing type, so wrapping returns it unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the same object on every call, built once per query instance.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo hands the root reader here, and Data's companion invoke then reads the three
     * top-level fields.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Every parse overload ends here; the library parser reads the JSON and drives
     * responseFieldMapper to build Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, which is enough because the query uses only Int, String,
     * Double and Boolean scalars.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both flags are passed through unchanged. The shorter overloads below fix them to false and
     * true, meaning no automatic persisted query and the full query text in the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * This is equivalent to the overload above when it is called with the default adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * This is the top-level staffWork result. Unlike Work1 it also carries the product list,
     * mirroring the extra product selection under staffWork in QUERY_DOCUMENT.
     */
    data class Work(
        val __typename: String = "StaffWork",
        val workId: String,
        val title: String?,
        val content: List<Content?>?,
        val product: List<Product?>?
    ) {
        // Writes the fields in RESPONSE_FIELDS order, passing the content and product list writers
        // to writeList for the nested items.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], workId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeList(RESPONSE_FIELDS[3], content, DetailContentListWriter)
            writer.writeList(RESPONSE_FIELDS[4], product, DetailProductListWriter)
        }

        companion object {
            /**
             * The arguments are responseName, fieldName, arguments, optional and conditions.
             * Because __typename and workId have optional set to false, invoke unwraps them with
             * !!.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("workId", "workId", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("content", "content", null, true, null),
                ResponseField.forList("product", "product", null, true, null)
            )

            /**
             * A null __typename or workId throws NullPointerException from the !!. The title and
             * both lists may be null.
             */
            operator fun invoke(reader: ResponseReader): Work = Work(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<Content>(RESPONSE_FIELDS[3]) { item -> item.readObject<Content> { Content(it) } },
                reader.readList<Product>(RESPONSE_FIELDS[4]) { item -> item.readObject<Product> { Product(it) } }
            )
        }
    }

    /**
     * Holds one content block of the top-level work; every field except __typename may be null.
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

            /**
             * Only __typename is unwrapped with !!; type, text and picUrl pass through as read.
             */
            operator fun invoke(reader: ResponseReader): Content = Content(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * salePageId is the only required field besides the type name. It is an Int, while price is a
     * nullable Double.
     */
    data class Product(
        val __typename: String = "StaffWorkProduct",
        val salePageId: Int,
        val title: String?,
        val price: Double?,
        val picUrl: String?
    ) {
        /**
         * writeInt and writeDouble match the forInt and forDouble entries at the same indices in
         * RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            writer.writeString(RESPONSE_FIELDS[4], picUrl)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null)
            )

            /**
             * A null salePageId makes the !! after readInt throw NullPointerException, just as a
             * null __typename does.
             */
            operator fun invoke(reader: ResponseReader): Product = Product(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4])
            )
        }
    }

    /**
     * Holds one page of boards, with totalCount and the board list as delivered; both may be null.
     */
    data class BoardList(
        val __typename: String = "StaffBoardPage",
        val totalCount: Int?,
        val board: List<Board?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], totalCount)
            // DetailBoardListWriter writes each Board element of the list.
            writer.writeList(RESPONSE_FIELDS[2], board, DetailBoardListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, true, null),
                ResponseField.forList("board", "board", null, true, null)
            )

            /**
             * totalCount is read without !!, so a missing count becomes null instead of failing.
             */
            operator fun invoke(reader: ResponseReader): BoardList = BoardList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readList<Board>(RESPONSE_FIELDS[2]) { item -> item.readObject<Board> { Board(it) } }
            )
        }
    }

    /**
     * boardId is required and is unwrapped with !! in invoke, while name and picUrl stay nullable.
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

            operator fun invoke(reader: ResponseReader): Board = Board(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * Holds one page of works under the board module. Its items are Work1, not Work.
     */
    data class WorkList(
        val __typename: String = "StaffWorkPage",
        val totalCount: Int?,
        val work: List<Work1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], totalCount)
            writer.writeList(RESPONSE_FIELDS[2], work, DetailWork1ListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, true, null),
                ResponseField.forList("work", "work", null, true, null)
            )

            /**
             * Each work item is built by Work1.invoke, so its nested content uses Content1.
             */
            operator fun invoke(reader: ResponseReader): WorkList = WorkList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readList<Work1>(RESPONSE_FIELDS[2]) { item -> item.readObject<Work1> { Work1(it) } }
            )
        }
    }

    /**
     * Has the same shape as Work minus product, because the staffWorkList selection in
     * QUERY_DOCUMENT asks only for workId, title and content.
     */
    data class Work1(
        val __typename: String = "StaffWork",
        val workId: String,
        val title: String?,
        val content: List<Content1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], workId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeList(RESPONSE_FIELDS[3], content, DetailContent1ListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("workId", "workId", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("content", "content", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Work1 = Work1(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<Content1>(RESPONSE_FIELDS[3]) { item -> item.readObject<Content1> { Content1(it) } }
            )
        }
    }

    /**
     * Field for field, this matches Content but is a separate type because it sits under Work1
     * rather than Work, so edits to one do not reach the other.
     */
    data class Content1(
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

            operator fun invoke(reader: ResponseReader): Content1 = Content1(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * This is the root of the response, and all three fields are nullable. When isLoadBoardModule
     * is false, staffBoardList and staffWorkList are skipped by their conditions and stay null.
     */
    data class Data(
        val staffWork: Work?,
        val staffBoardList: BoardList?,
        val staffWorkList: WorkList?
    ) : Operation.Data {
        /**
         * Because of the safe call, writeObject receives null for any missing child.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], staffWork?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], staffBoardList?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], staffWorkList?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("staffWork", "staffWork", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "workId" to mapOf("kind" to "Variable", "variableName" to "workId")), true, null),
                ResponseField.forObject("staffBoardList", "staffBoardList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "pagingOpts" to mapOf("kind" to "Variable", "variableName" to "boardPagingOpts")), true, listOf(ResponseField.Condition.booleanCondition("isLoadBoardModule", false))),
                ResponseField.forObject("staffWorkList", "staffWorkList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "pagingOpts" to mapOf("kind" to "Variable", "variableName" to "workPagingOpts"), "filters" to mapOf("kind" to "Variable", "variableName" to "workFilters")), true, listOf(ResponseField.Condition.booleanCondition("isLoadBoardModule", false)))
            )

            /**
             * Reads the three fields in the same order as RESPONSE_FIELDS, and each lambda builds
             * the nested type from its own reader.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<Work>(RESPONSE_FIELDS[0]) { Work(it) },
                reader.readObject<BoardList>(RESPONSE_FIELDS[1]) { BoardList(it) },
                reader.readObject<WorkList>(RESPONSE_FIELDS[2]) { WorkList(it) }
            )
        }
    }

    companion object {
        const val OPERATION_ID = "Android_getStaffBoardDetail"

        /**
         * The \$ escapes stop Kotlin from treating the variable names as string templates. The
         * selection sets must list the same fields, in the same nesting, as the RESPONSE_FIELDS
         * arrays of the nested types.
         */
        val QUERY_DOCUMENT = "query Android_getStaffBoardDetail(\$shopId: Int!, \$boardPagingOpts: PagingInput, \$workPagingOpts: PagingInput, \$workFilters: [WorkFilterInput], \$workId: String!, \$isLoadBoardModule: Boolean!) { staffWork(shopId: \$shopId, workId: \$workId) { __typename workId title content { __typename type text picUrl } product { __typename salePageId title price picUrl } } staffBoardList(shopId: \$shopId, pagingOpts: \$boardPagingOpts) @include(if: \$isLoadBoardModule) { __typename totalCount board { __typename boardId name picUrl } } staffWorkList(shopId: \$shopId, pagingOpts: \$workPagingOpts, filters: \$workFilters) @include(if: \$isLoadBoardModule) { __typename totalCount work { __typename workId title content { __typename type text picUrl } } } }"

        /**
         * A singleton name object returned by name(); its text matches the operation name inside
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getStaffBoardDetail"
        }
    }
}
