/*
 * Loads one coupon's details, collects it for the member, pages through the products it applies
 * to, and shares it through a short link, reporting each step to an optional view. Loading starts
 * at loadCouponDetail: member collection ids are fetched and merged with this coupon's ids, a
 * CouponBundle is fetched, and handleCouponBundle turns it into a Coupon. handleCouponBundle
 * stores that Coupon, picks which detail to show, may collect it automatically, and then shows
 * either the coupon or its categories. The stored coupon and the error flags are shared state that
 * later calls to loadProducts and updateViewState read. Every Rx subscription goes to
 * compositeDisposableHelper.
 */
package coupon.product

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.torlanix.base.config.ECouponConfig
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponHelper
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.GetCouponDetailException
import com.torlanix.R
import app.coupon.type.ECouponType as CouponType
import datetime.SellingStartDate
import dialog.ECouponDialogUtils
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Coupon
import productitem.ECouponProductItem
import app.rx.ResultHandler
import app.share.ShareRequest
import shortlink.ShortLinkRequest
import shortlink.UtmParams
import shortlink.shortLinkCreate

/**
 * couponId and memberId stay fixed for the presenter's lifetime; source is compared with fixed
 * strings to choose the detail layout and to suppress the code notice.
 */
class CouponProductPresenter(
        private val manager: CouponHelper,
        private val compositeDisposableHelper: ResultHandler,
        private val source: String?,
        private val couponId: Long,
        private val memberId: Long,
        private val repo: CouponService) {

    /**
     * Every view call uses a safe call, so updates made while no view is set are dropped.
     */
    var view: CouponProductView? = null
    private var isPending = false
    /**
     * The error flags below are set by loadProducts and loadCouponDetail and combined in
     * updateViewState.
     */
    private var isProductListError = false
    private var isCouponDetailError = false
    /**
     * The PRE_LOAD placeholder lets shouldShowCoupon be read before the first bundle arrives;
     * handleCouponBundle replaces it.
     */
    private var coupon: Coupon = Coupon(Coupon.CouponBuilder().apply {
        status = Coupon.Status.PRE_LOAD
    })
    /**
     * The Job is created on the first triggerShare and is the parent of every share coroutine
     * after that.
     */
    private val job = lazy { Job() }

    /**
     * This decides whether handleCouponBundle and loadProducts show the coupon itself or fall back
     * to categories and products.
     */
    private val shouldShowCoupon: Boolean
        get() = coupon.isAvailable && !coupon.isExpired

    fun collectCoupon(coupon: Coupon) {
        view?.showCollectProgress()
        // A coupon type with no dialog config falls back to ECOUPON.
        var config = ECouponDialogUtils.getECouponConfig(coupon.type)
        if (config == null) {
            config = ECouponConfig.ECOUPON
        }
        // The presenter's couponId is collected; the argument only supplies isLimited and the
        // type.
        val d = repo.collectCouponFlow(couponId, coupon.isLimited, config)
                .flatMapSingle { s ->

                    if ("" != s) {
                        view?.showCollectMessage(s)
                    }

                    // After collecting, the ids are fetched again so the rebuilt bundle reflects
                    // the new collection state.
                    repo.singleMemberCollectionIds()
                            .flatMap(this::fetchCouponsByCollection)
                }
                .subscribe({ bundle ->
                    handleCouponBundle(bundle, false, false)

                    view?.onCollectSucceed()
                    view?.hideCollectLoading()

                    view?.hideProgress()

                }, { error ->
                    if (error is CollectCouponException) {
                        view?.showCollectError(error)
                    }
                    view?.hideCollectLoading()

                    view?.hideProgress()

                })

        compositeDisposableHelper.add(d)
    }

    /**
     * Joins the given ids with this coupon's member ids without removing duplicates, e.g. ["a"]
     * plus ["a","b"] gives ["a","a","b"], then fetches the bundle for that list.
     */
    private fun fetchCouponsByCollection(collectedIds: List<String>): Single<CouponBundle> {
        return repo.getMemberCollectionIds(couponId, memberId)
                .flatMap { formCollectedIds ->
                    val collections = ArrayList(collectedIds)
                    collections.addAll(formCollectedIds)
                    repo.singleCouponBundle(collections, source)
                }
    }

    /**
     * Shows the error state when any of the loads failed, otherwise the normal state.
     */
    @VisibleForTesting
    fun updateViewState() {
        when {
            // Any one flag being true is enough to show the error state.
            isCouponDetailError || isPending || isProductListError -> view?.showError()
            else -> view?.showNoCoupon()
        }
    }

    fun loadCouponDetail(isFromCache: Boolean) {
        view?.showLoading()

        val loadMemberCollectObservable = repo.singleMemberCollectionIds()
                .flatMap { memberCollectionIds ->
                    view?.showMemberCollections(memberCollectionIds)
                    fetchCouponsByCollection(memberCollectionIds)
                }

        val subscription = loadMemberCollectObservable
                .subscribe({ bundle ->

                    isCouponDetailError = false
                    // The error flag is cleared before handling the bundle; true for
                    // isNeedShowCouponInfo allows the category fallback.
                    updateViewState()
                    handleCouponBundle(bundle, true, isFromCache)

                }, { error ->
                    when {
                        // An empty detail counts as success and shows the empty state instead of
                        // an error.
                        error is GetCouponDetailException && error.type == GetCouponDetailException.Type.EMPTY -> {
                            isCouponDetailError = false
                            updateViewState()
                            view?.showCouponDetailEmpty()
                        }
                        // A message error shows the server text but leaves the flags and view
                        // state untouched.
                        error is GetCouponDetailException && error.type == GetCouponDetailException.Type.MESSAGE -> view?.showDetailErrorMessage(error.errorMessage)
                        else -> {
                            isCouponDetailError = true
                            updateViewState()
                        }
                    }
                    // Progress is hidden on every error branch.
                    view?.hideProgress()
                })

        compositeDisposableHelper.add(subscription)
    }

    private fun handleCouponBundle(bundle: CouponBundle,
                                   isNeedShowCouponInfo: Boolean,
                                   isFromCache: Boolean) {
        val memberStatus = bundle.eCouponMemberECouponStatusList;
        val couponDetail = bundle.eCouponDetail;
        val formCollectedIds = bundle.memberCollectionIds

        // The current time is passed to createCoupon together with the detail, member status and
        // ids.
        val coupon = manager.createCoupon(couponDetail, memberStatus, Date(), source, null, null, formCollectedIds)

        if ("gift".equals(coupon.type, ignoreCase = true)) {
            view?.showGiftInfo(coupon.giftId)
        }

        // The coupon is stored here, before shouldShowCoupon reads it further down.
        this@CouponProductPresenter.coupon = coupon

        view?.showCoupon(coupon)

        // The code notice appears only for unused coupons whose code is not special and is an
        // ecoupon, CODE-type or custom code, unless the screen was opened from the shopping cart.
        if (!CouponHelper.isSpecialCode(coupon.code) && !coupon.isUsed) {
            val code = coupon.code
            if ((CouponHelper.isEcouponCode(code) || code.lowercase() == CouponType.CODE.getTypeDef() || CouponHelper.isCustomCode(code))
                    && !"arg_from_shopping_cart_ecoupon".equals(source)) {

                view?.showCodeNotice()
            }
        }

        // Cart and point-exchange entry points get the cart variant of the detail.
        if ("arg_from_shopping_cart_ecoupon" == source ||
                "arg_from_point_exchange" == source) {
            view?.showCartEcouponDetail()
        } else {
            view?.showCouponDetail(coupon)
        }

        // try download coupon
        if (isFromCache) {

            // && binds tighter than ||: an unlimited coupon needs collecting unless it is
            // COLLECTED; a limited one needs it unless it is BEFORE_USE_TIME, AFTER_COLLECT_TIME
            // or COLLECTED. For example, limited with BEFORE_USE_TIME gives false.
            val needCollect = coupon.status != Coupon.Status.COLLECTED && !coupon.isLimited ||
                    coupon.isLimited && coupon.status != Coupon.Status.BEFORE_USE_TIME &&
                    coupon.status != Coupon.Status.AFTER_COLLECT_TIME && coupon.status != Coupon.Status.COLLECTED

            if (needCollect) {
                // On the first such download of a limited coupon, the flag is cleared and the
                // method returns, so nothing below runs, including showCouponInfo and the category
                // load.
                if (coupon.isLimited && repo.isFirstDownloadCanAutoDraw) {
                    repo.setIsFirstDownloadCanAutoDraw(false)
                    return
                }
                collectCoupon(coupon);
            }
        }

        // If neither branch runs, nothing further is shown and progress is not hidden here.
        if (shouldShowCoupon) {
            view?.showCouponInfo(coupon)
            view?.showCollectAvailable()
            view?.hideProgress()
        } else if (isNeedShowCouponInfo) {
            view?.showLoading()
            // The category ids drive a collections request; from(categories) pairs the result with
            // its categories, giving it.bundle and it.from.
            val subscription = repo.getProductCategoryCollection(couponId)
                    .flatMap { categories ->
                        repo
                                .getCollections(categories.map { it.categoryId })
                                .from(categories)
                                .getAll()
                    }
                    .subscribe({
                        this@CouponProductPresenter.view?.showCategories(it.bundle, it.from)
                    }, {
                        // A category failure shows a load error without touching the error flags.
                        view?.showLoadCouponError()
                    })
            compositeDisposableHelper.add(subscription)
        }
    }

    fun loadProducts(categoryId: Int, pageIndex: Int, pageSize: Int, shouldShowFilterPage: Boolean) {
        view?.showLoading()
        val subscription = this@CouponProductPresenter.repo.getProductsCollection(couponId, categoryId, pageIndex, pageSize)
                .subscribe({ productList ->
                    val products = productList?.productList?.map { product ->
                        ECouponProductItem(
                                product.salePageId,
                                product.title,
                                product.price,
                                false,
                                product.picList,
                                product.picUrl,
                                product.suggestPrice,
                                product.isSoldOut,
                                SellingStartDate(product.sellingStartDateTime),
                                product.soldOutActionType,
                                product.priceDisplayType ?: PriceDisplayType.Price,
                                product.pairsPrice ?: BigDecimal.ZERO,
                                product.pairsPoints?.toInt() ?: 0,
                                product.displayTags ?: emptyList(),
                                product.promotionPriceList?.map { PricePromotion.from(it) } ?: emptyList(),
                                product.isRestricted,
                                SellingStartDate(product.listingStartDateTime),
                                isShowSellingStartDateTime = product.isShowSellingStartDateTime,
                                isEnableMarketingText = product.enableIsComingSoon,
                                metaFields = MetaFieldModel(product.metafields ?: emptyMap<String, Any>())
                        )
                    } ?: emptyList()

                    // For example, an empty page with shouldShowFilterPage false shows the coupon
                    // info instead of products.
                    if ((products.isNotEmpty() || shouldShowFilterPage) && !shouldShowCoupon) {
                        this@CouponProductPresenter.view?.showProducts(products, shouldShowFilterPage)
                    } else {
                        view?.showCouponInfo(coupon)
                    }
                    // The total falls back to 0 when the response is null.
                    view?.showTotalCount(productList?.totalCount ?: 0)
                    isProductListError = false
                    updateViewState()

                    view?.hideProgress()

                }, {
                    // A failed page sets the product error flag, so updateViewState shows the
                    // error state.
                    isProductListError = true
                    updateViewState()
                    view?.hideProgress()

                })
        compositeDisposableHelper.add(subscription)
    }

    /**
     * The couponId parameter shadows the field and is used only in the campaign tag. The short
     * link is built on IO, and the share happens on Main.
     */
    fun triggerShare(context: Context, description: String, link: String, couponId: Long) {
        view?.showShareProgress()
        CoroutineScope(job.value + Dispatchers.IO).launch {
            try {
                val request = ShortLinkRequest(
                        longLink = link,
                        utmParams = UtmParams(
                                utmSource = context.getString(R.string.fa_utm_app_sharing),
                                utmMedium = context.getString(R.string.fa_utm_cpc),
                                utmCampaign = "${context.getString(R.string.fa_coupon_detail)}[-$couponId]"))
                // If this call or the share throws, the catch below handles it.
                val shortLink = shortLinkCreate(request)
                withContext(Dispatchers.Main) {
                    view?.onShareStart()
                    ShareRequest.ShareRequestBuilder().run {
                        this.description = description
                        this.link = shortLink
                        build()
                    }.also {
                        it.share(context)
                    }
                }

            } catch (ex: Exception) {
                // sharing is skipped when the short link or share fails
                withContext(Dispatchers.Main) {
                    // onShareStart is still called, so the view gets the same callback whether or
                    // not a share was sent.
                    view?.onShareStart()
                }
            }
        }
    }

    /**
     * Carries the coupon detail, the member's status list and the merged collection ids from
     * fetchCouponsByCollection into handleCouponBundle.
     */
    class CouponBundle(val eCouponDetail: ECouponDetail, val eCouponMemberECouponStatusList: ECouponMemberECouponStatusList, val memberCollectionIds: List<String>)
}
