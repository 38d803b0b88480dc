/*
 * Builds its screen in code (title, sort and category buttons, a scrolling category menu and a
 * pull-to-refresh list) and drives it from a SalePageListViewModel that it creates and keeps
 * itself. onViewCreated hands that view model the view's coroutine scope, then collects its pages
 * and title. The adapter registers each row with the cards' view model and asks for the next page
 * when the last row binds. Sorting, pull to refresh and the first load go through
 * SalePageRefreshTask; a load more calls fetchSalePageList directly with the current order and
 * filter.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import catalog.query.SalePageListQuery
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import androidx.lifecycle.ViewModelProvider
import cardviewmodel.ProductCardViewModel
import cardviewmodel.ProductViewModelFactory
import com.torlanix.productcard.view.ProductCardListView
import kotlinx.coroutines.launch
import repository.ViewModelStoreHolder
import productinfo.ItemInfo
import salepage.list.CategoryBottomSheetLambda
import salepage.list.CategorySelectedLambda
import salepage.list.SalePageProductClickListener
import salepage.list.SalePageRefreshTask
import salepage.list.SortOrderType

/**
 * Route target: a category's sale pages (args categoryId, categoryName) from the server, with the
 * sort sheet of [SortOrderType], pull to refresh ([SalePageRefreshTask]), the next page loaded when
 * the last row shows, the category sheet and menu, and each product on a product card (favourite, add to cart; a
 * tap opens the product page).
 */
