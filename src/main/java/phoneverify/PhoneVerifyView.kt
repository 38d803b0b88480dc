/*
 * Phone-entry widget that lets the user pick a country, submit a number for checking, and then
 * navigate to the bind-phone auth route. It inflates PhoneVerifyBinding into itself, wires clicks
 * and a PhoneTextWatcher, and asks PhoneVerifyViewModel to load country profiles. Results come
 * back through three LiveData streams observed only while attached: countryListChanges relabels
 * the country, phoneCheckSuccess navigates, and phoneCheckError shows a dialog. The selected
 * country lives in viewModel.selection, shared by the selector dialog and the label.
 */
package phoneverify

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import bq.CountryListDialog
import bq.CountrySelectListener
import navigation.AuthPageType
import com.torlanix.data.model.login.CountryProfile
import theme.AppTheme
import k9.PhoneVerifyBinding
import lj.IntentLauncher
import app.dialog.Dialogs
import app.shop.util.LayoutInflaterProvider
import app.shop.util.ViewUtils
import app.recaptcha.RecaptchaTokenSource
import locale.LocaleConfig

class PhoneVerifyView(context: Context, val lifecycleOwner: LifecycleOwner, viewModelStoreOwner: ViewModelStoreOwner) : ConstraintLayout(context, null, 0) {

    /**
     * Becomes true on a successful phone check; the error path leaves it unchanged.
     */
    var phoneVerifyPass = false
    /**
     * When non-null, the success route places its fragment in this container instead of using
     * AddStackConfig.
     */
    var fragmentContainerId: Int? = null
    /**
     * Called on each successful check, before navigation starts.
     */
    private var onCheckPhoneValidListener: (() -> Unit)? = null

    /**
     * Built on first access during binding inflation; ViewModelProvider reuses an existing
     * PhoneVerifyViewModel from the store, so this factory matters only on first creation.
     */
    private val viewModel: PhoneVerifyViewModel by lazy {
        ViewModelProvider(
            viewModelStoreOwner,
            PhoneVerifyViewModelFactory(ColorIds(LocaleConfig(context), RecaptchaTokenSource().also {
                // initRecaptcha is called only when the view can resolve its activity.
                ViewUtils.activityOf(this)?.let { activity -> it.initRecaptcha(activity) }
            }))
        ).get(PhoneVerifyViewModel::class.java)
    }

    /**
     * Inflation attaches the layout to this view; the button starts disabled until the text
     * watcher sees input.
     */
    internal val binding: PhoneVerifyBinding = PhoneVerifyBinding.inflate(LayoutInflaterProvider.layoutInflater(context), this, true).apply {
        //set view theme
        AppTheme.getInstance().disable(verifyButton)
        AppTheme.getInstance().disable(verifyButton)
        // view click
        countryCode.setOnClickListener { showCountrySelector() }
        verifyButton.setOnClickListener { onVerifyClick(it) }
        // view text watcher
        phoneNumber.addTextChangedListener(PhoneTextWatcher(this@PhoneVerifyView))
        // load country list
        viewModel.checkProfileAndCountryProfiles()
    }

    fun setOnCheckPhoneValidListener(listener: () -> Unit) {
        onCheckPhoneValidListener = listener
    }

    /**
     * Ignores an empty field; otherwise it hides the keyboard and locks the button behind a
     * spinner until the success or error observer unlocks it.
     */
    internal fun onVerifyClick(view: View) {
        if (binding.phoneNumber.text.isNotEmpty()) {
            LayoutInflaterProvider.hideKeyboard(context, view)
            binding.run {
                verifyButton.isEnabled = false
                verifyButton.setTextColor(Color.TRANSPARENT)
                verifyLoading.visibility = View.VISIBLE
            }
            viewModel.submitPhone(binding.phoneNumber.text.toString())
        }
    }

