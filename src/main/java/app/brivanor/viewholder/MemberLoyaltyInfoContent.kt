/*
 * Acts as the composable content lambda that draws `MemberLoyaltyInfoList` for a fixed list of
 * loyalty items. It checks whether this recomposition can be skipped, wraps the draw in trace
 * events while tracing is active, and otherwise jumps to the end of the group.
 */
package app.brivanor.viewholder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2
import loyaltyinfo.MemberLoyaltyInfoList

class MemberLoyaltyInfoContent(
    list: ArrayList<LoyaltyInfoItem>,
) : Function2<Composer, Int, Unit> {
    /**
     * The list is only read here, so later changes to the passed `ArrayList` show up on the next
     * composition.
     */
    val items: List<LoyaltyInfoItem> = list

    override fun invoke(composer: Composer, changed: Int) {
        // Only skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0b1011 != 0b10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1765257953,
                    changed,
                    -1,
                    "com.torlanix.brivanor.v3.viewholder.MemberLoyaltyInfoViewHolder.onBind.<anonymous> (MemberLoyaltyInfoViewHolder.kt:38)"
                )
            }
            // Passes null for the first parameter and a final argument of 1, and hands over the
            // composer of the current composition.
            MemberLoyaltyInfoList(
                null,
                items,
                composer,
                0,
                1
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the previously composed list as it is.
            composer.skipToGroupEnd()
        }
    }
}
