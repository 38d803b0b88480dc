/*
 * Defines one GraphQL query for a sale page and the typed Kotlin model of its answer, using
 * Apollo's operation API and okio byte types. The query object holds three variables and supplies
 * the query text, id and name. It passes response bytes to SimpleOperationResponseParser, which
 * enters the tree through responseFieldMapper: Data reads salePage, SalePage reads MainInfo and
 * SalePageGroup, and each of those reads its nested lists in turn. Every nested type has a
 * RESPONSE_FIELDS table, a reader-based invoke and a marshaller that index that table in the same
 * order, so a field added to QUERY_DOCUMENT must be added to all three.
 */
package com.torlanix.graphql.api.salePage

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
import com.torlanix.graphql.api.type.SalePageSource
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** A sale page as the product page shows it: its main info (pictures, tags, SKUs, gifts, payment and shipping) and the group it belongs to. */
data class Android_salePageQuery(val shopId: Int, val salePageId: String, val source: SalePageSource) : Query<Android_salePageQuery.Data, Android_salePageQuery.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        // Keys must match the $shopId, $salePageId and $source names in QUERY_DOCUMENT and the
        // variableName entries in Data's argument map. For example, a query built with shopId 12
        // and salePageId "345" yields shopId=12, salePageId="345" and source set to the enum value
        // passed in.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "salePageId" to salePageId, "source" to source)

        // Writing the variables is delegated to
        // Android_salePageQuery_variables_1_marshaller_inlined_invoke_1. It is handed the
        // enclosing query through this@Android_salePageQuery rather than this anonymous object, so
        // it sees the query's own shopId, salePageId and source.
        override fun marshaller(): InputFieldMarshaller = Android_salePageQuery_variables_1_marshaller_inlined_invoke_1(this@Android_salePageQuery)
    }

    /**
     * The id is the same text as the operation name in QUERY_DOCUMENT and OPERATION_NAME. It comes
     * from the shared companion, so every instance reports the same id whatever its variables.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The operation's raw data type and its wrapped type are both Data, so the parsed value is
     * returned unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this to start reading at the response's data object. Each call creates a
     * new mapper whose lambda goes straight to Data's invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * All four parse overloads end here. For example, parse(byteString) becomes parse(byteString,
     * ScalarTypeAdapters.DEFAULT), which copies the bytes into a new okio Buffer and arrives at
     * this call with the default adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The Buffer is a fresh in-memory source filled from the ByteString, which okio treats as
     * immutable, so the caller's bytes are left as they were.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Only this overload lets the caller choose the persisted-query flags; the two shorter
     * overloads below fix them.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The flags are fixed to autoPersistQueries false and withQueryDocument true, so the composed
     * body carries the full QUERY_DOCUMENT text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Uses the same fixed flags as above with the default scalar adapters. This is the form for
     * callers that have no custom scalar mapping.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The default __typename applies only when code builds a SalePage without naming that
     * argument. A parsed SalePage always takes the name sent in the response, because invoke reads
     * it first and passes it by position.
     */
    data class SalePage(
        val __typename: String = "SalePageDetail",
        val mainInfo: MainInfo?,
        val salePageGroup: SalePageGroup?
    ) {
        // Writes the three fields back through the same RESPONSE_FIELDS entries that invoke reads,
        // in the same order.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The safe call gives writeObject a null marshaller when mainInfo is absent, so no
            // nested fields are produced for it.
            writer.writeObject(RESPONSE_FIELDS[1], mainInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], salePageGroup?.marshaller())
        }

        companion object {
            /**
             * Each entry gives the response key, the schema field name, the arguments (none here),
             * whether the field may be null, and the conditions (none). The optional flag mirrors
             * the Kotlin type: it is false only for the non-null __typename and true for the two
             * nullable objects. The positions are shared with invoke and marshaller, so reordering
             * this array alone would misalign every field.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mainInfo", "mainInfo", null, true, null),
                ResponseField.forObject("salePageGroup", "salePageGroup", null, true, null)
            )

            /**
             * Arguments are passed by position in constructor order, so __typename must come first
             * even though it has a default. The !! throws NullPointerException when the response
             * lacks __typename, which stops the whole parse.
             */
            operator fun invoke(reader: ResponseReader): SalePage = SalePage(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject<MainInfo>(RESPONSE_FIELDS[1]) { MainInfo(it) },
                reader.readObject<SalePageGroup>(RESPONSE_FIELDS[2]) { SalePageGroup(it) }
            )
        }
    }

    /**
     * Only __typename and salePageId are non-null. Every other field, and every list element, may
     * be null, so callers have to check each level. salePageId here is an Int, although the query
     * takes its salePageId variable as a String.
     */
    data class MainInfo(
        val __typename: String = "SalePageMainInfo",
        val salePageId: Int,
        val title: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val imageList: List<ImageList?>?,
        val displayTag: List<DisplayTag?>?,
        val skuPropertySetList: List<SkuPropertySetList?>?,
        val pointsPayPairsList: List<PointsPayPairsList?>?,
        val majorList: List<MajorList?>?,
        val salePageGiftList: List<SalePageGiftList?>?,
        val salePageCategoryList: List<String?>?,
        val payProfileTypeList: List<PayProfileTypeList?>?,
        val shippingTypeList: List<ShippingTypeList?>?
    ) {
        /**
         * Fourteen fields are written in the order of RESPONSE_FIELDS. Scalars go through typed
         * write calls, and each list field is paired with its own writer object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // writeInt takes the non-null Int, which matches the non-optional forInt entry at
            // index 1.
            writer.writeInt(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            writer.writeDouble(RESPONSE_FIELDS[4], suggestPrice)
            // The list writer objects are numbered by field order, from
            // Android_salePageQuery_MainInfo_marshaller_1_1 for imageList to
            // Android_salePageQuery_MainInfo_marshaller_1_9 for shippingTypeList.
            writer.writeList(RESPONSE_FIELDS[5], imageList, Android_salePageQuery_MainInfo_marshaller_1_1)
            writer.writeList(RESPONSE_FIELDS[6], displayTag, Android_salePageQuery_MainInfo_marshaller_1_2)
            writer.writeList(RESPONSE_FIELDS[7], skuPropertySetList, Android_salePageQuery_MainInfo_marshaller_1_3)
            writer.writeList(RESPONSE_FIELDS[8], pointsPayPairsList, Android_salePageQuery_MainInfo_marshaller_1_4)
            writer.writeList(RESPONSE_FIELDS[9], majorList, Android_salePageQuery_MainInfo_marshaller_1_5)
            writer.writeList(RESPONSE_FIELDS[10], salePageGiftList, Android_salePageQuery_MainInfo_marshaller_1_6)
            // salePageCategoryList holds plain strings rather than objects, yet it still goes
            // through a writer object, Android_salePageQuery_MainInfo_marshaller_1_7.
            writer.writeList(RESPONSE_FIELDS[11], salePageCategoryList, Android_salePageQuery_MainInfo_marshaller_1_7)
            writer.writeList(RESPONSE_FIELDS[12], payProfileTypeList, Android_salePageQuery_MainInfo_marshaller_1_8)
            writer.writeList(RESPONSE_FIELDS[13], shippingTypeList, Android_salePageQuery_MainInfo_marshaller_1_9)
        }

        companion object {
            /**
             * Indexes 0 to 13 line up one for one with the constructor parameters and the
             * marshaller's write calls. For example, index 11 is salePageCategoryList in all three
             * places.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forList("imageList", "imageList", null, true, null),
                ResponseField.forList("displayTag", "displayTag", null, true, null),
                ResponseField.forList("skuPropertySetList", "skuPropertySetList", null, true, null),
                ResponseField.forList("pointsPayPairsList", "pointsPayPairsList", null, true, null),
                ResponseField.forList("majorList", "majorList", null, true, null),
                ResponseField.forList("salePageGiftList", "salePageGiftList", null, true, null),
                ResponseField.forList("salePageCategoryList", "salePageCategoryList", null, true, null),
                ResponseField.forList("payProfileTypeList", "payProfileTypeList", null, true, null),
                ResponseField.forList("shippingTypeList", "shippingTypeList", null, true, null)
            )

            /**
             * Object lists are read by handing each array item to readObject with the element
             * type's own invoke. One call here therefore walks the whole subtree below it; for
             * majorList that goes down through SkuList to PropertyList. The category list is read
             * with readString per item, and its element type stays String? because nothing forces
             * its elements non-null.
             */
            operator fun invoke(reader: ResponseReader): MainInfo = MainInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3]),
                reader.readDouble(RESPONSE_FIELDS[4]),
                reader.readList<ImageList>(RESPONSE_FIELDS[5]) { item -> item.readObject<ImageList> { ImageList(it) } },
                reader.readList<DisplayTag>(RESPONSE_FIELDS[6]) { item -> item.readObject<DisplayTag> { DisplayTag(it) } },
                reader.readList<SkuPropertySetList>(RESPONSE_FIELDS[7]) { item -> item.readObject<SkuPropertySetList> { SkuPropertySetList(it) } },
                reader.readList<PointsPayPairsList>(RESPONSE_FIELDS[8]) { item -> item.readObject<PointsPayPairsList> { PointsPayPairsList(it) } },
                reader.readList<MajorList>(RESPONSE_FIELDS[9]) { item -> item.readObject<MajorList> { MajorList(it) } },
                reader.readList<SalePageGiftList>(RESPONSE_FIELDS[10]) { item -> item.readObject<SalePageGiftList> { SalePageGiftList(it) } },
                reader.readList<String>(RESPONSE_FIELDS[11]) { it.readString() },
                reader.readList<PayProfileTypeList>(RESPONSE_FIELDS[12]) { item -> item.readObject<PayProfileTypeList> { PayProfileTypeList(it) } },
                reader.readList<ShippingTypeList>(RESPONSE_FIELDS[13]) { item -> item.readObject<ShippingTypeList> { ShippingTypeList(it) } }
            )
        }
    }

    /**
     * picUrl is nullable, so an image entry can be parsed even when no address is sent for it.
     */
    data class ImageList(
        val __typename: String = "SalePageImage",
        val picUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], picUrl)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ImageList = ImageList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }

    /**
     * A tag carries a group string and a nested list of Key entries. Both levels are nullable, so
     * a tag's text is reached as displayTag[i]?.key?.get(j)?.text.
     */
    data class DisplayTag(
        val __typename: String = "SalePageDisplayTag",
        val group: String?,
        val key: List<Key?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], group)
            writer.writeList(RESPONSE_FIELDS[2], key, Android_salePageQuery_DisplayTag_marshaller_1_1)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("group", "group", null, true, null),
                ResponseField.forList("key", "key", null, true, null)
            )

            /**
             * The Key list is read item by item through Key's invoke. A Key without __typename in
             * the response fails the parse through its own !!.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag = DisplayTag(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList<Key>(RESPONSE_FIELDS[2]) { item -> item.readObject<Key> { Key(it) } }
            )
        }
    }

    data class Key(
        val __typename: String = "SalePageDisplayTagKey",
        val name: String?,
        val text: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], text)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("text", "text", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Key = Key(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * skuId is the only non-null value besides __typename. A SKU entry without an id fails the
     * parse, while a missing name set or quantity only becomes null.
     */
    data class SkuPropertySetList(
        val __typename: String = "SkuPropertySet",
        val skuId: Int,
        val propertyNameSet: String?,
        val sellingQty: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], skuId)
            writer.writeString(RESPONSE_FIELDS[2], propertyNameSet)
            writer.writeInt(RESPONSE_FIELDS[3], sellingQty)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("skuId", "skuId", null, false, null),
                ResponseField.forString("propertyNameSet", "propertyNameSet", null, true, null),
                ResponseField.forInt("sellingQty", "sellingQty", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SkuPropertySetList = SkuPropertySetList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readInt(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * Nothing but __typename is required, so a pair may arrive with points but no price, or the
     * reverse. The nullable readInt and readDouble results are passed straight through.
     */
    data class PointsPayPairsList(
        val __typename: String = "PointsPayPair",
        val pairsPoints: Int?,
        val pairsPrice: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], pairsPoints)
            writer.writeDouble(RESPONSE_FIELDS[2], pairsPrice)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PointsPayPairsList = PointsPayPairsList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readDouble(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * A major entry groups SKUs under a title. Its skuList leads two more levels down, to SkuList
     * and then to PropertyList.
     */
    data class MajorList(
        val __typename: String = "SalePageMajor",
        val title: String?,
        val skuList: List<SkuList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeList(RESPONSE_FIELDS[2], skuList, Android_salePageQuery_MajorList_marshaller_1_1)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("skuList", "skuList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): MajorList = MajorList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList<SkuList>(RESPONSE_FIELDS[2]) { item -> item.readObject<SkuList> { SkuList(it) } }
            )
        }
    }

    /**
     * This SKU type is separate from SkuPropertySetList. It adds a price and a property list, and
     * both types require skuId.
     */
    data class SkuList(
        val __typename: String = "SalePageSku",
        val skuId: Int,
        val price: Double?,
        val sellingQty: Int?,
        val propertyList: List<PropertyList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], skuId)
            writer.writeDouble(RESPONSE_FIELDS[2], price)
            writer.writeInt(RESPONSE_FIELDS[3], sellingQty)
            writer.writeList(RESPONSE_FIELDS[4], propertyList, Android_salePageQuery_SkuList_marshaller_1_1)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("skuId", "skuId", null, false, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forInt("sellingQty", "sellingQty", null, true, null),
                ResponseField.forList("propertyList", "propertyList", null, true, null)
            )

            /**
             * The !! on skuId mirrors the non-optional forInt entry, so the table and this reader
             * must change together if the id becomes nullable.
             */
            operator fun invoke(reader: ResponseReader): SkuList = SkuList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readDouble(RESPONSE_FIELDS[2]),
                reader.readInt(RESPONSE_FIELDS[3]),
                reader.readList<PropertyList>(RESPONSE_FIELDS[4]) { item -> item.readObject<PropertyList> { PropertyList(it) } }
            )
        }
    }

    /**
     * name and value are kept as received strings, and an entry may carry either one without the
     * other.
     */
    data class PropertyList(
        val __typename: String = "SkuProperty",
        val name: String?,
        val value: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], value)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("value", "value", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PropertyList = PropertyList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * giftId is required and read with !!, while title may be null.
     */
    data class SalePageGiftList(
        val __typename: String = "SalePageGift",
        val giftId: Int,
        val title: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], giftId)
            writer.writeString(RESPONSE_FIELDS[2], title)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("giftId", "giftId", null, false, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SalePageGiftList = SalePageGiftList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * paymentCategoryList keeps nullable string elements. It is read with readString per item and
     * is not forced non-null.
     */
    data class PayProfileTypeList(
        val __typename: String = "PayProfileType",
        val typeDef: String?,
        val displayName: String?,
        val paymentCategoryList: List<String?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], typeDef)
            writer.writeString(RESPONSE_FIELDS[2], displayName)
            writer.writeList(RESPONSE_FIELDS[3], paymentCategoryList, Android_salePageQuery_PayProfileTypeList_marshaller_1_1)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("displayName", "displayName", null, true, null),
                ResponseField.forList("paymentCategoryList", "paymentCategoryList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PayProfileTypeList = PayProfileTypeList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<String>(RESPONSE_FIELDS[3]) { it.readString() }
            )
        }
    }

    /**
     * id is nullable here, unlike skuId, giftId and salePageId elsewhere in this query. readInt
     * below therefore has no !!, and a shipping entry without an id is kept with id null.
     */
    data class ShippingTypeList(
        val __typename: String = "SalePageShippingType",
        val id: Int?,
        val shippingProfileTypeDef: String?,
        val displayString: String?,
        val feeTypeDef: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], shippingProfileTypeDef)
            writer.writeString(RESPONSE_FIELDS[3], displayString)
            writer.writeString(RESPONSE_FIELDS[4], feeTypeDef)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("shippingProfileTypeDef", "shippingProfileTypeDef", null, true, null),
                ResponseField.forString("displayString", "displayString", null, true, null),
                ResponseField.forString("feeTypeDef", "feeTypeDef", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ShippingTypeList = ShippingTypeList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4])
            )
        }
    }

    /**
     * The group sits beside mainInfo under salePage and lists its members as GroupItem entries
     * under an optional title.
     */
    data class SalePageGroup(
        val __typename: String = "SalePageGroup",
        val title: String?,
        val groupItem: List<GroupItem?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeList(RESPONSE_FIELDS[2], groupItem, Android_salePageQuery_SalePageGroup_marshaller_1_1)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("groupItem", "groupItem", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SalePageGroup = SalePageGroup(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList<GroupItem>(RESPONSE_FIELDS[2]) { item -> item.readObject<GroupItem> { GroupItem(it) } }
            )
        }
    }

    /**
     * salePageId is an Int here, while Android_salePageQuery takes its salePageId as a String.
     * Building a new query from a group item therefore needs a conversion such as toString(); for
     * example, 678 becomes "678".
     */
    data class GroupItem(
        val __typename: String = "SalePageGroupItem",
        val salePageId: Int,
        val title: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], title)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, false, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): GroupItem = GroupItem(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Root of the response, and the only entry point the parser uses through responseFieldMapper.
     * salePage is nullable, so a response with a null salePage parses to Data(salePage = null)
     * instead of failing.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        /**
         * Unlike the nested marshallers, this one overrides Operation.Data's, so the whole parsed
         * tree can be written starting here.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], salePage?.marshaller())
        }

        companion object {
            /**
             * The arguments map refers to variables by name instead of holding values. Each entry
             * has kind Variable and a variableName that must equal a key from valueMap, so
             * renaming a variable means changing the query text, valueMap and this map together.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source")), true, null)
            )

            /**
             * readObject passes SalePage's invoke as the reader for the salePage field, and the
             * nullable result goes straight into Data.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<SalePage>(RESPONSE_FIELDS[0]) { SalePage(it) }
            )
        }
    }

    companion object {
        /**
         * Sent as the operation id, and equal to OPERATION_NAME's text.
         */
        const val OPERATION_ID = "Android_salePage"

        /**
         * The dollar signs are escaped with backslashes so that Kotlin keeps them as GraphQL
         * variable markers instead of string templates. Each selected object asks for __typename
         * because each nested reader here requires it. The fields of each selection appear in the
         * same order as the matching RESPONSE_FIELDS array.
         */
        val QUERY_DOCUMENT = "query Android_salePage(\$shopId: Int!, \$salePageId: String!, \$source: SalePageSource!) { salePage(shopId: \$shopId, salePageId: \$salePageId, source: \$source) { __typename mainInfo { __typename salePageId title price suggestPrice imageList { __typename picUrl } displayTag { __typename group key { __typename name text } } skuPropertySetList { __typename skuId propertyNameSet sellingQty } pointsPayPairsList { __typename pairsPoints pairsPrice } majorList { __typename title skuList { __typename skuId price sellingQty propertyList { __typename name value } } } salePageGiftList { __typename giftId title } salePageCategoryList payProfileTypeList { __typename typeDef displayName paymentCategoryList } shippingTypeList { __typename id shippingProfileTypeDef displayString feeTypeDef } } salePageGroup { __typename title groupItem { __typename salePageId title } } } }"

        /**
         * One anonymous OperationName object, shared by all instances of the query.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_salePage"
        }
    }
}
