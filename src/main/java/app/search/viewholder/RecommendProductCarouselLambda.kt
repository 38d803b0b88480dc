/*
 * Composable wrapper that draws a ListItem's section as a product carousel, passing its visibility
 * flag, products and listener, plus a config built from the section title and style, to
 * ProductListSection.
 */
package app.search.viewholder

import androidx.compose.runtime.Composable
import productdisplay.DisplayType
import productlist.ProductListConfig
import productlist.ProductListSection
import searchitem.ListItem

class RecommendProductCarouselLambda(val state: ListItem) {
    @Composable
    operator fun invoke() {
        val item = state.isVisible
        val content = state.section
        val rule = ProductListConfig(
            content.title,
            margin = 16,
            style = ProductListConfig.ItemStyle(content.style)
        )
        ProductListSection(item, content.products, rule, content.listener, DisplayType.Carousel)
    }
}
