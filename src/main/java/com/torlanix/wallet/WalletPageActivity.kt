package com.torlanix.wallet

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.login.LoginStatus
import com.torlanix.module.login.LoginMainActivity

/**
 * The wallet page route (app.wallet.WalletRedirectContract's target, no file of the first commit
 * holds it), in its plainest form: it hands the wallet page it was opened for ("redirectUrl") back
 * to the wallet launcher, which opens the wallet; a guest signs in first, and one who doesn't goes
 * back with nothing.
 */
class WalletPageActivity : AppCompatActivity() {
    private val signIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (LoginStatus.isLoggedIn()) redirect() else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        if (LoginStatus.isLoggedIn()) redirect() else signIn.launch(Intent(this, LoginMainActivity::class.java))
    }

    private fun redirect() {
        setResult(
            RESULT_OK,
            Intent()
                .putExtra("REDIRECT_URL", intent.getStringExtra("redirectUrl"))
                .putExtra("SHOULD_VERIFY", true)
                .putExtra("SHOULD_WELCOME", false),
        )
        finish()
    }
}
