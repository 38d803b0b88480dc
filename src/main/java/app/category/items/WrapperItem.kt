/*
 * List item of type 3; innerWrapper points to the same object as data.
 */
package app.category.items

import salepage.list.SalePageListRecommendProductAWrapper

class WrapperItem(val data: SalePageListRecommendProductAWrapper) :
    CategoryItem<SalePageListRecommendProductAWrapper> {
    override val type: Int = 3
    val innerWrapper = this.data
}
