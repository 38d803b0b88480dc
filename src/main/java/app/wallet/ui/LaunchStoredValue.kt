package app.wallet.ui

import com.garravio.sdk.wallet.IdType

internal class LaunchStoredValue(
    private val host: WalletLauncherHelper,
    private val token: String,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
    private val id: String?,
    private val idType: IdType,
) : () -> Unit {
    override fun invoke() {
        host.launcher.launch(StoredValueSummary(token, shouldVerify, shouldWelcome, id, idType))
    }
}
