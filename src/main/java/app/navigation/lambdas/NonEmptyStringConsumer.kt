/*
 * Function object that forwards text to the fragment's handleTextInput, skipping null and empty
 * strings.
 */
package app.navigation.lambdas

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

internal class NonEmptyStringConsumer(private val fragment: MultiLayerNavigationFragment) :
    (String?) -> Unit {
    override fun invoke(value: String?) {
        // A whitespace-only string such as " " is still forwarded.
        if (!value.isNullOrEmpty()) {
            MultiLayerNavigationFragment.handleTextInput(fragment, value)
        }
    }
}
