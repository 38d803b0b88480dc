package phone

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.views.custom.CustomInputTextLayout

/**
 * The sign-in page's phone row: the country's calling code beside the number field. What the member
 * types goes to [apiService]; [refresh] shows the country [apiService] holds.
 */
class PhoneInputController(private val apiService: PhoneApiService, view: View) {
    private val countryCode = view.findViewById<TextView>(R.id.id_country_code)!!
    private val input = view.findViewById<CustomInputTextLayout>(R.id.id_et_phone)!!

    init {
        input.setTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                apiService.phoneNumber = s.toString()
            }
        })
    }

    fun refresh() {
        countryCode.text = apiService.countryCode.takeIf { it.isNotEmpty() }?.let { "+$it" }.orEmpty()
    }
}
