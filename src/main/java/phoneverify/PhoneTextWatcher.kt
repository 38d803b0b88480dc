/*
 * Keeps the phone view's verify button enabled only while the phone field has text, switching it
 * through AppTheme.
 */
package phoneverify

import android.text.Editable
import android.text.TextWatcher
import theme.AppTheme

class PhoneTextWatcher(val phoneView: PhoneVerifyView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // This runs after every edit, so clearing the field disables the button again, and a null
        // Editable counts as empty.
        if (s != null && s.isNotEmpty()) {
            AppTheme.getInstance().enable(phoneView.binding.verifyButton)
        } else {
            AppTheme.getInstance().disable(phoneView.binding.verifyButton)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
