/*
 * Shows the shop home as one RecyclerView on a six-span grid. The base class loads the data, and
 * onShopHomeLoaded swaps it into the adapter and rebuilds the section marks that SectionDecoration
 * draws. The view is set up first and loadShopHome is called last, so the adapter and decorations
 * exist when the items arrive.
 */
package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ItemAnimationState
import app.shophome.items.ShopHomeItem
import com.torlanix.R
import com.torlanix.layout.HomeTemplateAdapter
import com.torlanix.layout.SectionDecoration
import com.torlanix.layout.TemplateItemDecoration
import com.torlanix.shopapp.theme.AbsShopHomeDataDroidFragmentV2

/**
 * The home page: the shop home's templates as one list, three-column products three a row and
 * two-column ads and sale pages two a row.
 */
class ShopMainFragmentV2 : AbsShopHomeDataDroidFragmentV2() {
    @JvmField
    val adapter = HomeTemplateAdapter()

    private val sectionDecoration = SectionDecoration()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shop_main_v2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.requireViewById<RecyclerView>(R.id.shop_home_recycler_view)
        // An empty list lets the adapter report zero rows until the home arrives.
        adapter.items = ArrayList()
        adapter.activity = requireActivity()
        adapter.animationState = ItemAnimationState(recyclerView)
        // With six spans, ITEM_C takes 2 (three a row), ITEM_D and PRODUCT take 3 (two a row), and
        // every other type fills the whole row.
        recyclerView.layoutManager = GridLayoutManager(context, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                    ShopHomeItem.VIEWTYPE_ITEM_C -> 2
                    ShopHomeItem.VIEWTYPE_ITEM_D, ShopHomeItem.VIEWTYPE_PRODUCT -> 3
                    else -> 6
                }
            }
        }
        recyclerView.addItemDecoration(TemplateItemDecoration())
        recyclerView.addItemDecoration(sectionDecoration)
        recyclerView.adapter = adapter
        loadShopHome()
    }

    override fun onShopHomeLoaded(items: ArrayList<ShopHomeItem<*, *>>) {
        adapter.items = items
        // Sections are rebuilt before notifyDataSetChanged so the redraw reads marks that match
        // the new items.
        markSections(items)
        adapter.notifyDataSetChanged()
    }

    /** Marks each run of theme (1005, 1006) and hotspot (1007, 1008) items as a section. */
    private fun markSections(items: List<ShopHomeItem<*, *>>) {
        // Clearing drops the marks of a previous load.
        sectionDecoration.spanTypes.clear()
        fun group(type: Int) = when (type) {
            ShopHomeItem.VIEWTYPE_ITEM_B, ShopHomeItem.VIEWTYPE_ITEM_C -> 1
            ShopHomeItem.VIEWTYPE_ITEM_D, ShopHomeItem.VIEWTYPE_ITEM_E -> 2
            else -> 0
        }
        var start = 0
        while (start < items.size) {
            val g = group(items[start].viewType)
            var end = start
            // Group 0 items never extend a run. E.g. types X, B, C, B, D, E, X give groups
            // 0,1,1,1,2,2,0: one section from 1 to 3 and one from 4 to 5, and the X items get
            // none.
            while (end + 1 < items.size && g != 0 && group(items[end + 1].viewType) == g) end++
            if (g != 0) {
                val pair = sectionDecoration.SpanPair()
                pair.first.type = items[start].viewType
                pair.first.position = start
                pair.second.type = items[end].viewType
                pair.second.position = end
                sectionDecoration.assignSpans(pair)
            }
            start = end + 1
        }
    }
}
