package bq

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.torlanix.R
import com.torlanix.data.model.login.CountryProfile

/**
 * Fills the country picker's layout: the countries with the selected one checked; a tap on one
 * tells [listener], the close button calls [onClose].
 */
class CountryListDialog(
    view: View,
    countries: List<CountryProfile>,
    selected: CountryProfile,
    onClose: () -> Unit,
    listener: CountrySelectListener
) {
    init {
        val list = view.findViewById<ListView>(R.id.login_country_list)!!
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(
            view.context,
            android.R.layout.simple_list_item_single_choice,
            countries.map { "${it.name.orEmpty()} +${it.countryCode.orEmpty()}" }
        )
        list.setItemChecked(countries.indexOfFirst { it.countryProfileId == selected.countryProfileId }, true)
        list.setOnItemClickListener { _, _, position, _ -> listener.onCountrySelected(countries[position]) }
        view.findViewById<View>(R.id.login_country_close)!!.setOnClickListener { onClose() }
    }
}