class SalePageListFragment : Fragment() {
    val categoryId: Int
        get() = arguments?.getInt(ARG_CATEGORY_ID) ?: 0
    val categoryName: String?
        get() = arguments?.getString(ARG_CATEGORY_NAME)
    /**
     * A plain object held by the fragment, not an AndroidX ViewModel, so it outlives a view
     * rebuilt from the back stack but not a recreated fragment. A shop id of 0, or none, falls
     * back to AppConfig's shop.
     */
    val viewModel by lazy {
        SalePageListViewModel(arguments?.getInt(ARG_SHOP_ID)?.takeIf { it != 0 } ?: AppConfig.getShopId(), categoryId).apply {
            orderBy = arguments?.getString(ARG_ORDER_BY)
            filter = arguments?.getString(ARG_FILTER)
            // The sort button's first label comes from selectedOrder, which is derived here from
            // the orderBy argument.
            selectedOrder = SortOrderType.getByOrderType(orderBy)
        }
    }
    val categoryMenuItems
        get() = viewModel.categoryMenuItems
    val orderTypes: List<SortOrderType> = SortOrderType.values().toList()
    /**
     * view?. skips the label change when no view exists, but the order still changes and the
     * refresh still starts.
     */
    val orderSelectedListener: (SortOrderType) -> Unit = { type ->
        viewModel.selectedOrder = type
        viewModel.orderBy = type.orderType
        view?.findViewById<Button>(R.id.salepage_list_sort)?.setText(type.resourceId)
        SalePageRefreshTask(this).refresh()
    }
    /** The cards' items (by sale page id): favourite and add to cart of each row. */
    val cards: ProductCardViewModel by lazy {
        // Scoped to this fragment, so every card in the list shares the one instance that submit
        // fills by sale page id.
        ViewModelProvider(this, ProductViewModelFactory(requireContext(), ViewModelStoreHolder()))[ProductCardViewModel::class.java]
    }
    private val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = TextView(context).apply { id = R.id.salepage_list_title; text = categoryName }
        val sort = Button(context).apply {
            id = R.id.salepage_list_sort
            setText(viewModel.selectedOrder?.resourceId ?: R.string.search_order_c)
            setOnClickListener { showOrderSheet() }
        }
        val category = Button(context).apply {
            id = R.id.salepage_list_category
            setText(R.string.salepage_list_category)
            setOnClickListener { CategoryBottomSheetLambda(this@SalePageListFragment).invoke(categoryId) }
        }
        val menu = LinearLayout(context).apply { id = R.id.salepage_list_category_menu }
        val list = RecyclerView(context).apply {
            id = R.id.salepage_list
            layoutManager = LinearLayoutManager(context)
            adapter = this@SalePageListFragment.adapter
        }
        val refresh = SwipeRefreshLayout(context).apply {
            id = R.id.salepage_list_refresh
            addView(list)
            setOnRefreshListener { SalePageRefreshTask(this@SalePageListFragment).refresh() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(sort)
            addView(category)
            addView(HorizontalScrollView(context).apply { addView(menu) })
            // Height 0 with weight 1 gives the refreshable list all the height the header views
            // leave.
            addView(refresh, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // loadMore launches in this scope, and onDestroyView clears it, so a load asked for after
        // the view is gone never starts.
        viewModel.coroutineScope = viewLifecycleOwner.lifecycleScope
        val refresh = view.requireViewById<SwipeRefreshLayout>(R.id.salepage_list_refresh)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.salePages.collect {
                // StateFlow hands over its current list at once, so a view rebuilt from the back
                // stack shows the kept pages. Any emission ends the refresh spinner.
                refresh.isRefreshing = false
                adapter.submit(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A null title keeps the categoryName from the arguments.
            viewModel.title.collect { name -> if (name != null) view.requireViewById<TextView>(R.id.salepage_list_title).text = name }
        }
        // The category menu: the shop's categories; a tap opens that category's list.
        categoryMenuItems.observe(viewLifecycleOwner) { items ->
            val menu = view.requireViewById<LinearLayout>(R.id.salepage_list_category_menu)
            // The menu is rebuilt whole on each emission, so a later page carrying the categories
            // again adds no duplicate entries.
            menu.removeAllViews()
            items.forEach { item ->
                menu.addView(TextView(menu.context).apply {
                    text = item.name
                    setPadding(16, 8, 16, 8)
                    setOnClickListener { CategorySelectedLambda(this@SalePageListFragment).invoke(item.id) }
                })
            }
        }
        // Only an empty list triggers the first load, so a view rebuilt over a kept view model
        // doesn't fetch again.
        if (viewModel.salePages.value.isEmpty()) SalePageRefreshTask(this).refresh()
    }

    override fun onDestroyView() {
        viewModel.coroutineScope = null
        super.onDestroyView()
    }

    private fun showOrderSheet() {
        val labels = orderTypes.map { getString(it.resourceId) }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setItems(labels) { dialog, which ->
                dialog.dismiss()
                // which indexes orderTypes, the same list the labels were built from, so each
                // position maps to its order type.
                orderSelectedListener(orderTypes[which])
            }
            .show()
    }

    private fun loadMore() {
        val query = SalePageListQuery()
        query.orderBy = viewModel.orderBy
        query.filter = viewModel.filter
        // fetchSalePageList returns at once while a load runs or after the server reported no
        // more, so repeated calls from rebinding have no effect.
        viewModel.coroutineScope?.launch { viewModel.fetchSalePageList(true, query) }
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<SalePageListItem> = emptyList()

        fun submit(list: List<SalePageListItem>) {
            list.forEach {
                // Each row's item goes into the cards' view model before the list redraws, so a
                // card bound by sale page id finds it. The price is turned from Double into
                // BigDecimal.
                cards.putItem(it.salePageId, ItemInfo(it.salePageId, it.title, it.price.toBigDecimal(), null, null, false, false, 0))
            }
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ProductCardListView(parent.context).apply {
                // A card's tap goes through the list's own product click (tracking, then the product page).
                itemViewClickListener = SalePageProductClickListener(this@SalePageListFragment)
            }) {}

        /**
         * Because submit redraws every row, the last row binds again after each page arrives.
         * Pages therefore keep loading while that row stays in sight (for example, four-row pages
         * on a tall screen) until hasMore turns false.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val card = holder.itemView as ProductCardListView
            // A recycled card is still bound to its previous item, so it is released before
            // binding the new one.
            card.dispose()
            card.bind(this@SalePageListFragment, viewLifecycleOwner, item.salePageId)
            // The last row in sight asks for the next page.
            if (position == items.size - 1) holder.itemView.post { loadMore() }
        }
    }

    companion object {
        const val ARG_CATEGORY_ID = "categoryId"
        const val ARG_CATEGORY_NAME = "categoryName"
        const val ARG_SHOP_ID = "shopId"
        const val ARG_ORDER_BY = "orderBy"
        const val ARG_FILTER = "filter"
    }
}
