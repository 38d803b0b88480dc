package ql

/** One of the shop's brands, as the brand filter lists it. */
data class BrandOption(val brandId: Int, val name: String)
