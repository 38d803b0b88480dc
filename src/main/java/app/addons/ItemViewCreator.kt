/*
 * Gets each carousel tile view from the slot factory, passing true and an ItemViewFactory, and
 * casts the result; anything other than an AddOnsItemView makes the cast throw.
 */
package app.addons

import android.content.Context
import tp.ComposableSlotFactory

internal class ItemViewCreator(val creator: ComposableSlotFactory, private val position: Int) : (Context) -> AddOnsItemView {
    override fun invoke(context: Context): AddOnsItemView {
        return creator.getOrCreate(true, ItemViewFactory(context, position)) as AddOnsItemView
    }
}
