/*
 * Shows the wallet welcome screen, styled through the activity-scoped view model. On creation it
 * sets a black status bar theme, then applies each theme value to the toolbar title, the welcome
 * text and the button colours. The button hands off to card binding through the view model, and
 * the close icon goes back.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import common.ColorIds
import common.ContentIds
import common.IconIds
import common.LayoutIds
import common.StringIds
import app.wallet.ui.WalletStatusBarTheme
import com.garravio.sdk.wallet.view.SimpleToolBar

class WelcomeFragment : Fragment() {

    /**
     * Shared with the host activity, so the status bar theme and the navigation call reach the
     * activity's instance rather than a fragment-local one.
     */
    private val viewModel by activityViewModels<PayErrorCode>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(LayoutIds.fragment_welcome, container, false)
        val toolbar = view.findViewById<SimpleToolBar>(ContentIds.toolbar)!!
        val walletTitle = view.findViewById<TextView>(ContentIds.wallet_title)!!
        val nextStep = view.findViewById<TextView>(ContentIds.next_step)!!

        val statusBarColor = ContextCompat.getColor(requireContext(), ColorIds.black_100)
        viewModel.statusBarTheme.value = WalletStatusBarTheme(statusBarColor,true)

        toolbar.setTitleColor( requireContext().getColor(ColorIds.black_900))
        toolbar.setNavigationIcon(IconIds.icon_common_close, requireContext().getColor(ColorIds.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Until a non-null theme arrives, the title, text and button keep their layout defaults;
        // each later theme value restyles them again.
        viewModel.themeData.observe(viewLifecycleOwner) { theme ->
            if (theme == null) return@observe

            val toolbarTitle = getString(StringIds.activate_wallet).format(theme.walletName)
            toolbar.setTitle(toolbarTitle)

            // parseColor expects a colour string such as "#RRGGBB" and throws
            // IllegalArgumentException for any string it cannot parse.
            val highlightColor = Color.parseColor(theme.color.primary)
            val buttonTextColor = Color.parseColor(theme.color.secondary)
            val welcomeMessage = getString(StringIds.welcome_title).format(theme.walletName)
            walletTitle.text = welcomeMessage

            nextStep.background.let {
                DrawableCompat.setTint(it, highlightColor)
            }
            nextStep.setTextColor(buttonTextColor)
            nextStep.setOnClickListener { viewModel.goToAddBindCardFragment() }

        }
        return view
    }

}
