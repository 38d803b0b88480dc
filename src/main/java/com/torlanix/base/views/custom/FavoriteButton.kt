package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import kotlinx.coroutines.launch
import repository.ViewModelStoreHolder
import java.io.IOException

/**
 * A product's favourite button: checked while the sale page is one of the member's favourites; a
 * tap adds or removes it on the server, and goes back when the server refuses.
 */
class FavoriteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {
    /** A sale page and whether it is a favourite. */
    data class FavoriteInfo(val salePageId: Int, val isFavorite: Boolean)

    private val repository = ViewModelStoreHolder()
    private var salePageId = 0
    private var title = ""
    private var price = 0.0
    private var categoryName: String? = null
    private var from = ""
    private var viewType = ""

    init {
        setOnClickListener { toggle(isChecked) }
    }

    fun setProductInfo(title: String, price: Double, salePageId: String?, categoryName: String?) {
        this.title = title
        this.price = price
        salePageId?.toIntOrNull()?.let { this.salePageId = it }
        this.categoryName = categoryName
    }

    fun setFrom(from: String) {
        this.from = from
    }

    fun setViewType(viewType: String) {
        this.viewType = viewType
    }

    fun bindSalePage(info: FavoriteInfo, animate: Boolean) {
        salePageId = info.salePageId
        if (!animate) jumpDrawablesToCurrentState()
        isChecked = info.isFavorite
    }

    /** Taps the button as the user would. */
    fun performFavClick() {
        performClick()
    }

    private fun toggle(favorite: Boolean) {
        val id = salePageId
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        scope.launch {
            val done = try {
                (if (favorite) repository.addFavorite(id) else repository.removeFavorite(id)).isSuccess
            } catch (e: IOException) {
                false
            }
            if (done) {
                Analytics.getInstance().trackEvent(from, if (favorite) "add_favorite" else "remove_favorite", title, viewType)
            } else {
                isChecked = !favorite
            }
        }
    }
}
