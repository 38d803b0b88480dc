/*
 * List item of type 6 that holds one plain string.
 */
package app.category.items

class StringDataItem(val data: String) :
    CategoryItem<String> {

    override val type: Int = 6
}
