package com.torlanix.category.tagcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cardviewmodel.ProductCardViewModel
import cardviewmodel.ProductViewModelFactory
import repository.ViewModelStoreHolder

/**
 * The tag category page: its rows in [adapter], the cards' view model that each new set of rows
 * resets (app/tagcategory/callbacks fill both). Nothing in the first commit opens it.
 */
class TagCategoryFragment : Fragment() {
    val adapter = TagCategoryAdapter()

    val productCardViewModel: ProductCardViewModel by lazy {
        ViewModelProvider(this, ProductViewModelFactory(requireContext(), ViewModelStoreHolder()))[ProductCardViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TagCategoryFragment.adapter
        }
}
