/*
 * Handles a dialog button press for one of four targets, chosen by the type given at construction;
 * the target must be of the class that type casts to. Type 0 opens a navigator route from the
 * back-in-stock helper's context. Type 1 sends a social sign-in SMS for the entered phone number.
 * Type 2 clears every selection on the check-sale page and redraws its list. Any other value hands
 * the contact's chosen phone number back to the web view fragment.
 */
package app.ui.listener

import android.content.DialogInterface
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.base.config.BrandType
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment
import navigation.FragmentNavigator
import kotlinx.coroutines.launch
import app.login.sendSocialSignInSms
import app.login.sendSocialSignInSmsForRegister

class DialogActionListener(private val target: Any, private val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                target as BackInStockHelper
                FragmentNavigator.build(null, "", null).open(target.context)
            }
            1 -> {
                target as SocialSignInRegisterFragment
                // A null dialog throws IllegalArgumentException here, before any SMS is sent.
                requireNotNull(dialog)
                dialog.dismiss()
                val viewModel = target.getRegisterViewModel()
                val data = target.socialSignInData
                // A Torlanix account always uses BrandType.Torlanix; otherwise the login type
                // comes from the social source.
                val loginType = if (data.isTorlanixAccount) {
                    BrandType.Torlanix
                } else {
                    data.socialInfo.source.getLoginType()
                }
                val countryCode = target.mPhoneNumberInputPresenter.getCountryCode()
                val countryId = target.mPhoneNumberInputPresenter.getCountryId()
                val cellPhone = target.mPhoneNumberInputPresenter.getCellPhone()

                // Only the social login types are handled here
                when (loginType.ordinal) {
                    // The branch is matched by enum ordinal, so reordering the BrandType constants
                    // changes which branch runs. Ordinal 0 sends the sign-in SMS.
                    0 -> {
                        // isLoading is set synchronously, before the coroutine starts the request.
                        viewModel.isLoading.value = true
                        viewModel.viewModelScope.launch {
                            viewModel.sendSocialSignInSms(true, countryCode, countryId, cellPhone)
                        }
                    }
                    // Ordinal 3 sends the register variant of the SMS instead.
                    3 -> {
                        viewModel.isLoading.value = true
                        viewModel.viewModelScope.launch {
                            viewModel.sendSocialSignInSmsForRegister(true, countryCode, countryId, cellPhone)
                        }
                    }
                    else -> {
                        Log.e("TorlaNix", "Here is for social sign in only.")
                    }
                }
            }
            2 -> {
                target as ShoppingCartCheckSalePageFragment
                target.getCheckSaleViewModel().setAllSelected(false)
                target.mAdapter.notifyDataSetChanged()
            }
            else -> {
                target as WebViewWithGetContactsJSInterfaceFragment

                // which must be the position of an item within phoneNumbers; any other value makes
                // the indexing throw.
                target.onPhoneNumberSelected(target.contactName, target.phoneNumbers[which])
            }
        }
    }
}
