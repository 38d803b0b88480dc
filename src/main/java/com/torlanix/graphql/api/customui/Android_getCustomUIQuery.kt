/*
 * Builds one GraphQL query for a shop's custom UI for an app version and a screen type, optionally
 * narrowed to one page type. The four inputs go into the variables object and into the customUI
 * field of QUERY_DOCUMENT. The response is read from the top down: Data reads customUI, CustomUI
 * reads its pages, and each Page reads its sections. Each Section then reads an optional
 * CustomName with its translations and an optional LayoutStructure with five string lists. Each
 * type's marshaller writes the same fields back through its own RESPONSE_FIELDS array.
 */
package com.torlanix.graphql.api.customui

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
import com.torlanix.graphql.api.type.ScreenType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** The shop's custom UI pages for a screen (all its page types, or the one pageType names): their sections, names and layouts. */
data class Android_getCustomUIQuery(val shopId: Int, val appVersion: String, val screenType: ScreenType, val pageType: Input<String> = Input.absent()) : Query<Android_getCustomUIQuery.Data, Android_getCustomUIQuery.Data, Operation.Variables> {
    /**
     * Transient and not a constructor property, so Java serialization skips it and equals and
     * hashCode compare only the four inputs.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // pageType is added only when its Input is defined. With the default Input.absent() the
        // map holds three keys. A defined Input adds a fourth key, even when its value is null.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("shopId" to shopId, "appVersion" to appVersion, "screenType" to screenType).apply { if (pageType.defined) put("pageType", pageType.value) }

        // The variables are written by AndroidGetCustomUIQueryVariablesMarshaller, which is handed
        // this whole query.
        override fun marshaller(): InputFieldMarshaller = AndroidGetCustomUIQueryVariablesMarshaller(this@Android_getCustomUIQuery)
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Every parse overload ends here, and the library parser maps the data part of the response
     * through responseFieldMapper into Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new Buffer for the source-based overload.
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

    data class CustomUI(
        val __typename: String = "CustomUI",
        val page: List<Page?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], page, CustomUIPageWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("page", "page", null, true, null)
            )

            /**
             * __typename is required, so a null value throws through !!. The page list and its
             * elements may be null, and each element that is present is built by Page's invoke.
             */
            operator fun invoke(reader: ResponseReader): CustomUI = CustomUI(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<Page>(RESPONSE_FIELDS[1]) { item -> item.readObject<Page> { Page(it) } }
            )
        }
    }

    data class Page(
        val __typename: String = "CustomUIPage",
        val pageType: String?,
        val section: List<Section?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], pageType)
            writer.writeList(RESPONSE_FIELDS[2], section, PageSectionWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("pageType", "pageType", null, true, null),
                ResponseField.forList("section", "section", null, true, null)
            )

            /**
             * Reads in RESPONSE_FIELDS order. __typename must be non-null, while pageType and the
             * section list may be null. Each section object is built by Section's invoke.
             */
            operator fun invoke(reader: ResponseReader): Page = Page(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList<Section>(RESPONSE_FIELDS[2]) { item -> item.readObject<Section> { Section(it) } }
            )
        }
    }

    data class Section(
        val __typename: String = "CustomUISection",
        val sectionId: String?,
        val type: String?,
        val customName: CustomName?,
        val layoutStructure: LayoutStructure?
    ) {
        /**
         * The safe calls write a null object for a missing customName or layoutStructure, instead
         * of calling a marshaller on null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], sectionId)
            writer.writeString(RESPONSE_FIELDS[2], type)
            writer.writeObject(RESPONSE_FIELDS[3], customName?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], layoutStructure?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("sectionId", "sectionId", null, true, null),
                ResponseField.forString("type", "type", null, true, null),
                ResponseField.forObject("customName", "customName", null, true, null),
                ResponseField.forObject("layoutStructure", "layoutStructure", null, true, null)
            )

            /**
             * The nested objects are read by the child types' own invoke functions, so this one
             * call builds a Section's whole subtree, its names and layout included. Either object
             * may come back null.
             */
            operator fun invoke(reader: ResponseReader): Section = Section(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readObject<CustomName>(RESPONSE_FIELDS[3]) { CustomName(it) },
                reader.readObject<LayoutStructure>(RESPONSE_FIELDS[4]) { LayoutStructure(it) }
            )
        }
    }

    data class CustomName(
        val __typename: String = "CustomUIName",
        val defaultName: String?,
        val translate: List<Translate?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], defaultName)
            writer.writeList(RESPONSE_FIELDS[2], translate, CustomNameTranslateWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("defaultName", "defaultName", null, true, null),
                ResponseField.forList("translate", "translate", null, true, null)
            )

            /**
             * translate is a nullable list of nullable Translate entries, each built by
             * Translate's invoke. Only __typename is forced to be non-null.
             */
            operator fun invoke(reader: ResponseReader): CustomName = CustomName(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList<Translate>(RESPONSE_FIELDS[2]) { item -> item.readObject<Translate> { Translate(it) } }
            )
        }
    }

    data class Translate(
        val __typename: String = "CustomUITranslate",
        val lang: String?,
        val text: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], lang)
            writer.writeString(RESPONSE_FIELDS[2], text)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("lang", "lang", null, true, null),
                ResponseField.forString("text", "text", null, true, null)
            )

            /**
             * lang and text are kept as read, null included. Only a null __typename throws,
             * through !!.
             */
            operator fun invoke(reader: ResponseReader): Translate = Translate(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    data class LayoutStructure(
        val __typename: String = "CustomUILayout",
        val header: List<String>?,
        val left: List<String>?,
        val main: List<String>?,
        val right: List<String>?,
        val footer: List<String>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], header, LayoutStructureStringWriter1)
            writer.writeList(RESPONSE_FIELDS[2], left, LayoutStructureStringWriter2)
            writer.writeList(RESPONSE_FIELDS[3], main, LayoutStructureStringWriter3)
            writer.writeList(RESPONSE_FIELDS[4], right, LayoutStructureStringWriter4)
            writer.writeList(RESPONSE_FIELDS[5], footer, LayoutStructureStringWriter5)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("header", "header", null, true, null),
                ResponseField.forList("left", "left", null, true, null),
                ResponseField.forList("main", "main", null, true, null),
                ResponseField.forList("right", "right", null, true, null),
                ResponseField.forList("footer", "footer", null, true, null)
            )

            /**
             * Each list may be null, which the safe call keeps, but its elements may not. map {
             * it!! } turns a null element into a NullPointerException, so ["logo", "search"] reads
             * as it is while ["logo", null] throws.
             */
            operator fun invoke(reader: ResponseReader): LayoutStructure = LayoutStructure(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<String>(RESPONSE_FIELDS[1]) { it.readString() }?.map { it!! },
                reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }?.map { it!! },
                reader.readList<String>(RESPONSE_FIELDS[3]) { it.readString() }?.map { it!! },
                reader.readList<String>(RESPONSE_FIELDS[4]) { it.readString() }?.map { it!! },
                reader.readList<String>(RESPONSE_FIELDS[5]) { it.readString() }?.map { it!! }
            )
        }
    }

    data class Data(
        val customUI: CustomUI?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], customUI?.marshaller())
        }

        companion object {
            /**
             * All four arguments are bound to query variables, pageType included, so the field's
             * arguments follow the values the query was built with. The object is optional, so
             * Data.customUI may be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("customUI", "customUI", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "appVersion" to mapOf("kind" to "Variable", "variableName" to "appVersion"), "screenType" to mapOf("kind" to "Variable", "variableName" to "screenType"), "pageType" to mapOf("kind" to "Variable", "variableName" to "pageType")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<CustomUI>(RESPONSE_FIELDS[0]) { CustomUI(it) }
            )
        }
    }

    companion object {
        const val OPERATION_ID = "Android_getCustomUI"

        /**
         * The escaped dollars stop Kotlin string templates. $pageType is the only variable without
         * "!", so it is the only one GraphQL lets the request omit, which matches valueMap leaving
         * it out.
         */
        val QUERY_DOCUMENT = "query Android_getCustomUI(\$shopId: Int!, \$appVersion: String!, \$screenType: ScreenType!, \$pageType: String) { customUI(shopId: \$shopId, appVersion: \$appVersion, screenType: \$screenType, pageType: \$pageType) { __typename page { __typename pageType section { __typename sectionId type customName { __typename defaultName translate { __typename lang text } } layoutStructure { __typename header left main right footer } } } } }"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getCustomUI"
        }
    }
}
