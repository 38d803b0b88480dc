package com.garravio.sdk.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.DuplicatedLoginAction
import app.wallet.ui.InitialFailAction
import app.wallet.ui.NavigationStrategy
import app.wallet.ui.ShowSystemErrorLambda
import app.wallet.ui.setResultAndFinish
import app.wallet.ui.showFragment
import app.wallet.ui.showMessageDialog
import com.torlanix.R

/**
 * The wallet screen that app.wallet.ui.WalletResultContract opens. It reads the contract's extras
 * (walletMultiPass, walletLanding, shouldWalletWelcome, paymentUrl), lands on the page of the
 * [CheckType] and shows the wallet's pages in its content view; it ends with the result the
 * contract reads back (walletResultCode, walletRedirectUrl, walletErrorMessage).
 */
class WalletActivity : FragmentActivity() {
    private val viewModel: WalletViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_fragment })

        viewModel.navigation.observe(this) { name ->
            if (name == null) return@observe
            viewModel.navigation.value = null
            showPage(name)
        }
        viewModel.finish.observe(this) {
            when (it?.category) {
                null -> {}
                // The backend's message shows first; its button ends the screen through the
                // first commit's actions.
                ErrorCategory.DuplicatedLogin -> showMessageDialog(message = it.errorMessage, onClick = DuplicatedLoginAction)
                ErrorCategory.InitialFail -> showMessageDialog(message = it.errorMessage, onClick = InitialFailAction)
                ErrorCategory.SystemError -> showMessageDialog(message = it.errorMessage, onClick = ShowSystemErrorLambda)
                else -> setResultAndFinish(it.category, it.url, it.errorMessage)
            }
        }
        viewModel.goBack.observe(this) {
            if (it == true) {
                viewModel.goBack.value = false
                supportFragmentManager.popBackStack()
            }
        }
        viewModel.statusBarTheme.observe(this) { window.statusBarColor = it.colorInt }

        if (savedInstanceState == null) {
            val landing = CheckType.entries.firstOrNull { it.name == intent.getStringExtra("walletLanding") }
            val multiPass = intent.getStringExtra("walletMultiPass")
            if (landing == null || multiPass.isNullOrEmpty()) {
                setResultAndFinish(ErrorCategory.Cancel)
                return
            }
            viewModel.start(
                multiPass,
                landing,
                intent.getStringExtra("paymentUrl"),
                intent.getBooleanExtra("shouldWalletWelcome", false),
            )
        }
    }

    /**
     * Replaces the content with the wallet page of that class name; the first page has no way
     * back. A page that isn't in this build ends the screen with its name as the error.
     */
    private fun showPage(className: String) {
        val fragment = try {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        } catch (e: RuntimeException) {
            setResultAndFinish(ErrorCategory.Cancel, errorMessage = "$className is not available")
            return
        }
        val first = supportFragmentManager.findFragmentById(R.id.content_fragment) == null
        showFragment(fragment, strategyTag = if (first) NavigationStrategy.Replace else NavigationStrategy.AddStack)
    }
}
