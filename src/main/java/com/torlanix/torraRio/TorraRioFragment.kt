/*
 * Lists the enabled currencies as radio buttons, each labelled with the currency's name and
 * carrying its code as tag, with the saved code checked; choices go to TorraRioCheckedListener.
 */
package com.torlanix.torraRio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.locale.LocaleHelper
import app.torrario.TorraRioCheckedListener
import locale.LocaleConfig

/** The currency switch: one choice per enabled currency; a change is saved and the app restarts in it. */
class TorraRioFragment : Fragment() {
    lateinit var mLocaleConfig: LocaleConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mLocaleConfig = LocaleConfig(requireContext())
        val group = RadioGroup(requireContext())
        for ((code, info) in LocaleHelper.getEnabledCurrencies(mLocaleConfig)) {
            val button = RadioButton(requireContext())
            button.id = View.generateViewId()
            button.text = info.getName()
            button.tag = code
            group.addView(button)
            // Codes match by equality; if none matches the saved code, nothing starts checked.
            if (code == mLocaleConfig.getSelectedCode()) {
                group.check(button.id)
            }
        }
        // Attached after the initial check, so checking the saved currency does not reach the
        // listener.
        group.setOnCheckedChangeListener(TorraRioCheckedListener(this))
        return group
    }
}
