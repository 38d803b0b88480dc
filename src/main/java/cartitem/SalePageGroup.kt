package cartitem

/** Sale pages of the cart shown together. */
class SalePageGroup(val items: List<ItemWrapper>)
