package pl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in [composer]: the entry points that the list's lambdas call with the composer
 * they were handed.
 */
@Suppress("UNCHECKED_CAST")
internal fun callComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
