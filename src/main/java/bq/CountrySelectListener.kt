package bq

import com.torlanix.data.model.login.CountryProfile

/** Hears the country picked in [CountryListDialog]. */
interface CountrySelectListener {
    fun onCountrySelected(countryProfile: CountryProfile)
}
