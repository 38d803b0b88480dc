/*
 * Implements CouponProductView as a scroll view built in code: the presenter pushes state in
 * through the show and on methods, and the buttons call back into the presenter to collect, page
 * through products and share. Category and page state is shared between the methods.
 * showCategories picks a category, loadPage records the page asked for, and showProducts reads
 * that page to decide whether to replace or append, then marks it as shown. The presenter must be
 * assigned before any button is tapped or any method that calls it runs.
 */
package com.torlanix.module.coupon.ui.product

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import app.login.LoginStatus
import app.share.LinkCreator
import app.share.LinkType
import com.torlanix.R
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.data.model.category.Category
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.nineyirouter.NyRouter
import coupon.product.CouponProductPresenter
import coupon.product.CouponProductView
import model.Coupon
import productitem.ECouponProductItem
import java.text.DateFormat
import java.util.Date

/**
 * A coupon's products, drawn by its [presenter]: the coupon (name, detail, its collect button while
 * the member can collect it), then the categories of its products with their counts, and the
 * products of the chosen category in pages ("More" loads the next page); the coupon is shared as a
 * short link.
 */
class CouponProductLayout(context: Context) : ScrollView(context), CouponProductView {
    /**
     * Reading this before it is assigned throws, and the click listeners, onCollectSucceed and the
     * category loading all read it.
     */
    lateinit var presenter: CouponProductPresenter

    val progress = ProgressBar(context)
    val statusView = TextView(context)
    val couponView = TextView(context)
    val detailView = TextView(context)
    val giftView = TextView(context)
    val noticeView = TextView(context).apply { setText(R.string.coupon_product_code_notice) }
    val infoView = TextView(context)
    val collectButton = Button(context).apply { setText(R.string.coupon_collect) }
    val categoriesView = LinearLayout(context)
    val totalView = TextView(context)
    val productsView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val moreButton = Button(context).apply { setText(R.string.coupon_product_more) }
    val shareButton = Button(context).apply { setText(R.string.coupon_product_share) }

    /**
     * Set only by showCoupon; until then collect and share taps do nothing.
     */
    private var coupon: Coupon? = null
    /** The member's collected coupon ids, as the presenter last gave them. */
    var memberCollections: List<String> = emptyList()
        private set
    /**
     * The category whose products are paged; it is 0 when showCategories got an empty list.
     */
    private var categoryId = 0
    /** The page last shown, and the page asked for. */
    private var pageIndex = 0
    /**
     * loadPage sets this before asking the presenter, and showProducts copies it into pageIndex,
     * so More asks for the page after the last one shown.
     */
    private var requestedPage = 0

    init {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        listOf(progress, statusView, couponView, detailView, giftView, noticeView, infoView, collectButton, categoriesView,
            totalView, productsView, moreButton, shareButton).forEach { content.addView(it) }
        // These start hidden. Status appears on an error or empty result, and gift, notice, info
        // and collect appear when their show methods run. More appears when showTotalCount finds
        // more products than rows.
        listOf(statusView, giftView, noticeView, infoView, collectButton, moreButton).forEach { it.visibility = View.GONE }
        addView(content)
        collectButton.setOnClickListener { coupon?.let { c -> asMember { presenter.collectCoupon(c) } } }
        // Next page of the current category: with pageIndex 1 this asks for page 2, products 41 to
        // 60 at PAGE_SIZE 20.
        moreButton.setOnClickListener { loadPage(pageIndex + 1) }
        shareButton.setOnClickListener {
            val couponId = coupon?.eCouponId ?: return@setOnClickListener
            // The link is built from the id's decimal text, and the presenter gets it with the
            // name, which is empty when null.
            val link = LinkCreator().createLink(LinkType.Coupon, couponId.toString())
            presenter.triggerShare(context, coupon?.name.orEmpty(), link, couponId)
        }
    }

    /**
     * Every status message goes through here, and showNoCoupon is the only call that hides the
     * view again.
     */
    private fun showStatus(text: CharSequence?) {
        statusView.text = text
        statusView.visibility = View.VISIBLE
    }

    override fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showError() = showStatus(context.getString(R.string.coupon_detail_error))

    override fun showNoCoupon() {
        statusView.visibility = View.GONE
    }

    override fun showCouponDetailEmpty() = showStatus(context.getString(R.string.coupon_list_empty))

    /**
     * A null message leaves the status view visible and blank.
     */
    override fun showDetailErrorMessage(message: String?) = showStatus(message)

    override fun showLoadCouponError() = showStatus(context.getString(R.string.coupon_detail_error))

    override fun showMemberCollections(collectionIds: List<String>) {
        memberCollections = collectionIds
    }

    override fun showCoupon(coupon: Coupon) {
        this.coupon = coupon
        couponView.text = coupon.name
    }

