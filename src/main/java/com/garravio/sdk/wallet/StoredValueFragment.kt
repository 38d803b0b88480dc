package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import app.wallet.ui.BarcodeType
import app.wallet.ui.OfflineStoredValueScreens
import app.wallet.ui.PayCodeState2
import app.wallet.ui.QrCodeGenerator
import app.wallet.ui.StoredCardCode
import app.wallet.ui.StoredValueCardsState
import app.wallet.ui.showMessageDialog
import com.torlanix.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import walletcore.WalletRepo

/**
 * The stored-value page, in its plainest form: the member's stored-value pay code and balance
 * for the store's counter; the code's state is asked every 3 s until the store's scan has charged
 * it, and the outcome goes to the first commit's [WalletResultHandler]. The first commit's
 * OfflineStoredValueScreen shows the code's QR code and the member's stored-value card.
 */
class StoredValueFragment : Fragment() {
    private val walletViewModel: WalletViewModel by activityViewModels()

    val viewModel: StoredValueViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
                StoredValueViewModel(WalletRepo.instance, walletViewModel.accessToken(), walletViewModel.user())
            )!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val code = TextView(requireContext()).apply { id = R.id.stored_value_code }
        val balance = TextView(requireContext()).apply { id = R.id.stored_value_balance }
        viewModel.payCode.observe(viewLifecycleOwner) { payCode ->
            code.text = payCode?.code.orEmpty()
            balance.text = payCode?.let { getString(R.string.stored_value_balance, it.balance) }.orEmpty()
        }
        val resultHandler = WalletResultHandler(this)
        viewModel.result.observe(viewLifecycleOwner) { resultHandler(it) }
        if (savedInstanceState == null) viewModel.start()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(requireContext()).apply {
                id = R.id.wallet_title
                text = getString(R.string.stored_value_title)
            })
            addView(code)
            addView(balance)
            // the first commit's stored-value screen: the code's QR code and the member's card
            addView(ComposeView(requireContext()).apply {
                id = R.id.stored_value_screen
                setContent {
                    val payCode by viewModel.payCode.observeAsState()
                    val cardsState = remember { StoredValueCardsState() }
                    val shown = payCode
                    val card = shown?.let {
                        StoredCardCode("sv-" + viewModel.user.userId, viewModel.user.userId, "", true, it.balance, NavigationMode.TWD)
                    }
                    OfflineStoredValueScreens.OfflineStoredValueScreen(
                        cardlist = card?.let { listOf(it) },
                        currentIndex = card?.let { 0 },
                        payCodeState2 = shown?.let {
                            val bitmap = remember(it.code) { QrCodeGenerator.generateQrCode(it.code, BarcodeType.QRCode)?.asImageBitmap() }
                            PayCodeState2(bitmap, it.code, cardsState)
                        },
                    )
                }
            })
        }
    }

    override fun onDestroyView() {
        viewModel.stop()
        super.onDestroyView()
    }

    fun showErrorDialog(message: String) {
        requireActivity().showMessageDialog(message = message)
    }
}

/** The stored-value pay code of [StoredValueFragment] and the state the backend gives it. */
class StoredValueViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User,
) : ViewModel() {
    val payCode = MutableLiveData<StoredValuePayCode?>()
    val result = MutableLiveData<StoredValueResult?>()
    private var polling: Job? = null

    fun start() {
        polling?.cancel()
        polling = viewModelScope.launch {
            val code = when (val r = repo.storedValuePayCode(accessToken, user.userId)) {
                is PayCodeResult.Success -> r.value
                is PayCodeResult.Error -> {
                    result.value = StoredValueResult.Failure
                    return@launch
                }
            }
            payCode.value = code
            while (true) {
                delay(POLLING_MILLIS)
                val status = repo.storedValuePayCodeStatus(accessToken, user.userId, code.code)
                val answer = (status as? PayCodeResult.Success)?.value
                when (answer?.status) {
                    "Pending" -> continue
                    "Success" -> result.value = StoredValueResult.Success(
                        answer.tradeId.orEmpty(),
                        answer.tradeNumber.orEmpty(),
                        answer.campaignEarnType.orEmpty(),
                        answer.earnType.orEmpty(),
                        answer.netBalance ?: 0,
                    )
                    else -> result.value = StoredValueResult.Failure
                }
                return@launch
            }
        }
    }

    fun stop() {
        polling?.cancel()
    }

    private companion object {
        const val POLLING_MILLIS = 3_000L
    }
}
