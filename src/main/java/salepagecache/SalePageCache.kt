package salepagecache

/** The cache of loaded sale pages; the promotion repository holds one. */
class SalePageCache
