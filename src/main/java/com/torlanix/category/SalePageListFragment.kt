package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.torlanix.base.router.args.ProductPageActivityArgs
import kotlinx.coroutines.launch
import router.routes.productPageRoute
import salepage.list.SalePageRefreshTask
import salepage.list.SortOrderType

/**
 * Route target: a category's sale pages (args categoryId, categoryName) from the server, with the
 * sort sheet of [SortOrderType], pull to refresh ([SalePageRefreshTask]), the next page loaded when
 * the last row shows, and a product tap opening the product page.
 */
class SalePageListFragment : Fragment() {
    val categoryId: Int
        get() = arguments?.getInt(ARG_CATEGORY_ID) ?: 0
    val categoryName: String?
        get() = arguments?.getString(ARG_CATEGORY_NAME)
    val viewModel by lazy {
        SalePageListViewModel(arguments?.getInt(ARG_SHOP_ID)?.takeIf { it != 0 } ?: AppConfig.getShopId(), categoryId).apply {
            orderBy = arguments?.getString(ARG_ORDER_BY)
            filter = arguments?.getString(ARG_FILTER)
            selectedOrder = SortOrderType.getByOrderType(orderBy)
        }
    }
    val orderTypes: List<SortOrderType> = SortOrderType.values().toList()
    val orderSelectedListener: (SortOrderType) -> Unit = { type ->
        viewModel.selectedOrder = type
        viewModel.orderBy = type.orderType
        view?.findViewById<Button>(R.id.salepage_list_sort)?.setText(type.resourceId)
        SalePageRefreshTask(this).refresh()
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
            addView(refresh, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.coroutineScope = viewLifecycleOwner.lifecycleScope
        val refresh = view.requireViewById<SwipeRefreshLayout>(R.id.salepage_list_refresh)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.salePages.collect {
                refresh.isRefreshing = false
                adapter.submit(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.title.collect { name -> if (name != null) view.requireViewById<TextView>(R.id.salepage_list_title).text = name }
        }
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
                orderSelectedListener(orderTypes[which])
            }
            .show()
    }

    private fun loadMore() {
        val query = SalePageListQuery()
        query.orderBy = viewModel.orderBy
        query.filter = viewModel.filter
        viewModel.coroutineScope?.launch { viewModel.fetchSalePageList(true, query) }
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<SalePageListItem> = emptyList()

        fun submit(list: List<SalePageListItem>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(16, 16, 16, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = getString(R.string.salepage_list_item, item.title, item.price.toLong().toString())
            holder.itemView.setOnClickListener {
                productPageRoute(ProductPageActivityArgs(item.salePageId)).navigate(requireContext(), null)
            }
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
