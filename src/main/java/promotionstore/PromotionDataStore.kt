package promotionstore

/** The promotion detail's store of loaded data; the repository holds one. */
class PromotionDataStore
