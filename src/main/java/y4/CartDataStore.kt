package y4

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.base.config.AppConfig
import e8.GsonHolder
import listitem.PrimaryModel
import shipping.ShippingAreaInfo

/**
 * The cart the screen works on: the member's cart as the server holds it, the last calculation (the
 * body of the next one, with the shipping area and the other picks of the member) and the pay and shipping settings.
 */
class CartDataStore : PrimaryModel {
    var userCart: JsonObject? = null
    var paymentData: Pair<JsonObject, JsonObject>? = null
    private var calculated: JsonObject? = null
    private var area: ShippingAreaInfo? = null

    /** The member's other picks (delivery period, most deliveries), under their names in the cart's data. */
    val picks = HashMap<String, Any?>()

    fun saveShoppingCart(json: String?) {
        calculated = json?.let { JsonParser.parseString(it).asJsonObject }
    }

    /** The cart to calculate: the last calculation (else the shop's cart), with the picked area. */
    fun getShoppingCart(): JsonObject {
        val cart = calculated?.deepCopy() ?: JsonObject()
        val data = cart.getAsJsonObject("shoppingCartData") ?: JsonObject().also { cart.add("shoppingCartData", it) }
        data.addProperty("shopId", AppConfig.getShopId())
        area?.let { data.add("selectedShippingArea", GsonHolder.gson.toJsonTree(it)) }
        picks.forEach { (name, pick) -> data.add(name, GsonHolder.gson.toJsonTree(pick)) }
        return cart
    }

    fun setArea(area: ShippingAreaInfo) {
        this.area = area
    }
}
