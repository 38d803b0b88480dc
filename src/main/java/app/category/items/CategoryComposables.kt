/*
 * Exposes the grid-style product layout as one shared composable lambda, registered under key
 * 264827090.
 */
package app.category.items

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object CategoryComposables {

    val gridLambda: ComposableLambda = composableLambdaInstance(
        264827090,
        false,
        GridComposableLambda
    )

}
