/*
 * Lists the enabled languages as radio buttons, each carrying its language tag. On a new choice it
 * saves the tag, refreshes the context, enables the sidebar status and restarts navigation.
 */
package com.torlanix.switchlang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.locale.LocaleHelper
import com.torlanix.utils.ContextUtils
import locale.LocaleConfig
import navigation.FragmentNavigator
import sidebar.SidebarStatusStore

/** The language switch: one choice per enabled language; a change is saved and the app restarts in it. */
class SwitchLangFragment : Fragment() {
    lateinit var mLocaleConfig: LocaleConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mLocaleConfig = LocaleConfig(requireContext())
        val group = RadioGroup(requireContext())
        for ((tag, info) in LocaleHelper.getEnabledLanguages(mLocaleConfig)) {
            val button = RadioButton(requireContext())
            button.id = View.generateViewId()
            // A language without a display name is labelled with its tag.
            button.text = info["display"] ?: tag
            button.tag = tag
            group.addView(button)
            // The current language is checked before the listener is attached, so this initial
            // check saves nothing.
            if (tag == mLocaleConfig.getSelectedLanguageTag()) {
                group.check(button.id)
            }
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            if (checkedId > -1) {
                val selected = radioGroup.findViewById<RadioButton>(checkedId)!!.tag as String
                if (selected != mLocaleConfig.getSelectedLanguageTag()) {
                    mLocaleConfig.setSelectedLanguageTag(selected)
                    ContextUtils.refresh(requireContext())
                    SidebarStatusStore.Factory.create().setEnabled(true)
                    // Skipped when the fragment no longer has a context.
                    context?.let { FragmentNavigator.restart(it) }
                }
            }
        }
        return group
    }
}
