/*
 * Reacts to edits in member setting fields, and also passes player state to a player listener. The
 * constructor value a is cast to whatever owner the called method needs. When the country changes,
 * onFieldChanged clears the first city and district items and looks up the chosen country. It then
 * rebuilds the city fields from that country's alias code and reloads the adapter. City or
 * district changes go straight to selectCity or selectDistrict on the fragment's field view.
 */
package androidx.media3.common

import androidx.media3.common.util.ListenerSet
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import com.torlanix.ui.TorlaNixInputView
import la.MemberFieldPicker

/**
 * Field a is cast to whatever the calling role needs. As a member field listener it must be a
 * BrivaNorSettingFragment. As a player listener event it must be a SimpleBasePlayer.State.
 */
class b1_2(@JvmField val a: Any) : ListenerSet.Event<Any>, MemberFieldPicker.VipMemberItemListener {
    /**
     * Branches on item.columnName: country columns take the long path below, city or new-city
     * columns call selectCity, district columns call selectDistrict, and any other column does
     * nothing.
     */
    override fun onFieldChanged(item: VipMemberItemCommon) {
        val owner = a as BrivaNorSettingFragment
        if (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == item.columnName) {
            val torlaNixDropDown = owner.memberSettingFieldView
            val newValue: String = item.value
            // Clear the selected city and district before switching the country
            val helper = torlaNixDropDown.fieldHelper
            if (helper != null) {
                val inputViews = helper.inputViewMap
                // Only the first item whose column is ADDRESS_CITY or ADDRESS_NEW_CITY is cleared,
                // because the break stops the loop after it.
                for (cityItem in helper.memberItems) {
                    val cityType = VipMemberItemCommon.TYPE.ADDRESS_CITY
                    if (cityType.toString() != cityItem.columnName &&
                        VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() != cityItem.columnName
                    ) {
                        continue
                    }
                    if (helper.hasInputView(cityItem)) {
                        // The view is looked up under the ADDRESS_CITY key first and falls back to
                        // the ADDRESS_NEW_CITY key, whichever column the item itself has.
                        val cityView = inputViews[cityType.toString()]
                        if (cityView != null) {
                            cityView.setText(null)
                        } else {
                            inputViews[VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString()]!!.setText(null)
                        }
                    }
                    cityItem.value = null
                    break
                }
                for (districtItem in helper.memberItems) {
                    val districtType = VipMemberItemCommon.TYPE.ADDRESS_DISTRICT
                    if (districtType.toString() != districtItem.columnName) {
                        continue
                    }
                    if (helper.hasInputView(districtItem)) {
                        inputViews[districtType.toString()]!!.setText(null)
                    }
                    districtItem.value = null
                    // The district item loses both value and display, while the city step above
                    // clears only value.
                    districtItem.display = null
                    break
                }
                helper.refreshFields()
            }
            val countryCityList = torlaNixDropDown.countryCityList
            var selectEntity: CountryCityEntity? = null
            if (countryCityList != null) {
                // Matching ignores case and takes the first hit, so a picked value of "japan"
                // selects an entity named "Japan". With no match or no list, selectEntity stays
                // null.
                selectEntity = countryCityList.firstOrNull { it.displayName.equals(newValue, true) }
            }
            // updateCountry runs even with a null selectEntity, but the rebuild below needs a
            // matched entity with a non-null aliasCode and a non-null cityList.
            torlaNixDropDown.updateCountry(
                selectEntity,
                torlaNixDropDown.cityList
            )
            if (selectEntity != null) {
                val aliasCode = selectEntity.aliasCode
                if (aliasCode != null) {
                    val list = torlaNixDropDown.cityList
                    if (list != null) {
                        val v = torlaNixDropDown.fieldHelper
                        // An empty aliasCode keeps the helper's previous countryAliasName, though
                        // setData and the rebuild still run.
                        if (v != null && aliasCode.isNotEmpty()) {
                            v.countryAliasName = aliasCode
                        }
                        torlaNixDropDown.fieldHelper?.setData(list)
                        val v2 = torlaNixDropDown.fieldHelper
                        if (v2 != null) {
                            try {
                                // Keep a copy of the current input views
                                v2.backupInputViewMap.clear()
                                // HashMap.clone makes a shallow copy, so the backup holds the same
                                // TorlaNixInputView objects as inputViewMap.
                                v2.backupInputViewMap = v2.inputViewMap.clone() as HashMap<String, TorlaNixInputView>
                            } catch (e: ClassCastException) {
                            }
                        }
                        val container = torlaNixDropDown.container
                        if (container != null) {
                            val childCount = container.childCount
                            if (childCount > 0) {
                                // Keeps only the first child. With 4 children, removeViews(1, 3)
                                // drops indices 1 to 3; with one child nothing is removed.
                                torlaNixDropDown.container?.removeViews(1, childCount - 1)
                            }
                        }
                        val currentList = torlaNixDropDown.cityList
                        if (currentList != null && currentList.isNotEmpty()) {
                            val adapter1 = torlaNixDropDown.adapter
                            if (adapter1 != null) {
                                val v3 = torlaNixDropDown.fieldHelper
                                // bindFields gets the full city list, the cities findCountryCities
                                // picks for aliasCode, and the country list. After that the
                                // adapter is told the fields reloaded and nothing is modified.
                                v3?.bindFields(
                                    torlaNixDropDown.cityList,
                                    MemberSettingFieldView.findCountryCities(
                                        aliasCode,
                                        torlaNixDropDown.countryCityList
                                    ),
                                    torlaNixDropDown.countryCityList
                                )
                                adapter1.onFieldsReloaded()
                                adapter1.onModifiedChanged(false)
                            }
                        }
                    }
                }
            }
        } else if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == item.columnName ||
            VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == item.columnName
        ) {
            owner.memberSettingFieldView.selectCity(item.value)
        } else if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == item.columnName) {
            owner.memberSettingFieldView.selectDistrict(item.value)
        }
    }

    override fun invoke(listener: Any) {
        // a must be a SimpleBasePlayer.State and listener a Player.Listener, or the casts throw
        // ClassCastException.
        SimpleBasePlayer.V(a as SimpleBasePlayer.State, listener as Player.Listener)
    }
}
