/*
 * Shows one promotion and its basket. onCreateView builds every view in code. onViewCreated sets
 * up the BasketLayout with the promotion id, the shop and whether the screen came from the cart,
 * wires the basket's callbacks and tab selection, then asks PromoteDetailPresenter to load.
 * showDetail fills the title, the tabs and the gift rules and keeps the group map, and selecting a
 * tab lists that group's sale pages. cartController() wraps the basket so that a sale page's lines
 * can be removed from it.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import analytics.Analytics
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.module.promotion.ui.basket.view.BasketLayout
import giftrule.GiftRuleItem
import promotelist.ListItem
import promotion.PromotionStrings
import promotion.detail.PromoteDetailPresenter
import viewutils.ViewUtils

/**
 * The promotion detail in its plainest form: the engine detail's title and rules, its groups as
 * tabs with their sale pages, its gift rules, and the first commit's BasketLayout below.
 */
class PromoteDetailFragment : Fragment() {
    private val presenter = PromoteDetailPresenter(this)
    /**
     * Maps a tag id to that tag's groups. It stays empty until showDetail runs, so before then
     * showGroup and the favourite lookup find nothing.
     */
    private var groups: Map<String?, ArrayList<PromotionEngineGroup?>?> = emptyMap()
    lateinit var basket: BasketLayout
    lateinit var tabs: TabLayout
    lateinit var salePages: LinearLayout
    private lateinit var title: TextView
    private lateinit var rules: LinearLayout
    private lateinit var progress: ProgressBar

    /**
     * Read from the arguments on each access; a missing key gives 0, as Bundle.getInt does.
     */
    val promotionId: Int
        get() = requireArguments().getInt("promotionId")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        title = TextView(context)
        tabs = TabLayout(context)
        salePages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        rules = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        progress = ProgressBar(context)
        basket = BasketLayout(context, null)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progress)
            addView(title)
            addView(tabs)
            // Only the scroll area has weight 1 with zero height, so it takes whatever height the
            // progress bar, title, tabs and basket leave.
            addView(ScrollView(context).apply {
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(salePages)
                    addView(rules)
                })
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(basket)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fromShoppingCart flag is false when the key is absent from the arguments.
        basket.init(requireActivity(), promotionId, AppConfig.getShopId(), requireArguments().getBoolean("fromShoppingCart"))
        basket.setOnBasketItemClickListener(object : BasketLayout.OnBasketItemClickListener {
            // This screen's rows carry no in-basket mark, so a submitted sale page changes nothing here.
            override fun onSalePageSubmitted(salePageId: Long) = Unit

            override fun onBasketAction(action: String) {
                Analytics.getInstance().trackEvent("PromotionDetail", action, promotionId.toString())
            }

            override fun setVisibilityProductListProgressView() {
                progress.visibility = View.VISIBLE
            }

            override fun onCheckBasketFinished() {
                progress.visibility = View.GONE
            }
        })
        // A sale page can sit in groups of several tags, and the key of every tag that has a group
        // listing it is sent with the move. For example, if tags A and B each list sale page 5 and
        // tag C does not, moving a line of page 5 sends the groups for A and B.
        basket.adapter.onMoveToFav = { line ->
            val related = groups.filterValues { list -> list.orEmpty().any { g -> g?.salePageList.orEmpty().any { it.salePageId == line.salePageId } } }
            progress.visibility = View.VISIBLE
            presenter.moveItemToFavAndRemoveFromBasket(line.salePageId, promotionId.toLong(), related.keys.map { RelatedItemGroupEntity(it) }, 0)
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tag is the tagId that showDetail set on the tab, possibly null, and it is used
            // as the key into the group map.
            override fun onTabSelected(tab: TabLayout.Tab) = showGroup(tab.tag as String?)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        presenter.load(promotionId)
    }

    fun showDetail(detail: PromotionEngineDetail, groupMap: Map<String?, ArrayList<PromotionEngineGroup?>?>, giftRules: List<GiftRuleItem>) {
        // A null title or description is dropped. The text is one line when only one of them is
        // present and empty when both are null.
        title.text = listOfNotNull(detail.title, detail.description).joinToString("\n")
        // The map is stored before any tab is added, because adding the first tab to an empty
        // TabLayout selects it, which calls showGroup at once.
        groups = groupMap
        detail.groupTagIdList.orEmpty().forEach { tabs.addTab(tabs.newTab().setText(it.title).setTag(it.tagId)) }
        giftRules.forEach { rule -> rules.addView(TextView(context).apply { text = rule.reachThreshold + " " + rule.itemInfo }) }
    }

    /** The sale pages of the tab's group, each with its add-to-basket button. */
    fun showGroup(tagId: String?) {
        // The last group's rows are cleared first. An unknown or null tag, a null group list, null
        // groups and null sale page lists all add nothing.
        salePages.removeAllViews()
        groups[tagId].orEmpty().filterNotNull().flatMap { it.salePageList.orEmpty() }.forEach { page ->
            salePages.addView(TextView(context).apply { text = page.title + " " + ViewUtils.formatPrice(page.price) })
            salePages.addView(Button(context).apply {
                setText(PromotionStrings.btn_label_sku_add_to_promote_detail_basket)
                // Each button captures its own page, so a tap adds that page to this promotion's
                // basket through the presenter.
                setOnClickListener { presenter.addToBasket(promotionId, ListItem(page)) }
            })
        }
    }

    fun showMessage(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun hideLoading() {
        progress.visibility = View.GONE
    }

    /**
     * Makes a new controller on each call, over the same basket.
     */
    fun cartController(): BasketCartController = BasketCartController(basket)

    fun onMovedToFavorite(salePageId: Long) {
        showMessage(getString(com.torlanix.R.string.promote_moved_to_fav, salePageId.toString()))
    }
}

/** The promotion's basket as the detail changes it. */
class BasketCartController(private val basket: BasketLayout) {
    /** Takes every basket line of the sale page out, last row first so that the rows before keep their places. */
    fun removeFromCart(groups: List<RelatedItemGroupEntity>, salePageId: Long, promotionId: Long, mode: Int) {
        // withIndex pairs each line with its position before the list is reversed, so every index
        // is the line's original place. For lines [p5, p7, p5], removing p5 takes out index 2 and
        // then index 0.
        BasketLayout.getBasketItemsFrom(basket).withIndex().reversed()
            .filter { it.value.salePageId == salePageId }
            .forEach { basket.removeItem(it.index, salePageId, it.value.saleProductSKUId) }
    }
}
