/*
 * Holds sale page list items for a ProductListDataSource: header and body lists are mirrored into
 * entityMap keyed by item id, which getEntity and getKeys read, and addEntities rebuilds that map
 * after each append.
 */
package salepage.list

import app.addtocart.ListItem
import conversation.ConversationActionFactory
import listing.ProductListDataSource

class SalePageListDataSource : ProductListDataSource {
    val entityMap: MutableMap<Int, ListItem> = mutableMapOf()
    val headerEntities = arrayListOf<ListItem>()
    val entities = arrayListOf<ListItem>()
    @JvmField
    var title: String? = null
    private val sectionInfo = ConversationActionFactory()
    var loading: Boolean = false
    private val footerEntities = arrayListOf<ListItem>()

    override fun isLoading(): Boolean = loading

    override fun getSectionInfo(position: Int) = sectionInfo

    override fun getEntity(position: Int): ListItem? = entityMap[position]

    override fun getFooterEntities(): ArrayList<ListItem> = footerEntities

    override fun getTitle(): String? = title

    override fun putEntity(position: Int, entity: ListItem) {
        entityMap[position] = entity
    }

    fun addEntities(data: List<ListItem>) {
        entities.addAll(data)
        // distinctBy keeps the first occurrence, so existing [1, 2] plus new [2, 3] yields [1, 2,
        // 3] with the older item 2 kept.
        val unique = entities.distinctBy { it.id }
        entities.clear()
        entities.addAll(unique)
        rebuildEntityMap()
    }

    override fun getKeys(): MutableSet<Int> = entityMap.keys

    fun getHeaderPairs(): ArrayList<Pair<Int, ListItem>> = headerEntities.map { it.id to it }.toCollection(ArrayList())

    fun rebuildEntityMap() {
        entityMap.clear()
        getHeaderPairs().forEach { (position, item) -> putEntity(position, item) }
        // Entities are put after headers, so an entity sharing a header's id replaces it in the
        // map.
        entities.map { it.id to it }.forEach { (position, item) -> putEntity(position, item) }
    }
}
