package com.torlanix.wallet

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.cms.SwitchViewClickListener
import com.torlanix.R
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import routeargs.ArgsLazy

/**
 * The wallet's welcome for a guest (route target): what the wallet is, and a button that goes on,
 * handing back the wallet page it was opened for ("redirectUrl") through the first commit's
 * [SwitchViewClickListener].
 */
class WalletWelcomeActivity : AppCompatActivity() {
    val args = ArgsLazy { WalletWelcomeActivityArgs(intent.getStringExtra("redirectUrl").orEmpty()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.wallet_title
                text = getString(R.string.wallet_welcome_guest_title)
            })
            addView(Button(context).apply {
                id = R.id.wallet_welcome_start
                text = getString(R.string.wallet_welcome_guest_start)
                setOnClickListener(SwitchViewClickListener(this@WalletWelcomeActivity, 2))
            })
        })
    }
}
