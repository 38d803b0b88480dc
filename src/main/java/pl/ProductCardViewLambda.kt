/*
 * Asks slotFactory for a card view for the current mode. It passes along a ProductCardViewFactory
 * that builds one from the same state.
 */
package pl

import android.content.Context
import androidx.compose.runtime.State
import tp.ComposableSlotFactory

class ProductCardViewLambda(
    val displayMode: State<DisplayMode>,
    val slotFactory: ComposableSlotFactory,
) : (Context) -> Any {
    override fun invoke(context: Context): Any {
        val mode = displayMode.value
        return slotFactory.getOrCreate(mode, ProductCardViewFactory(context, displayMode))
    }
}
