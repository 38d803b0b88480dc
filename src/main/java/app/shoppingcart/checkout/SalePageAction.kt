package app.shoppingcart.checkout

/** What a sale page's row of the cart asks of the page. */
enum class SalePageAction { Remove, MoveToFavorite, ChangeQuantity }
