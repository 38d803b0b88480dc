package pageitems

import searchitem.ListItem

/** The search page's row of recommended products; it shows the view model's recommendation. */
class RecommendProductsItem : ListItem
