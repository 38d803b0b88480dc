/*
 * Models the filter sheet's choices as immutable values of four kinds (type, channel, count and
 * sort), each able to copy itself with a new selection flag. Grouping goes by runtime class. Two
 * options are the same choice when they differ at most in isSelected. matchesOption checks this by
 * copying the other option onto this one's flag and comparing with data-class equality.
 */
package model

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

/** One choice of the coupon filter sheet; a group holds the options of one kind. */
sealed class CouponFilterOption {
    abstract val name: String
    abstract val isSelected: Boolean

    /**
     * Selection changes through this copy, so an option is never changed in place.
     */
    abstract fun withSelected(selected: Boolean): CouponFilterOption

    /** The group holds options of this option's kind. */
    fun matchesGroup(group: CouponFilterGroup): Boolean = group.options.any { it::class == this::class }

    /** The same choice, selected or not. */
    fun matchesOption(other: CouponFilterOption): Boolean = other.withSelected(isSelected) == this

    data class TypeOption(override val name: String, val type: CouponType, val value: Long, override val isSelected: Boolean) : CouponFilterOption() {
        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }

    data class ChannelOption(override val name: String, val channel: CouponChannel, override val isSelected: Boolean) : CouponFilterOption() {
        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }

    data class CountOption(override val name: String, val count: Long, override val isSelected: Boolean) : CouponFilterOption() {
        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }

    data class SortOption(override val name: String, val sort: CouponSort, override val isSelected: Boolean) : CouponFilterOption() {
        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }
}
