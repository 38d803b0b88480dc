/*
 * List item of type 7 whose data is mutable and starts as null.
 */
package app.category.items

class SpacerItem : CategoryItem<Any> {
    var data: Any? = null

    override val type: Int = 7
}
