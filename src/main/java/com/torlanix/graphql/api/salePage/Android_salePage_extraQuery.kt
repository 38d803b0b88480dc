/*
 * Defines a second GraphQL query that fetches eight root fields for one shop and sale page and
 * maps each into its own typed Kotlin tree. The two variables feed every root field except
 * tradesOrderListUri, which takes only shopId. Parsing and request composition follow the same
 * route as the other query: bytes go to SimpleOperationResponseParser, which starts at Data
 * through responseFieldMapper, and Data's invoke reads each root object, whose own invoke reads
 * its nested lists. Each type's RESPONSE_FIELDS, invoke and marshaller share one index order,
 * which also matches the selection order in QUERY_DOCUMENT.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** What the product page loads after the sale page: coupons, installments and promotions of it, its hot list, layout, listing add-ons, shop categories, regular-purchase setting and the orders link. */
data class Android_salePage_extraQuery(val shopId: Int, val salePageId: String) : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        // These two keys are the names used in QUERY_DOCUMENT and in every variableName entry of
        // Data's arguments. For shopId 12 and salePageId "345", the map holds shopId=12 and
        // salePageId="345".
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "salePageId" to salePageId)

        // The write calls follow the declared GraphQL types, Int! for shopId and String! for
        // salePageId. Changing a Kotlin parameter type means changing the matching write call and
        // the query's variable declaration together.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("salePageId", salePageId)
        }
    }

    /**
     * Same text as OPERATION_NAME, and shared by every instance whatever its variables.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The raw and wrapped data types are the same, so parsed data passes through untouched.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the single object held in the property, so repeated calls see the same variables.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each call returns a new mapper that enters the response at Data's invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Every parse overload ends here. parse(byteString) first picks ScalarTypeAdapters.DEFAULT,
     * then wraps the bytes in a new okio Buffer, then comes to this call.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Fixes the scalar adapters to ScalarTypeAdapters.DEFAULT, for callers that have no custom
     * scalar mapping.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This is the only overload where the caller sets autoPersistQueries and withQueryDocument.
     * The other two fix them to false and true, so they send the full query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Despite the shared name, this MainInfo is a different type from the one in
     * Android_salePageQuery. It holds coupons, installments, promotions and per-SKU promotion
     * prices, and its __typename default is SalePageExtraInfo.
     */
    data class MainInfo(
        val __typename: String = "SalePageExtraInfo",
        val eCouponList: List<ECoupon?>?,
        val installmentList: List<InstallmentList?>?,
        val promotionList: List<Promotion?>?,
        val promotionSkuPriceList: List<PromotionSkuPrice?>?
    ) {
        // Five fields are written, __typename first, in the same order that invoke reads them.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each list field has its own writer object named after its type and field, from
            // MainInfoECouponListWriter to MainInfoPromotionSkuPriceListWriter. They are passed in
            // the same index order as RESPONSE_FIELDS.
            writer.writeList(RESPONSE_FIELDS[1], eCouponList, MainInfoECouponListWriter)
            writer.writeList(RESPONSE_FIELDS[2], installmentList, MainInfoInstallmentListWriter)
            writer.writeList(RESPONSE_FIELDS[3], promotionList, MainInfoPromotionListWriter)
            writer.writeList(RESPONSE_FIELDS[4], promotionSkuPriceList, MainInfoPromotionSkuPriceListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("eCouponList", "eCouponList", null, true, null),
                ResponseField.forList("installmentList", "installmentList", null, true, null),
                ResponseField.forList("promotionList", "promotionList", null, true, null),
                ResponseField.forList("promotionSkuPriceList", "promotionSkuPriceList", null, true, null)
            )

            /**
             * All four lists are optional, so a response that omits any of them leaves that
             * property null while the others are still read. At this level, only a missing
             * __typename stops the parse.
             */
            operator fun invoke(reader: ResponseReader): MainInfo = MainInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<ECoupon>(RESPONSE_FIELDS[1]) { item -> item.readObject<ECoupon> { ECoupon(it) } },
                reader.readList<InstallmentList>(RESPONSE_FIELDS[2]) { item -> item.readObject<InstallmentList> { InstallmentList(it) } },
                reader.readList<Promotion>(RESPONSE_FIELDS[3]) { item -> item.readObject<Promotion> { Promotion(it) } },
                reader.readList<PromotionSkuPrice>(RESPONSE_FIELDS[4]) { item -> item.readObject<PromotionSkuPrice> { PromotionSkuPrice(it) } }
            )
        }
    }

    /**
     * id is required and read with !!, while name and discountPrice may be null.
     */
    data class ECoupon(
        val __typename: String = "SalePageECoupon",
        val id: Int,
        val name: String?,
        val discountPrice: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeDouble(RESPONSE_FIELDS[3], discountPrice)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forDouble("discountPrice", "discountPrice", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ECoupon = ECoupon(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * bankList has non-null elements, unlike most lists in this query, which is why invoke
     * post-processes what it reads.
     */
    data class InstallmentList(
        val __typename: String = "SalePageInstallment",
        val installmentCount: Int?,
        val bankList: List<String>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], installmentCount)
            // The string list goes through InstallmentListStringListWriter, passed the same way as
            // the writers for object lists.
            writer.writeList(RESPONSE_FIELDS[2], bankList, InstallmentListStringListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("installmentCount", "installmentCount", null, true, null),
                ResponseField.forList("bankList", "bankList", null, true, null)
            )

            /**
             * readList returns List<String?>, and ?.map { it!! } turns it into List<String>. A
             * null list stays null, and ["A", "B"] becomes a new list ["A", "B"]. ["A", null]
             * throws NullPointerException and fails the whole parse.
             */
            operator fun invoke(reader: ResponseReader): InstallmentList = InstallmentList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }?.map { it!! }
            )
        }
    }

    /**
     * A promotion has a required id, an optional title, member tiers and per-SKU prices. Its
     * nested SkuPrice is a separate type from the top-level PromotionSkuPrice, although both carry
     * skuId and price.
     */
    data class Promotion(
        val __typename: String = "SalePagePromotion",
        val id: Int,
        val title: String?,
        val promotionTargetMemberTierList: List<PromotionTargetMemberTierList?>?,
        val skuPriceList: List<SkuPrice?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            // The price list here uses PromotionSkuPriceListWriter, while MainInfo's list of
            // PromotionSkuPrice uses MainInfoPromotionSkuPriceListWriter. The two names differ
            // only by the MainInfo prefix.
            writer.writeList(RESPONSE_FIELDS[3], promotionTargetMemberTierList, PromotionMemberTierListWriter)
            writer.writeList(RESPONSE_FIELDS[4], skuPriceList, PromotionSkuPriceListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("promotionTargetMemberTierList", "promotionTargetMemberTierList", null, true, null),
                ResponseField.forList("skuPriceList", "skuPriceList", null, true, null)
            )

            /**
             * The tier and price lists are read item by item through their own invoke functions,
             * so one promotion may carry several of each. A missing skuId in any price item fails
             * the parse through SkuPrice's !!.
             */
            operator fun invoke(reader: ResponseReader): Promotion = Promotion(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<PromotionTargetMemberTierList>(RESPONSE_FIELDS[3]) { item -> item.readObject<PromotionTargetMemberTierList> { PromotionTargetMemberTierList(it) } },
                reader.readList<SkuPrice>(RESPONSE_FIELDS[4]) { item -> item.readObject<SkuPrice> { SkuPrice(it) } }
            )
        }
    }

    /**
     * memberCardLevel and memberCardName are both optional, so a tier can arrive with only one of
     * them.
     */
    data class PromotionTargetMemberTierList(
        val __typename: String = "PromotionMemberTier",
        val memberCardLevel: Int?,
        val memberCardName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], memberCardLevel)
            writer.writeString(RESPONSE_FIELDS[2], memberCardName)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("memberCardLevel", "memberCardLevel", null, true, null),
                ResponseField.forString("memberCardName", "memberCardName", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PromotionTargetMemberTierList = PromotionTargetMemberTierList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Same shape as PromotionSkuPrice below, but its __typename default is PromotionSkuPrice and
     * it sits inside a Promotion. Being distinct classes, the two cannot stand in for each other
     * in their lists.
     */
    data class SkuPrice(
        val __typename: String = "PromotionSkuPrice",
        val skuId: Int,
        val price: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], skuId)
            writer.writeDouble(RESPONSE_FIELDS[2], price)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("skuId", "skuId", null, false, null),
                ResponseField.forDouble("price", "price", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SkuPrice = SkuPrice(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readDouble(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * This is the top-level per-SKU promotion price under MainInfo, with the default __typename
     * SalePagePromotionSkuPrice.
     */
    data class PromotionSkuPrice(
        val __typename: String = "SalePagePromotionSkuPrice",
        val skuId: Int,
        val price: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], skuId)
            writer.writeDouble(RESPONSE_FIELDS[2], price)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("skuId", "skuId", null, false, null),
                ResponseField.forDouble("price", "price", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PromotionSkuPrice = PromotionSkuPrice(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readDouble(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * The hot list pairs a title with its entries. The response names them data, and they are
     * modelled as Data1 so they stay apart from the root Data class.
     */
    data class HotList(
        val __typename: String = "SalePageHotList",
        val title: String?,
        val data: List<Data1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            // HotListData1ListWriter is the writer object passed for the data list.
            writer.writeList(RESPONSE_FIELDS[2], data, HotListData1ListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            /**
             * A hot list without a data array keeps its title and sets data to null.
             */
            operator fun invoke(reader: ResponseReader): HotList = HotList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList<Data1>(RESPONSE_FIELDS[2]) { item -> item.readObject<Data1> { Data1(it) } }
            )
        }
    }

    /**
     * Each entry identifies a sale page by an Int salePageId, with a title, price, picture address
     * and two nested lists. Only salePageId and __typename are required.
     */
    data class Data1(
        val __typename: String = "HotListSalePage",
        val salePageId: Int,
        val title: String?,
        val price: Double?,
        val picUrl: String?,
        val displayTag: List<DisplayTag?>?,
        val promotionPrice: List<PromotionPrice?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            writer.writeString(RESPONSE_FIELDS[4], picUrl)
            // displayTag here uses this query's DisplayTag, which has only a text field, not the
            // grouped tag with keys from Android_salePageQuery.
            writer.writeList(RESPONSE_FIELDS[5], displayTag, Data1DisplayTagListWriter)
            writer.writeList(RESPONSE_FIELDS[6], promotionPrice, Data1PromotionPriceListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forList("displayTag", "displayTag", null, true, null),
                ResponseField.forList("promotionPrice", "promotionPrice", null, true, null)
            )

            /**
             * Both nested lists are read through the DisplayTag and PromotionPrice classes nested
             * in this query.
             */
            operator fun invoke(reader: ResponseReader): Data1 = Data1(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readList<DisplayTag>(RESPONSE_FIELDS[5]) { item -> item.readObject<DisplayTag> { DisplayTag(it) } },
                reader.readList<PromotionPrice>(RESPONSE_FIELDS[6]) { item -> item.readObject<PromotionPrice> { PromotionPrice(it) } }
            )
        }
    }

    /**
     * Holds only a text per tag, with the default __typename HotListDisplayTag.
     */
    data class DisplayTag(
        val __typename: String = "HotListDisplayTag",
        val text: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], text)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): DisplayTag = DisplayTag(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }

    /**
     * promotionId is optional here, so readInt below has no !!, unlike the required promotionId of
     * PromotionInfoList.
     */
    data class PromotionPrice(
        val __typename: String = "HotListPromotionPrice",
        val promotionId: Int?,
        val price: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], promotionId)
            writer.writeDouble(RESPONSE_FIELDS[2], price)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("promotionId", "promotionId", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PromotionPrice = PromotionPrice(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readDouble(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Although it is named SalePage, this class models the salePageLayout root field, as its
     * __typename default SalePageLayout shows. Data stores it in the salePageLayout property.
     */
    data class SalePage(
        val __typename: String = "SalePageLayout",
        val layoutTemplate: List<LayoutTemplate?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // SalePageLayoutTemplateListWriter is the writer object passed for the template list.
            writer.writeList(RESPONSE_FIELDS[1], layoutTemplate, SalePageLayoutTemplateListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("layoutTemplate", "layoutTemplate", null, true, null)
            )

            /**
             * The template list is read per item through LayoutTemplate's invoke. A missing list
             * gives null.
             */
            operator fun invoke(reader: ResponseReader): SalePage = SalePage(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<LayoutTemplate>(RESPONSE_FIELDS[1]) { item -> item.readObject<LayoutTemplate> { LayoutTemplate(it) } }
            )
        }
    }

    /**
     * Each template is a pair of nullable strings, type and content, passed through as received.
     */
    data class LayoutTemplate(
        val __typename: String = "SalePageLayoutTemplate",
        val type: String?,
        val content: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], type)
            writer.writeString(RESPONSE_FIELDS[2], content)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, true, null),
                ResponseField.forString("content", "content", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): LayoutTemplate = LayoutTemplate(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Listing data carries two lists, add-on products and promotion info. Each element is read
     * through its own invoke.
     */
    data class SalePageListing(
        val __typename: String = "SalePageListing",
        val addOnsProductList: List<AddOnsProduct?>?,
        val promotionInfoList: List<PromotionInfoList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], addOnsProductList, SalePageListingAddOnsProductListWriter)
            writer.writeList(RESPONSE_FIELDS[2], promotionInfoList, SalePageListingPromotionInfoListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("addOnsProductList", "addOnsProductList", null, true, null),
                ResponseField.forList("promotionInfoList", "promotionInfoList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SalePageListing = SalePageListing(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<AddOnsProduct>(RESPONSE_FIELDS[1]) { item -> item.readObject<AddOnsProduct> { AddOnsProduct(it) } },
                reader.readList<PromotionInfoList>(RESPONSE_FIELDS[2]) { item -> item.readObject<PromotionInfoList> { PromotionInfoList(it) } }
            )
        }
    }

    /**
     * An add-on product names a sale page by a required Int salePageId, with an optional title and
     * price.
     */
    data class AddOnsProduct(
        val __typename: String = "AddOnsProduct",
        val salePageId: Int,
        val title: String?,
        val price: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AddOnsProduct = AddOnsProduct(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * promotionId is required here and read with !!, while title may be null.
     */
    data class PromotionInfoList(
        val __typename: String = "SalePagePromotionInfo",
        val promotionId: Int,
        val title: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], promotionId)
            writer.writeString(RESPONSE_FIELDS[2], title)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("promotionId", "promotionId", null, false, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): PromotionInfoList = PromotionInfoList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Holds one major category object and a list of mirror categories. The first is read with
     * readObject and written with writeObject, and the second uses the list calls.
     */
    data class SalePageRelated(
        val __typename: String = "SalePageRelated",
        val majorShopCategory: MajorShopCategory?,
        val mirrorShopCategoryList: List<MirrorShopCategoryList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The safe call passes null to writeObject when majorShopCategory is absent.
            writer.writeObject(RESPONSE_FIELDS[1], majorShopCategory?.marshaller())
            writer.writeList(RESPONSE_FIELDS[2], mirrorShopCategoryList, SalePageRelatedMirrorShopCategoryListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("majorShopCategory", "majorShopCategory", null, true, null),
                ResponseField.forList("mirrorShopCategoryList", "mirrorShopCategoryList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SalePageRelated = SalePageRelated(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject<MajorShopCategory>(RESPONSE_FIELDS[1]) { MajorShopCategory(it) },
                reader.readList<MirrorShopCategoryList>(RESPONSE_FIELDS[2]) { item -> item.readObject<MirrorShopCategoryList> { MirrorShopCategoryList(it) } }
            )
        }
    }

    /**
     * categoryHierarchy is a list of nodes, each with a required id and an optional name.
     */
    data class MajorShopCategory(
        val __typename: String = "MajorShopCategory",
        val categoryHierarchy: List<CategoryHierarchy?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], categoryHierarchy, MajorShopCategoryHierarchyListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("categoryHierarchy", "categoryHierarchy", null, true, null)
            )

            /**
             * Items are built through CategoryHierarchy's invoke.
             */
            operator fun invoke(reader: ResponseReader): MajorShopCategory = MajorShopCategory(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<CategoryHierarchy>(RESPONSE_FIELDS[1]) { item -> item.readObject<CategoryHierarchy> { CategoryHierarchy(it) } }
            )
        }
    }

    /**
     * Same structure as MajorShopCategory, but its list is typed CategoryHierarchy1, so each
     * parent has its own element class.
     */
    data class MirrorShopCategoryList(
        val __typename: String = "MirrorShopCategory",
        val categoryHierarchy: List<CategoryHierarchy1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], categoryHierarchy, MirrorShopCategoryHierarchy1ListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("categoryHierarchy", "categoryHierarchy", null, true, null)
            )

            /**
             * Items are built through CategoryHierarchy1, not CategoryHierarchy, so the reader
             * matches the declared list type.
             */
            operator fun invoke(reader: ResponseReader): MirrorShopCategoryList = MirrorShopCategoryList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<CategoryHierarchy1>(RESPONSE_FIELDS[1]) { item -> item.readObject<CategoryHierarchy1> { CategoryHierarchy1(it) } }
            )
        }
    }

    /**
     * CategoryHierarchy and CategoryHierarchy1 are identical field for field, and both default
     * __typename to ShopCategoryNode. A node's fields can only be changed through the class that
     * belongs to its parent.
     */
    data class CategoryHierarchy(
        val __typename: String = "ShopCategoryNode",
        val id: Int,
        val name: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CategoryHierarchy = CategoryHierarchy(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * Used only for mirror categories. id is required and name is optional.
     */
    data class CategoryHierarchy1(
        val __typename: String = "ShopCategoryNode",
        val id: Int,
        val name: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CategoryHierarchy1 = CategoryHierarchy1(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * isEnabled is a nullable Boolean, so it has three states: true, false, and not sent.
     * deliveryCycleList holds non-null Ints.
     */
    data class RegularSalePageSetting(
        val __typename: String = "RegularSalePageSetting",
        val isEnabled: Boolean?,
        val deliveryCycleList: List<Int>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnabled)
            // The Int list goes through RegularSalePageSettingIntegerListWriter.
            writer.writeList(RESPONSE_FIELDS[2], deliveryCycleList, RegularSalePageSettingIntegerListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnabled", "isEnabled", null, true, null),
                ResponseField.forList("deliveryCycleList", "deliveryCycleList", null, true, null)
            )

            /**
             * Like bankList, the Int list is forced non-null after reading. [1, 2] becomes [1, 2]
             * and a null list stays null, while [1, null] throws NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): RegularSalePageSetting = RegularSalePageSetting(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readBoolean(RESPONSE_FIELDS[1]),
                reader.readList<Int>(RESPONSE_FIELDS[2]) { it.readInt() }?.map { it!! }
            )
        }
    }

    /**
     * valueList is a list of non-null strings under an optional title.
     */
    data class NotKeyPropertyList(
        val __typename: String = "NotKeyPropertyList",
        val title: String?,
        val valueList: List<String>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeList(RESPONSE_FIELDS[2], valueList, NotKeyPropertyListStringListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("valueList", "valueList", null, true, null)
            )

            /**
             * Follows the same ?.map { it!! } rule as bankList: any null value fails the parse,
             * and an absent list gives null.
             */
            operator fun invoke(reader: ResponseReader): NotKeyPropertyList = NotKeyPropertyList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }?.map { it!! }
            )
        }
    }

    /**
     * Holds a single nullable path string.
     */
    data class TradesOrderListUri(
        val __typename: String = "TradesOrderListUri",
        val path: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], path)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("path", "path", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): TradesOrderListUri = TradesOrderListUri(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }

    /**
     * Root of the response, with one nullable property per root field. salePageLayout is typed
     * SalePage.
     */
    data class Data(
        val mainInfo: MainInfo?,
        val hotList: HotList?,
        val salePageLayout: SalePage?,
        val salePageListing: SalePageListing?,
        val salePageRelated: SalePageRelated?,
        val regularSalePageSetting: RegularSalePageSetting?,
        val notKeyPropertyList: NotKeyPropertyList?,
        val tradesOrderListUri: TradesOrderListUri?
    ) : Operation.Data {
        /**
         * Writes all eight root objects in RESPONSE_FIELDS order, each through its own marshaller
         * when present.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], mainInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], hotList?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], salePageLayout?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], salePageListing?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], salePageRelated?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], regularSalePageSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], notKeyPropertyList?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[7], tradesOrderListUri?.marshaller())
        }

        companion object {
            /**
             * Seven entries take both shopId and salePageId as variable references, while
             * tradesOrderListUri takes only shopId, matching its call in QUERY_DOCUMENT. Each
             * variableName must equal a key from valueMap.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("mainInfo", "mainInfo", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")), true, null),
                ResponseField.forObject("hotList", "hotList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")), true, null),
                ResponseField.forObject("salePageLayout", "salePageLayout", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")), true, null),
                ResponseField.forObject("salePageListing", "salePageListing", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")), true, null),
                ResponseField.forObject("salePageRelated", "salePageRelated", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")), true, null),
                ResponseField.forObject("regularSalePageSetting", "regularSalePageSetting", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")), true, null),
                ResponseField.forObject("notKeyPropertyList", "notKeyPropertyList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")), true, null),
                ResponseField.forObject("tradesOrderListUri", "tradesOrderListUri", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * Each root object is read on its own, so a null root field gives a null property
             * while the rest still fill. A failing !! anywhere inside any of them fails the whole
             * parse.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<MainInfo>(RESPONSE_FIELDS[0]) { MainInfo(it) },
                reader.readObject<HotList>(RESPONSE_FIELDS[1]) { HotList(it) },
                reader.readObject<SalePage>(RESPONSE_FIELDS[2]) { SalePage(it) },
                reader.readObject<SalePageListing>(RESPONSE_FIELDS[3]) { SalePageListing(it) },
                reader.readObject<SalePageRelated>(RESPONSE_FIELDS[4]) { SalePageRelated(it) },
                reader.readObject<RegularSalePageSetting>(RESPONSE_FIELDS[5]) { RegularSalePageSetting(it) },
                reader.readObject<NotKeyPropertyList>(RESPONSE_FIELDS[6]) { NotKeyPropertyList(it) },
                reader.readObject<TradesOrderListUri>(RESPONSE_FIELDS[7]) { TradesOrderListUri(it) }
            )
        }
    }

    companion object {
        /**
         * Same text as OPERATION_NAME.
         */
        const val OPERATION_ID = "Android_salePage_extra"

        /**
         * The dollar signs are escaped so that Kotlin keeps them as GraphQL variable markers. The
         * root fields appear in the same order as Data's RESPONSE_FIELDS, and each nested
         * selection includes __typename because each nested reader requires it.
         */
        val QUERY_DOCUMENT = "query Android_salePage_extra(\$shopId: Int!, \$salePageId: String!) { mainInfo(shopId: \$shopId, salePageId: \$salePageId) { __typename eCouponList { __typename id name discountPrice } installmentList { __typename installmentCount bankList } promotionList { __typename id title promotionTargetMemberTierList { __typename memberCardLevel memberCardName } skuPriceList { __typename skuId price } } promotionSkuPriceList { __typename skuId price } } hotList(shopId: \$shopId, salePageId: \$salePageId) { __typename title data { __typename salePageId title price picUrl displayTag { __typename text } promotionPrice { __typename promotionId price } } } salePageLayout(shopId: \$shopId, salePageId: \$salePageId) { __typename layoutTemplate { __typename type content } } salePageListing(shopId: \$shopId, salePageId: \$salePageId) { __typename addOnsProductList { __typename salePageId title price } promotionInfoList { __typename promotionId title } } salePageRelated(shopId: \$shopId, salePageId: \$salePageId) { __typename majorShopCategory { __typename categoryHierarchy { __typename id name } } mirrorShopCategoryList { __typename categoryHierarchy { __typename id name } } } regularSalePageSetting(shopId: \$shopId, salePageId: \$salePageId) { __typename isEnabled deliveryCycleList } notKeyPropertyList(shopId: \$shopId, salePageId: \$salePageId) { __typename title valueList } tradesOrderListUri(shopId: \$shopId) { __typename path } }"

        /**
         * One anonymous OperationName object, shared by all instances.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_salePage_extra"
        }
    }
}
