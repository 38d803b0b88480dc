/*
 * Reacts to a radio selection by saving the chosen locale code, then refreshing the context,
 * logging an analytics event, enabling the sidebar status and restarting navigation. These steps
 * run only when the chosen code differs from the stored one.
 */
package app.torrario

import analytics.Analytics
import android.widget.RadioButton
import android.widget.RadioGroup
import app.locale.LocaleHelper
import com.torlanix.torraRio.TorraRioFragment
import com.torlanix.utils.ContextUtils
import locale.LocaleConfig
import navigation.FragmentNavigator
import sidebar.SidebarStatusStore
import strings.StringRes2

class TorraRioCheckedListener(private val fragment: TorraRioFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // RadioGroup reports -1 when the selection is cleared; that case is ignored.
        if (checkedId > -1) {
            // Each button's tag must be a String code, or the cast fails.
            val selectedLanguage: String = group.findViewById<RadioButton>(checkedId)!!.tag as String

            // Reselecting the current code does nothing, so no restart happens.
            if (selectedLanguage != fragment.mLocaleConfig.getSelectedCode()) {
                fragment.mLocaleConfig.setSelectedCode(selectedLanguage)
                ContextUtils.refresh(fragment.requireContext())
                Analytics.getInstance().trackEvent(
                    fragment.getString(StringRes2.fa_view_type_switch_currency),
                    selectedLanguage,
                    LocaleHelper.getRegionName(LocaleConfig(fragment.requireContext())),
                    fragment.getString(StringRes2.fa_view_type_switch_currency),
                    null,
                    null
                )
                SidebarStatusStore.Factory.create().setEnabled(true)
                fragment.context?.let {
                    // Restart runs only if the fragment still has a context at this point.
                    FragmentNavigator.restart(it)
                }
            }
        }
    }
}
