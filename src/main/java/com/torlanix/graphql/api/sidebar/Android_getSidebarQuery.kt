/*
 * Loads a shop's sidebar in one GraphQL request made of seven root fields: e-coupon groups,
 * activities, shop introduction promotions, a CMS link menu, categories, coupon feeds and reward
 * points. Each root field is guarded by its own boolean flag. All eleven variables are required,
 * so valueMap() always carries every one of them. shopId feeds every root field, locationId feeds
 * only activityList, and isMultiLayer and serviceType feed only shopCategoryListV2. parse() hands
 * the reply to Data.invoke, which reads each enabled section through the companion invoke of its
 * class; those read their nested lists the same way, down to the deepest links and categories.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/** The shop's sidebar: e-coupons, activities, promotions, CMS links, categories, coupons and reward points, each section loaded only when its flag is set. */
data class Android_getSidebarQuery(val shopId: Int, val locationId: Int, val serviceType: String, val isMultiLayer: Boolean, val loadEcouponList: Boolean, val loadActivityList: Boolean, val loadShopIntroduction: Boolean, val loadCmsSidebarInfo: Boolean, val loadCategoryList: Boolean, val loadCouponList: Boolean, val loadRewardPoingList: Boolean) : Query<Android_getSidebarQuery.Data, Android_getSidebarQuery.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization. The eleven constructor values alone decide whether two
     * sidebar queries are equal and how they hash.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Nothing here is optional, so an immutable mapOf with all eleven entries is enough. A
        // load flag that is false is still sent, as false; the server then drops the matching
        // section.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "locationId" to locationId, "serviceType" to serviceType, "isMultiLayer" to isMultiLayer, "loadEcouponList" to loadEcouponList, "loadActivityList" to loadActivityList, "loadShopIntroduction" to loadShopIntroduction, "loadCmsSidebarInfo" to loadCmsSidebarInfo, "loadCategoryList" to loadCategoryList, "loadCouponList" to loadCouponList, "loadRewardPoingList" to loadRewardPoingList)

        // Writing the variables is handed to VariablesMarshaller. It receives the whole query
        // object rather than this variables object, so it reads the constructor values directly.
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@Android_getSidebarQuery)
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the data unchanged, because the operation's data type and the caller's data type are
     * the same Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Parses a reply with the given scalar adapters. The other three parse overloads all end up
     * here: the ByteString forms through a Buffer, and the one-argument forms with
     * ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * autoPersistQueries and withQueryDocument are passed straight through. The two shorter forms
     * below fix them to false and true, which sends the full query text without asking for an
     * automatic persisted query.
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
     * One group of e-coupons under an optional title. The title, the coupon list and each entry in
     * the list may be null. The root field is a list of these groups, so a shop can return
     * several.
     */
    data class ShopECouponList(
        val __typename: String = "ShopECouponGroup",
        val title: String?,
        val eCouponList: List<ECouponList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            // The entries of eCouponList are written by ShopECouponListMarshaller rather than by
            // an inline lambda.
            writer.writeList(RESPONSE_FIELDS[2], eCouponList, ShopECouponListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("eCouponList", "eCouponList", null, true, null)
            )

            /**
             * A missing __typename fails at the !!. The coupon list is read item by item, each
             * item as an object through ECouponList.invoke; a null list stays null.
             */
            operator fun invoke(reader: ResponseReader): ShopECouponList = ShopECouponList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList<ECouponList>(RESPONSE_FIELDS[2]) { item -> item.readObject<ECouponList> { ECouponList(it) } }
            )
        }
    }

    /**
     * A single sidebar e-coupon. id is required, while name and discountPrice may be null;
     * discountPrice is read as a Double.
     */
    data class ECouponList(
        val __typename: String = "SidebarECoupon",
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

            /**
             * Both __typename and id are forced with !!, so one coupon without an id fails the
             * whole sidebar parse, not just that entry or its group.
             */
            operator fun invoke(reader: ResponseReader): ECouponList = ECouponList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * An activity shown in the sidebar. It belongs to the only section that also depends on
     * locationId. id is required; title and picture URL are optional.
     */
    data class ActivityList(
        val __typename: String = "SidebarActivity",
        val id: Int,
        val title: String?,
        val picUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], picUrl)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null)
            )

            /**
             * Same read pattern as ECouponList: forced __typename and id, with nullable title and
             * picUrl passed through as read.
             */
            operator fun invoke(reader: ResponseReader): ActivityList = ActivityList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * Wraps the shop introduction's promotion list. Beyond __typename it carries nothing else, so
     * a null promotionList leaves an object with only its type name.
     */
    data class ShopIntroduction(
        val __typename: String = "ShopIntroduction",
        val promotionList: List<PromotionList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], promotionList, ShopIntroductionMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("promotionList", "promotionList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ShopIntroduction = ShopIntroduction(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<PromotionList>(RESPONSE_FIELDS[1]) { item -> item.readObject<PromotionList> { PromotionList(it) } }
            )
        }
    }

    /**
     * A promotion with the ids of the sale pages it covers. The id list may be null, and so may
     * its entries.
     */
    data class PromotionList(
        val __typename: String = "SidebarPromotion",
        val id: Int,
        val name: String?,
        val salePageIdList: List<Int?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeList(RESPONSE_FIELDS[3], salePageIdList, PromotionListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forList("salePageIdList", "salePageIdList", null, true, null)
            )

            /**
             * salePageIdList is read as raw ints with no !!, so null ids survive as nulls in the
             * list. The promotion's own id, by contrast, is forced and fails the parse when it is
             * missing.
             */
            operator fun invoke(reader: ResponseReader): PromotionList = PromotionList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<Int>(RESPONSE_FIELDS[3]) { it.readInt() }
            )
        }
    }

    /**
     * The CMS sidebar block: an optional title and an optional menu object that holds the link
     * tree.
     */
    data class CmsSidebarInfo(
        val __typename: String = "CmsSidebarInfo",
        val title: String?,
        val menu: Menu?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            // A null menu passes null in place of a nested marshaller, so the menu is written as
            // null.
            writer.writeObject(RESPONSE_FIELDS[2], menu?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forObject("menu", "menu", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CmsSidebarInfo = CmsSidebarInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readObject<Menu>(RESPONSE_FIELDS[2]) { Menu(it) }
            )
        }
    }

    /**
     * Holds the top level of custom links. The tree below it is at most three levels deep:
     * CustomLinkList, then ChildList, then ChildList1.
     */
    data class Menu(
        val __typename: String = "SidebarMenu",
        val customLinkList: List<CustomLinkList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], customLinkList, CustomLinkListMenuMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("customLinkList", "customLinkList", null, true, null)
            )

            /**
             * Each first-level link is read as an object through CustomLinkList.invoke, which
             * reads its own children the same way.
             */
            operator fun invoke(reader: ResponseReader): Menu = Menu(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<CustomLinkList>(RESPONSE_FIELDS[1]) { item -> item.readObject<CustomLinkList> { CustomLinkList(it) } }
            )
        }
    }

    /**
     * A first-level link with a title, a link and its children. Every field except __typename may
     * be null.
     */
    data class CustomLinkList(
        val __typename: String = "SidebarLink",
        val title: String?,
        val link: String?,
        val childList: List<ChildList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeString(RESPONSE_FIELDS[2], link)
            writer.writeList(RESPONSE_FIELDS[3], childList, CustomLinkListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("link", "link", null, true, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CustomLinkList = CustomLinkList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<ChildList>(RESPONSE_FIELDS[3]) { item -> item.readObject<ChildList> { ChildList(it) } }
            )
        }
    }

    /**
     * A second-level link. It has the same shape as CustomLinkList, but its children are
     * ChildList1 entries.
     */
    data class ChildList(
        val __typename: String = "SidebarChildLink",
        val title: String?,
        val link: String?,
        val childList: List<ChildList1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeString(RESPONSE_FIELDS[2], link)
            writer.writeList(RESPONSE_FIELDS[3], childList, ChildListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("link", "link", null, true, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ChildList = ChildList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<ChildList1>(RESPONSE_FIELDS[3]) { item -> item.readObject<ChildList1> { ChildList1(it) } }
            )
        }
    }

    /**
     * The third and last link level. It has no childList, and QUERY_DOCUMENT stops selecting at
     * this depth, so links nested deeper are never fetched.
     */
    data class ChildList1(
        val __typename: String = "SidebarLeafLink",
        val title: String?,
        val link: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeString(RESPONSE_FIELDS[2], link)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("link", "link", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ChildList1 = ChildList1(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * The category section. Its categoryList entries are polymorphic and are read through
     * CategoryList, whose __typename picks the concrete shape.
     */
    data class ShopCategoryListV2(
        val __typename: String = "ShopCategoryListV2",
        val categoryList: List<CategoryList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], categoryList, ShopCategoryListV2Marshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("categoryList", "categoryList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ShopCategoryListV2 = ShopCategoryListV2(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<CategoryList>(RESPONSE_FIELDS[1]) { item -> item.readObject<CategoryList> { CategoryList(it) } }
            )
        }
    }

    /**
     * One category entry whose concrete type is given by __typename. asCategoryListItem is filled
     * only for CategoryListItem and asMultiLayerCategoryListItem only for
     * MultiLayerCategoryListItem, so at most one of the two is non-null.
     */
    data class CategoryList(
        val __typename: String = "SidebarCategory",
        val asCategoryListItem: AsCategoryListItem?,
        val asMultiLayerCategoryListItem: AsMultiLayerCategoryListItem?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Each fragment's fields are written into this same object, not under a key of their
            // own. A null fragment passes null.
            writer.writeFragment(asCategoryListItem?.marshaller())
            writer.writeFragment(asMultiLayerCategoryListItem?.marshaller())
        }

        companion object {
            /**
             * Both fragment entries reuse the name __typename and differ only in their type
             * condition. The reader checks that condition against the entry's __typename before it
             * builds the fragment.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CategoryListItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MultiLayerCategoryListItem"))))
            )

            /**
             * For example, an entry with __typename MultiLayerCategoryListItem gives
             * CategoryList(__typename = that name, asCategoryListItem = null,
             * asMultiLayerCategoryListItem = the read item). Both fragments read from the same
             * JSON object as the outer entry.
             */
            operator fun invoke(reader: ResponseReader): CategoryList = CategoryList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readFragment<AsCategoryListItem>(RESPONSE_FIELDS[1]) { AsCategoryListItem(it) },
                reader.readFragment<AsMultiLayerCategoryListItem>(RESPONSE_FIELDS[2]) { AsMultiLayerCategoryListItem(it) }
            )
        }
    }

    /**
     * The two-level category shape: a required id, a nullable name and a list of ChildList2
     * subcategories.
     */
    data class AsCategoryListItem(
        val __typename: String = "CategoryListItem",
        val id: Int,
        val name: String?,
        val childList: List<ChildList2?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeList(RESPONSE_FIELDS[3], childList, AsCategoryListItemMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            /**
             * id is forced with !!, so a category without an id fails the whole parse. The
             * subcategories are read one object at a time.
             */
            operator fun invoke(reader: ResponseReader): AsCategoryListItem = AsCategoryListItem(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<ChildList2>(RESPONSE_FIELDS[3]) { item -> item.readObject<ChildList2> { ChildList2(it) } }
            )
        }
    }

    /**
     * The leaf of the two-level shape. It has no childList of its own.
     */
    data class ChildList2(
        val __typename: String = "SidebarSubCategory",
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

            operator fun invoke(reader: ResponseReader): ChildList2 = ChildList2(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * The three-level category shape. Its children are ChildList3 mid-level categories, which in
     * turn hold ChildList4 leaves.
     */
    data class AsMultiLayerCategoryListItem(
        val __typename: String = "MultiLayerCategoryListItem",
        val id: Int,
        val name: String?,
        val childList: List<ChildList3?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeList(RESPONSE_FIELDS[3], childList, AsMultiLayerCategoryListItemMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsMultiLayerCategoryListItem = AsMultiLayerCategoryListItem(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<ChildList3>(RESPONSE_FIELDS[3]) { item -> item.readObject<ChildList3> { ChildList3(it) } }
            )
        }
    }

    /**
     * The middle level of the three-level shape, with a required id and its own list of ChildList4
     * children.
     */
    data class ChildList3(
        val __typename: String = "SidebarMidCategory",
        val id: Int,
        val name: String?,
        val childList: List<ChildList4?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeList(RESPONSE_FIELDS[3], childList, ChildList3Marshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ChildList3 = ChildList3(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readList<ChildList4>(RESPONSE_FIELDS[3]) { item -> item.readObject<ChildList4> { ChildList4(it) } }
            )
        }
    }

    /**
     * The leaf of the three-level shape. It has the same fields and default __typename as
     * ChildList2, but is kept as a separate class reached through ChildList3.
     */
    data class ChildList4(
        val __typename: String = "SidebarSubCategory",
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

            operator fun invoke(reader: ResponseReader): ChildList4 = ChildList4(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    /**
     * The coupon section: an optional title and a nullable list of Feed entries. Data stores it in
     * its sidebarCouponList property, although the class is named CouponList.
     */
    data class CouponList(
        val __typename: String = "SidebarCouponList",
        val title: String?,
        val feeds: List<Feed?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], title)
            writer.writeList(RESPONSE_FIELDS[2], feeds, CouponListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("feeds", "feeds", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CouponList = CouponList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readList<Feed>(RESPONSE_FIELDS[2]) { item -> item.readObject<Feed> { Feed(it) } }
            )
        }
    }

    /**
     * One coupon feed, with a required id and an optional title and link.
     */
    data class Feed(
        val __typename: String = "SidebarCouponFeed",
        val id: Int,
        val title: String?,
        val link: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], link)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("link", "link", null, true, null)
            )

            /**
             * The forced id means a feed without one fails the whole parse. title and link stay
             * null when they are missing.
             */
            operator fun invoke(reader: ResponseReader): Feed = Feed(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * One reward point entry. id is required, and point is a nullable Int, so a missing value
     * reads as null, not as zero.
     */
    data class RewardPointList(
        val __typename: String = "RewardPoint",
        val id: Int,
        val title: String?,
        val point: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeInt(RESPONSE_FIELDS[3], point)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forInt("point", "point", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): RewardPointList = RewardPointList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readInt(RESPONSE_FIELDS[3])
            )
        }
    }

    /**
     * Root of the reply, with one property per root field. Each is null either when its load flag
     * was false or when the server returned null, and Data alone cannot tell the two apart.
     */
    data class Data(
        val shopECouponList: List<ShopECouponList?>?,
        val activityList: List<ActivityList?>?,
        val shopIntroduction: ShopIntroduction?,
        val cmsSidebarInfo: CmsSidebarInfo?,
        val shopCategoryListV2: ShopCategoryListV2?,
        val sidebarCouponList: CouponList?,
        val rewardPointList: List<RewardPointList?>?
    ) : Operation.Data {
        /**
         * Writes the seven root fields in RESPONSE_FIELDS order. The three lists go through their
         * named list marshallers, and the four objects go through each class's marshaller(), with
         * null passed for an absent section.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], shopECouponList, DataShopECouponListMarshaller)
            writer.writeList(RESPONSE_FIELDS[1], activityList, DataActivityListMarshaller)
            writer.writeObject(RESPONSE_FIELDS[2], shopIntroduction?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], cmsSidebarInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], shopCategoryListV2?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], sidebarCouponList?.marshaller())
            writer.writeList(RESPONSE_FIELDS[6], rewardPointList, DataRewardPointListMarshaller)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("shopECouponList", "shopECouponList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("loadEcouponList", false))),
                ResponseField.forList("activityList", "activityList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "locationId" to mapOf("kind" to "Variable", "variableName" to "locationId")), true, listOf(ResponseField.Condition.booleanCondition("loadActivityList", false))),
                ResponseField.forObject("shopIntroduction", "shopIntroduction", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("loadShopIntroduction", false))),
                ResponseField.forObject("cmsSidebarInfo", "cmsSidebarInfo", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("loadCmsSidebarInfo", false))),
                ResponseField.forObject("shopCategoryListV2", "shopCategoryListV2", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "isMultiLayer" to mapOf("kind" to "Variable", "variableName" to "isMultiLayer"), "serviceType" to mapOf("kind" to "Variable", "variableName" to "serviceType")), true, listOf(ResponseField.Condition.booleanCondition("loadCategoryList", false))),
                ResponseField.forObject("sidebarCouponList", "sidebarCouponList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("loadCouponList", false))),
                ResponseField.forList("rewardPointList", "rewardPointList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("loadRewardPoingList", false)))
            )

            /**
             * Reads the seven sections in the same order as RESPONSE_FIELDS. Lists are read item
             * by item through each class's invoke, and single objects are read directly; a skipped
             * or null section stays null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<ShopECouponList>(RESPONSE_FIELDS[0]) { item -> item.readObject<ShopECouponList> { ShopECouponList(it) } },
                reader.readList<ActivityList>(RESPONSE_FIELDS[1]) { item -> item.readObject<ActivityList> { ActivityList(it) } },
                reader.readObject<ShopIntroduction>(RESPONSE_FIELDS[2]) { ShopIntroduction(it) },
                reader.readObject<CmsSidebarInfo>(RESPONSE_FIELDS[3]) { CmsSidebarInfo(it) },
                reader.readObject<ShopCategoryListV2>(RESPONSE_FIELDS[4]) { ShopCategoryListV2(it) },
                reader.readObject<CouponList>(RESPONSE_FIELDS[5]) { CouponList(it) },
                reader.readList<RewardPointList>(RESPONSE_FIELDS[6]) { item -> item.readObject<RewardPointList> { RewardPointList(it) } }
            )
        }
    }

    companion object {
        const val OPERATION_ID = "Android_getSidebar"

        val QUERY_DOCUMENT = "query Android_getSidebar(\$shopId: Int!, \$locationId: Int!, \$serviceType: String!, \$isMultiLayer: Boolean!, \$loadEcouponList: Boolean!, \$loadActivityList: Boolean!, \$loadShopIntroduction: Boolean!, \$loadCmsSidebarInfo: Boolean!, \$loadCategoryList: Boolean!, \$loadCouponList: Boolean!, \$loadRewardPoingList: Boolean!) { shopECouponList(shopId: \$shopId) @include(if: \$loadEcouponList) { __typename title eCouponList { __typename id name discountPrice } } activityList(shopId: \$shopId, locationId: \$locationId) @include(if: \$loadActivityList) { __typename id title picUrl } shopIntroduction(shopId: \$shopId) @include(if: \$loadShopIntroduction) { __typename promotionList { __typename id name salePageIdList } } cmsSidebarInfo(shopId: \$shopId) @include(if: \$loadCmsSidebarInfo) { __typename title menu { __typename customLinkList { __typename title link childList { __typename title link childList { __typename title link } } } } } shopCategoryListV2(shopId: \$shopId, isMultiLayer: \$isMultiLayer, serviceType: \$serviceType) @include(if: \$loadCategoryList) { __typename categoryList { __typename ... on CategoryListItem { __typename id name childList { __typename id name } } ... on MultiLayerCategoryListItem { __typename id name childList { __typename id name childList { __typename id name } } } } } sidebarCouponList(shopId: \$shopId) @include(if: \$loadCouponList) { __typename title feeds { __typename id title link } } rewardPointList(shopId: \$shopId) @include(if: \$loadRewardPoingList) { __typename id title point } }"

        /**
         * The name that name() reports equals OPERATION_ID and the operation name inside
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getSidebar"
        }
    }
}
