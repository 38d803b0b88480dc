/*
 * Single shared predicate for confirmValueChange that accepts every bottom sheet value except
 * HalfExpanded, so a move into that state is refused.
 */
package app.coupon.filter

import androidx.compose.material.ModalBottomSheetValue

class HalfExpandedCheck private constructor() : (ModalBottomSheetValue) -> Boolean {

    override fun invoke(p1: ModalBottomSheetValue): Boolean {
        return p1 != ModalBottomSheetValue.HalfExpanded
    }

    companion object {
        val instance: (ModalBottomSheetValue) -> Boolean =
            HalfExpandedCheck()
    }
}
