/*
 * SidebarItem is the base of every side menu row. Each subclass fills the title, navigateName,
 * bundle and nextList in its init block, and may override route. open first tries to start
 * navigateName as an activity class, and otherwise navigates the route. Child, promotion and
 * e-coupon rows wrap another row and take their route from it. Category and link rows build their
 * whole child tree from their data as soon as they are created.
 */
package sidebaritem

import android.content.Context
import android.os.Bundle
import app.activity.handlers.AppGlobals
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.data.model.category.Category
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import navigation.NavigationTarget
import router.routes.ContentRedirectActivityBundler

/**
 * One row of the side menu. [viewType] is the row's kind (the adapter's view type); [nextList]
 * holds the rows that expanding it shows; [route] is what a tap on it opens (null: nothing).
 */
open class SidebarItem(val viewType: Int) {
    var sideBarTitle: String? = null
    /**
     * Either a fragment class name for fragmentRoute, or an activity class that open starts
     * directly.
     */
    var navigateName: String? = null
    /**
     * Used as the fragment's arguments and as the extras of a directly started activity.
     */
    var bundle: Bundle? = null
    /**
     * Shows whether the row's children are currently shown. SidebarAdapter reads it to choose
     * between collapse and expand, and its collapse clears it.
     */
    var expend: Boolean = false
    /**
     * Null or empty means a tap opens the row instead of expanding it.
     */
    var nextList: ArrayList<SidebarItem>? = null
    /**
     * Set only through setBadge. SidebarAdapter shows it after the title.
     */
    private var badgeText: String? = null
    val badge: String? get() = badgeText

    fun setBadge(badge: String) {
        badgeText = badge
    }

    /**
     * Returns null when navigateName is null. A subclass that returns null here makes open return
     * false.
     */
    open fun route(): RouteMeta? = navigateName?.let { fragmentRoute(it, bundle) }

    /** Opens what a tap on this row opens: an activity class directly, else its route; false if nothing. */
    fun open(context: Context): Boolean {
        // A name that can't be loaded as a class gives null instead of throwing.
        val target = navigateName?.let { runCatching { Class.forName(it) }.getOrNull() }
        // A direct start also needs a non-null route. SidebarCouponItem sets navigateName, but its
        // route is null, so it never starts anything and open returns false.
        if (route() != null && target != null && android.app.Activity::class.java.isAssignableFrom(target)) {
            context.startActivity(android.content.Intent(context, target).apply { bundle?.let { putExtras(it) } })
            return true
        }
        return route()?.navigate(context, null) ?: false
    }

    /**
     * These are the adapter's view types. SidebarAdapter gives CHILD rows double indentation.
     */
    companion object {
        const val HEADER = 0
        const val SECTION = 1
        const val FRAGMENT = 2
        const val WEB = 3
        const val ARTICLE = 4
        const val ABOUT = 5
        const val PHYSICAL = 6
        const val COUPON = 7
        const val CRM = 8
        const val LANG = 9
        const val CATEGORY = 10
        const val CHILD = 11
        const val DIVIDER = 12
        const val EMPTY = 13
        const val LINK = 14
        const val CURRENCY = 15
        const val ACTIVITY = 16
        const val PROMOTION = 18
        const val ECOUPON = 19

        /**
         * Resolves the string through the app-wide context that AppGlobals holds.
         */
        fun string(res: Int): String = AppGlobals.context.getString(res)

        /** A fragment by class name, in the fragment holder. */
        fun fragmentRoute(className: String, args: Bundle?): RouteMeta =
            NyRouter.build("com.torlanix.base.router.args.ContentRedirectActivity")
                .withInfo(ContentRedirectActivityBundler(ContentRedirectActivityArgs(className, args)))
    }
}

/**
 * The header has no navigateName, so its route is null.
 */
class SidebarHeaderItem : SidebarItem(HEADER)

class SidebarSectionItem(title: String?) : SidebarItem(SECTION) {
    constructor(titleRes: Int) : this(string(titleRes))

    init {
        sideBarTitle = title
    }
}

class SidebarFragmentItem(title: String?, className: String, args: Bundle) : SidebarItem(FRAGMENT) {
    constructor(titleRes: Int, className: String, args: Bundle) : this(string(titleRes), className, args)

    init {
        sideBarTitle = title
        navigateName = className
        bundle = args
    }
}

/**
 * The title is derived from the class name: "a.b.HelpFragment" gives "Help".
 */
