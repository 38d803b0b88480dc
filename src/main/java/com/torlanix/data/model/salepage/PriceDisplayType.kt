package com.torlanix.data.model.salepage

/** How a product's price is shown: its price. */
enum class PriceDisplayType {
    Price,
}
