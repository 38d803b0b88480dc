/*
 * List item of type 5 that holds a title string.
 */
package app.category.items

class TitleItem(val data: String) : CategoryItem<String> {

    override val type: Int = 5
}