class SidebarWebItem(className: String, args: Bundle) : SidebarItem(WEB) {
    init {
        sideBarTitle = className.substringAfterLast('.').removeSuffix("Fragment")
        navigateName = className
        bundle = args
    }
}

/**
 * The title is the target's toString. Because the route is null, open returns false.
 */
class SidebarArticleItem(val target: NavigationTarget) : SidebarItem(ARTICLE) {
    init {
        sideBarTitle = target.toString()
    }

    override fun route(): RouteMeta? = null
}

class SidebarAboutItem(args: Bundle) : SidebarItem(ABOUT) {
    init {
        sideBarTitle = string(app.R.string.sidebar_item_about)
        bundle = args
    }

    override fun route(): RouteMeta? = null
}

/**
 * Opens the location list through the default fragment route.
 */
class SidebarPhysicalItem(args: Bundle) : SidebarItem(PHYSICAL) {
    init {
        sideBarTitle = string(app.R.string.sidebar_item_physicalstore)
        navigateName = "com.torlanix.o2oshop.newlocation.O2OLocationListFragment"
        bundle = args
    }
}

class SidebarCouponItem(args: Bundle) : SidebarItem(COUPON) {
    init {
        sideBarTitle = string(app.R.string.sidebar_item_coupon)
        navigateName = "CouponListDestinationStore"
        bundle = args
    }

    override fun route(): RouteMeta? = null
}

class SidebarCrmItem : SidebarItem(CRM) {
    init {
        sideBarTitle = string(app.R.string.sidebar_item_crm)
    }

    override fun route(): RouteMeta? = null
}

/**
 * Has no bundle, so the fragment gets null arguments.
 */
class SidebarLangItem(className: String) : SidebarItem(LANG) {
    init {
        sideBarTitle = string(app.R.string.sidebar_item_language)
        navigateName = className
    }
}

class SidebarCurrencyItem(className: String) : SidebarItem(CURRENCY) {
    init {
        sideBarTitle = string(app.R.string.sidebar_item_currency)
        navigateName = className
    }
}

/** A shop category; its children are its sub-categories. A tap opens the category's sale page list. */
class SidebarCategoryItem(val category: Category) : SidebarItem(CATEGORY) {
    /**
     * Filled by SidebarPromotionHelper.applyPromotion.
     */
    var promotionName: String? = null

    init {
        sideBarTitle = category.title
        // Builds the sub-categories recursively, so every level becomes a row up front.
        nextList = category.childList.mapTo(ArrayList()) { SidebarCategoryItem(it) }
    }

    /**
     * The route is never null and is keyed by category id. Because navigateName stays null, open
     * always navigates instead of starting an activity.
     */
    override fun route(): RouteMeta =
        NyRouter.build(Bundle().apply { putInt("categoryId", category.id) },
            "com.torlanix.base.router.args.SalePageListFragment")
}

/** A child row shown under an expanded row, opening what [item] opens. */
class SidebarChildItem(val item: SidebarItem, val level: Int = 1) : SidebarItem(CHILD) {
    /**
     * Shares the wrapped row's nextList instance, so a child can itself be expanded.
     */
    init {
        sideBarTitle = item.sideBarTitle
        nextList = item.nextList
    }

    override fun route(): RouteMeta? = item.route()
}

class SidebarPromotionItem(val item: SidebarItem) : SidebarItem(PROMOTION) {
    init {
        sideBarTitle = item.sideBarTitle
    }

    override fun route(): RouteMeta? = item.route()
}

class SidebarEcouponItem(val item: SidebarItem) : SidebarItem(ECOUPON) {
    init {
        sideBarTitle = item.sideBarTitle
    }

    override fun route(): RouteMeta? = item.route()
}

class SidebarDividerItem : SidebarItem(DIVIDER)

class SidebarEmptyItem(titleRes: Int) : SidebarItem(EMPTY) {
    init {
        sideBarTitle = string(titleRes)
    }
}

/** A custom link of the shop's side menu; a tap opens its link in the web content route. */
class SidebarLinkItem(val link: com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo.CustomLink) :
    SidebarItem(LINK) {
    init {
        sideBarTitle = link.title
        // Child links become rows recursively, like categories.
        nextList = link.childList.mapTo(ArrayList()) { SidebarLinkItem(it) }
    }

    /**
     * The route is null when the link has no URL.
     */
    override fun route(): RouteMeta? = link.link?.let {
        router.routes.webViewContentRoute(com.torlanix.base.router.args.WebActivityArgs(extraUrl = it))
    }
}
