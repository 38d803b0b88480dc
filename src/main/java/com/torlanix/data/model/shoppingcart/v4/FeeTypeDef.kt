package com.torlanix.data.model.shoppingcart.v4

/** A shipping fee's kind, as the server names it ("Fixed", …). */
data class FeeTypeDef(val name: String) {
    companion object {
        /** The kind the server's name gives; none for no name. */
        @JvmStatic
        fun from(name: String?): FeeTypeDef? = name?.takeIf { it.isNotEmpty() }?.let { FeeTypeDef(it) }
    }
}
