/*
 * Builds display text as "title : subtitle", or gives only the subtitle when the title is empty.
 */
package app.addtocart

object MessageFormatter : (ListItem) -> String {
    override fun invoke(item: ListItem): String = if (item.title.isNotEmpty()) {
        "${item.title} : ${item.subtitle}"
    } else {
        item.subtitle
    }
}
