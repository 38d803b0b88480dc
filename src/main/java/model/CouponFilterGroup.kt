package model

/** A titled group of the filter sheet; one of its options is chosen. */
data class CouponFilterGroup(val name: String, val options: List<CouponFilterOption>)
