/*
 * Text watcher that forgets the adapter's remembered no-match query once the field is emptied,
 * whether the text is null or zero-length; the other two callbacks do nothing.
 */
package ui.form

import android.text.Editable
import android.text.TextWatcher

class ClearQueryWatcher(private val adapter: SelectOptionAdapter) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable.isNullOrEmpty()) {
            // Only writes when a query is stored, so repeated empty edits leave the adapter
            // untouched.
            if (adapter.lastQuery != null) {
                adapter.lastQuery = null
            }
        }
    }
}
