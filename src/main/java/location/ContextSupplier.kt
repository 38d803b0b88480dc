/*
 * Returns the app container's current Context each time it is invoked.
 */
package location

import android.content.Context
import container.AppContainer

object ContextSupplier : () -> Context {
    override fun invoke(): Context =
        AppContainer.getInstance().contextProvider.getContext()
}
