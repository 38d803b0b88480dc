/*
 * Adapts a lambda to TextChangeDebouncer, passing it the edited text whenever a change gets
 * through.
 */
package app.ui

import android.text.Editable

internal class DebouncedTextWatcher(intervalMillis: Long, private val action: (Editable?) -> Unit) :
    TextChangeDebouncer(intervalMillis) {

    override fun onDebouncedTextChanged(editable: Editable?) {
        action.invoke(editable)
    }
}
