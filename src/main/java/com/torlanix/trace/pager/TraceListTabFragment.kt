/*
 * Shows the member's favourites in a RecyclerView of product cards. Each list the favourites flow
 * emits is first registered with the fragment's ProductCardViewModel, one ItemInfo per item, and
 * then handed to the adapter, which binds a ProductItemBinder to every card it shows. A tap on a
 * row opens that product's page.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productcard.ProductItemBinder
import cardviewmodel.ProductCardViewModel
import cardviewmodel.ProductViewModelFactory
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.productcard.view.ProductCardListView
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import productinfo.ItemInfo
import repository.ViewModelStoreHolder
import router.routes.productPageRoute
import trace.FavoriteListFlow
import trace.TraceItemViewHolder
import w8.TraceItem
import java.math.BigDecimal

/**
 * The favourites tab (route TraceListTabFragment): the member's favourites from the server
 * ([FavoriteListFlow]), each on a product card ([TraceItemViewHolder], [ProductItemBinder]) with
 * its favourite and add-to-cart buttons; a tap opens the product page.
 */
class TraceListTabFragment : Fragment() {
    /**
     * Created on first use, which is the first collected list, and scoped to this fragment through
     * ViewModelProvider.
     */
    val cards: ProductCardViewModel by lazy {
        ViewModelProvider(this, ProductViewModelFactory(requireContext(), ViewModelStoreHolder()))[ProductCardViewModel::class.java]
    }
    private val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            id = R.id.trace_list
            layoutManager = LinearLayoutManager(context)
            adapter = this@TraceListTabFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so the query stops with the view; a null
            // emission is skipped and the adapter keeps its last list.
            FavoriteListFlow(TorlaNixApiClient.apolloQuery(FavoriteListQuery(AppConfig.getShopId())).asFlow()).collect { list ->
                val items = list ?: return@collect
                // Each item is put under its traceId, or 0 when it has none, before the adapter
                // redraws.
                items.forEach { cards.putItem(it.traceId ?: 0, itemInfo(it)) }
                adapter.submit(items)
            }
        }
    }

    /**
     * Every item is marked favourite and starts with no cart count; a missing title becomes empty
     * and a missing price zero.
     */
    private fun itemInfo(item: TraceItem) = ItemInfo(
        item.traceId ?: 0, item.title.orEmpty(), item.price ?: BigDecimal.ZERO, item.suggestPrice,
        item.picUrl, item.isSoldOut, isFavorite = true, cartCount = 0,
    )

    private inner class Adapter : RecyclerView.Adapter<TraceItemViewHolder>() {
        private var items: List<TraceItem> = emptyList()
        // One binder per view holder, replaced on every bind.
        private val binders = mutableMapOf<TraceItemViewHolder, ProductItemBinder>()

        fun submit(list: List<TraceItem>) {
            items = list
            // Each new list redraws every row.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TraceItemViewHolder {
            // Each row wraps a ProductCardListView with the id trace_product_card.
            val row = FrameLayout(parent.context).apply {
                addView(ProductCardListView(parent.context).apply { id = R.id.trace_product_card })
            }
            // The row tap opens the product page for the trace id the holder reports.
            return TraceItemViewHolder(row, { _, traceId ->
                productPageRoute(ProductPageActivityArgs(traceId)).navigate(requireContext(), null)
            }, this@TraceListTabFragment, viewLifecycleOwner)
        }

        override fun onBindViewHolder(holder: TraceItemViewHolder, position: Int) {
            val item = items[position]
            // A recycled holder's old binder is disposed first, so it stops updating a card that
            // now shows another product.
            binders.remove(holder)?.dispose()
            val binder = ProductItemBinder(requireContext(), holder.productCardView)
            binder.bind(this@TraceListTabFragment, viewLifecycleOwner, item.traceId ?: 0)
            binders[holder] = binder
            // The row's own tap (the product page) replaces the card's.
            holder.bind(item)
        }
    }
}
