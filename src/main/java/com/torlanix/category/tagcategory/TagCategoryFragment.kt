package com.torlanix.category.tagcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.recommend.RecommendRepository
import app.tagcategory.callbacks.InitItems
import app.tagcategory.callbacks.InitItemsHandler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cardviewmodel.ProductCardViewModel
import cardviewmodel.ProductViewModelFactory
import kotlinx.coroutines.launch
import repository.ViewModelStoreHolder
import tagcategoryitem.RecommendAItem

/**
 * The tag category page: its rows in [adapter], the cards' view model that each new set of rows
 * resets (app/tagcategory/callbacks fill both). It opens by its route (arg tagId): the first commit
 * names no source for the tag's own rows, so the page shows the recommendation rows its callbacks
 * fill, the tag's recommendation scenario as recommendation A.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tagId = arguments?.getString("tagId").orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            val recommendA = RecommendRepository(requireContext()).getScenarioRecommendations(tagId, 10, "TagCategory")
            InitItemsHandler(this@TagCategoryFragment).invoke(InitItems(emptyList(), RecommendAItem(recommendA)))
        }
    }
}