    internal fun showCountrySelector() {
        // Opens nothing unless at least two countries exist and one is already selected, so a
        // one-country list keeps the label fixed.
        val countryList = viewModel.countryList.value ?: emptyList()
        val countryCode = viewModel.selection.selectedCountry
        if (countryList.size > 1 && countryCode != null) {
            // Captured by the callbacks below before it is assigned; their safe calls make them
            // no-ops until show() returns.
            var dialog: AlertDialog? = null
            val dialogLayout = LayoutInflater.from(context).inflate(app.activity.handlers.R.layout.login_dialog_select_country, null)
            CountryListDialog(
                dialogLayout,
                countryList,
                countryCode,
                { if (dialog?.isShowing == true) dialog?.dismiss() },
                object : CountrySelectListener {
                    override fun onCountrySelected(countryProfile: CountryProfile) {
                        setSelectedCountry(countryProfile)
                        dialog?.dismiss()
                    }
                }
            )
            dialog = AlertDialog.Builder(context)
                .setView(dialogLayout)
                .show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSelectedCountry(countryProfile: CountryProfile?) {
        viewModel.selection.selectedCountry = countryProfile
        binding.countryCode.text = "${countryProfile?.aliasCode ?: ""} +${countryProfile?.countryCode ?: ""}"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are added on every attach and removed on detach, so reattaching does not stack
        // duplicates.
        viewModel.countryListChanges.observe(lifecycleOwner, Observer { list ->
            setSelectedCountry(viewModel.selection.selectedCountry)
            // The arrow and full-black text appear only when the selector can open, matching the
            // size check in showCountrySelector.
            if (list.size > 1) {
                binding.countryCodeIconDown.visibility = View.VISIBLE
                binding.countryCode.setTextColor(context.getColor(com.torlanix.R.color.cms_color_black))
            } else {
                binding.countryCodeIconDown.visibility = View.GONE
                binding.countryCode.setTextColor(context.getColor(com.torlanix.R.color.cms_color_black_40))
            }
        })
        viewModel.phoneCheckSuccess.observe(lifecycleOwner, Observer { phoneCheckSuccess ->
            phoneVerifyPass = true
            binding.verifyButton.isEnabled = true
            binding.verifyButton.setTextColor(Color.WHITE)
            binding.verifyLoading.visibility = View.GONE
            // The listener runs before the route is built and navigated.
            onCheckPhoneValidListener?.invoke()

            val phone = phoneCheckSuccess.phone
            val countryCode = phoneCheckSuccess.countryCode
            val aliasCode = phoneCheckSuccess.aliasCode
            val countryProfileId = phoneCheckSuccess.countryProfileId
            val isSmsOutOfLimit = phoneCheckSuccess.isSmsOutOfLimit
            val authRoute = IntentLauncher.routeMeta(countryCode, aliasCode, countryProfileId, phone, AuthPageType.BindPhone.value, false, isSmsOutOfLimit, "", false)
            // With a container id the route fragment goes there; otherwise AddStackConfig applies
            // content_frame, bottom animations and AddStack mode.
            fragmentContainerId?.also {
                authRoute.withInfo {
                    fragment { this.containerId = it }
                }
                authRoute.navigate(context, null)
            } ?: run {
                authRoute.withInfo(AddStackConfig)
                authRoute.navigate(context, null)
            }
        })

        viewModel.phoneCheckError.observe(lifecycleOwner, Observer { phoneNumberCheckError ->
            binding.verifyButton.isEnabled = true
            binding.verifyButton.setTextColor(Color.WHITE)
            binding.verifyLoading.visibility = View.GONE

            Dialogs.showMessageDialog(context, phoneNumberCheckError.message, null)
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.run {
            // removeObservers drops every observer tied to lifecycleOwner on these streams, not
            // only the ones this view added.
            countryListChanges.removeObservers(lifecycleOwner)
            phoneCheckSuccess.removeObservers(lifecycleOwner)
            phoneCheckError.removeObservers(lifecycleOwner)
        }
    }
}
