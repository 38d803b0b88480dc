/*
 * Composable body that draws a SalePageProductLayout in grid style; it is one singleton object, so
 * CategoryComposables can wrap it under the same key, 264827090, that is used here for tracing.
 */
package app.category.items

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import layoutstyle.LayoutStyleType
import productlayout.SalePageProductLayout

internal object GridComposableLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the changed bits report no change and the composer allows
        // skipping; in every other case it recomposes.
        if ((changed and 0x0000000b) != 2 || !composer.skipping) {
            // Trace start and end are each emitted only while tracing is active, so the two calls
            // stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    264827090,
                    changed,
                    -1,
                    "com.torlanix.category.newcategory.ComposableSingletons\$SalePageCategoryViewHolderV3Kt.lambda-1.<anonymous> (SalePageCategoryViewHolderV3.kt:232)"
                )
            }
            SalePageProductLayout(
                true,
                null,
                null,
                null,
                LayoutStyleType.Grid,
                null,
                composer,
                24582,
                46
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