    override fun showCouponDetail(coupon: Coupon) {
        detailView.visibility = View.VISIBLE
        // listOfNotNull drops a null description, leaving only the end-date line. The end date is
        // read by Date as epoch milliseconds and formatted in the device's default locale.
        detailView.text = listOfNotNull(
            coupon.description,
            context.getString(R.string.coupon_detail_ends, DateFormat.getDateInstance().format(Date(coupon.endDateTime.timeLong))),
        ).joinToString("\n")
    }

    override fun showCartEcouponDetail() {
        detailView.visibility = View.GONE
    }

    override fun showCouponInfo(coupon: Coupon) {
        // A null discountPrice leaves the text empty; toPlainString avoids exponent form, so 1E+2
        // shows as 100.
        infoView.text = coupon.discountPrice?.toPlainString()
        infoView.visibility = View.VISIBLE
    }

    override fun showGiftInfo(giftId: Long?) {
        // A null gift id is shown as 0.
        giftView.text = context.getString(R.string.coupon_product_gift, giftId ?: 0L)
        giftView.visibility = View.VISIBLE
    }

    override fun showCodeNotice() {
        noticeView.visibility = View.VISIBLE
    }

    override fun showCollectAvailable() {
        collectButton.visibility = View.VISIBLE
    }

    override fun showCollectProgress() {
        // Only hideCollectLoading enables it again.
        collectButton.isEnabled = false
    }

    override fun showCollectMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showCollectError(error: CollectCouponException) {
        // Falls back to the generic failure text when the exception has no message.
        Toast.makeText(context, error.errorMessage ?: context.getString(R.string.ecoupon_get_fail_title), Toast.LENGTH_SHORT).show()
    }

    override fun hideCollectLoading() {
        collectButton.isEnabled = true
    }

    /** The coupon is the member's now: its products are loaded. */
    override fun onCollectSucceed() {
        collectButton.visibility = View.GONE
        // Reloads with false where the first load passes true; the collect button stays hidden,
        // since only showCollectAvailable shows it.
        presenter.loadCouponDetail(false)
    }

    override fun showCategories(counts: Map<Int, Int>, categories: List<Category>) {
        infoView.visibility = View.GONE
        // Old buttons are removed so that a repeated call does not duplicate the categories.
        categoriesView.removeAllViews()
        categories.forEach { category ->
            categoriesView.addView(Button(context).apply {
                // A category missing from counts shows 0 products.
                text = context.getString(R.string.coupon_product_category, category.title, counts[category.id] ?: 0)
                setOnClickListener { loadCategory(category.id) }
            })
        }
        // Loads the first category right away, so products appear without a tap; an empty list
        // loads category 0.
        loadCategory(categories.firstOrNull()?.id ?: 0)
    }

    private fun loadCategory(id: Int) {
        categoryId = id
        // A new category always starts at page 0, which clears the shown products when its answer
        // arrives.
        loadPage(0)
    }

    private fun loadPage(page: Int) {
        requestedPage = page
        presenter.loadProducts(categoryId, page, PAGE_SIZE, false)
    }

    override fun showProducts(products: List<ECouponProductItem>, shouldShowFilterPage: Boolean) {
        infoView.visibility = View.GONE
        // The first page takes the place of what was shown; a later page is added below it.
        if (requestedPage == 0) {
            productsView.removeAllViews()
        }
        products.forEach { product ->
            productsView.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = product.title })
                addView(TextView(context).apply { text = product.price?.toPlainString() })
            })
        }
        // Recorded only when an answer arrives, so More after an unanswered request asks for the
        // same page again.
        pageIndex = requestedPage
    }

    override fun showTotalCount(totalCount: Int) {
        totalView.text = context.getString(R.string.coupon_product_count, totalCount)
        // Compares rows shown with the total: 40 rows of 45 keep More visible, and 45 rows hide
        // it.
        moreButton.visibility = if (productsView.childCount < totalCount) View.VISIBLE else View.GONE
    }

    override fun showShareProgress() {
        // Stays disabled, ignoring taps, until the presenter calls onShareStart.
        shareButton.isEnabled = false
    }

    override fun onShareStart() {
        shareButton.isEnabled = true
    }

    /** Collecting is a member's: with no member signed in, sign-in opens instead. */
    private fun asMember(action: () -> Unit) {
        if (!LoginStatus.isLoggedIn()) {
            // The collect action is not passed to the router, so it does not run after signing in.
            NyRouter.build(LoginInterceptor.LOGIN_ROUTE).navigate(context, null)
            return
        }
        action()
    }

    companion object {
        /**
         * Products asked for on each page.
         */
        const val PAGE_SIZE = 20
    }
}
