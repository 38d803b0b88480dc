package router

import android.os.Bundle

/** Bundles for the routes that open by id alone. */
object RouterNavigator {
    /** The args of the category sale-page list route: the category it lists. */
    @JvmStatic
    fun createSalePageListBundle(categoryId: Int): Bundle = Bundle().apply { putInt("categoryId", categoryId) }
}
