package app.wallet.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.compose.AppBarDefaults.clickable
import com.garravio.sdk.wallet.BaseViewModel
import com.garravio.sdk.wallet.CoroutineHelper
import com.garravio.sdk.wallet.handleResult
import kotlinx.coroutines.launch

// The passcode page's pieces that passcodeScreen names and no first-commit file holds.

/** One passcode indicator: [imageResId] tinted in the text colour. */
@Composable
fun _imageAction(imageResId: Int, textColorResId: Int) {
    Image(
        painter = painterResource(imageResId),
        contentDescription = null,
        colorFilter = ColorFilter.tint(Color(textColorResId)),
    )
}

/** The row under the keys ([PasscodeScreenSingletons.spacerLambda]). */
@Composable
fun LazyGridItemScope._keyboardBottomSpacer() = PasscodeScreenSingletons.spacerLambda(this)

/** One key of [customKeyboard]: a digit enters itself, Backspace goes back, Clear keeps its cell empty. */
@Composable
fun KeyItemContent(key: PasscodeKey, textColorResId: Int, appendDigit: (String) -> Unit, back: () -> Unit) {
    val label = when (key) {
        is PasscodeKey.Digit -> key.value.toString()
        is PasscodeKey.Backspace -> "⌫"
        else -> ""
    }
    Box(
        modifier = clickable(Modifier.height(64.dp).semantics { contentDescription = "passcode.key.$label" }, key !is PasscodeKey.Clear) {
            when (key) {
                is PasscodeKey.Digit -> appendDigit(key.value.toString())
                is PasscodeKey.Backspace -> back()
                else -> Unit
            }
        },
        contentAlignment = Alignment.Center,
    ) {
        Text(text = label, color = Color(textColorResId), fontSize = 28.sp, textAlign = TextAlign.Center)
    }
}

/** The biometrics entry's click when the page gives none. */
object DefaultBiometricsClick {
    @JvmField
    val instance: () -> Unit = NoOpCallbackLambda
}

/** The code field's cursor: one fall from shown to hidden. */
internal object Modifiers {
    val cursorBlinkSpec: AnimationSpec<Float> = tween(durationMillis = 500)
}

/** The load state the passcode pieces name. */
typealias LoadState = PasscodeViewModel.LoadState

/** The passcode page's state: where the passcode was asked from, when from the forgot-passcode flow. */
data class PasscodeUiState(val forgetPasscodeFlowData: ForgetPasscodeFlowData? = null)

/** Where the passcode change stands: the current passcode is checked, then the new one set. */
enum class CheckPhase { ReadyToCheck, Checking, ReadyToSet, Setting, Done }

/**
 * The passcode change page: the current passcode is checked with the backend
 * ([CheckPasscodeContinuation]), then the new one replaces it ([UpdatePasscodeContinuation]). A
 * refused passcode is told as a [GrantError] and entered again.
 */
class CodeEntryModel(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userId: String,
) : BaseViewModel() {
    private val phase = MutableLiveData(CheckPhase.ReadyToCheck)
    private val checkInput = MutableLiveData("")
    private val setInput = MutableLiveData("")

    /** How many digits of the passcode asked for now are in. */
    val enteredLength = MediatorLiveData<Int>().apply {
        val onPhase = CheckStateLengthUpdater(this, this@CodeEntryModel)
        val onCheckInput = EnteredLengthUpdater(this, this@CodeEntryModel)
        val onSetInput = SettingLengthUpdater(this, this@CodeEntryModel)
        addSource(phase) { onPhase(it) }
        addSource(checkInput) { onCheckInput(it) }
        addSource(setInput) { onSetInput(it) }
    }
    val error = MutableLiveData<WalletErrorInfo<GrantError>?>()

    /** The reset that a verified SMS code allows; while set, the new passcode replaces a forgotten one. */
    private var passcodeResetIntentId: String? = null

    fun resetWith(passcodeResetIntentId: String) {
        this.passcodeResetIntentId = passcodeResetIntentId
        setInput.value = ""
        phase.value = CheckPhase.ReadyToSet
    }

    fun getPhase(): LiveData<CheckPhase> = phase
    fun getCheckInput(): LiveData<String> = checkInput
    fun getSetInput(): LiveData<String> = setInput

    fun appendDigit(digit: String) {
        val input = when (phase.value) {
            CheckPhase.ReadyToCheck -> checkInput
            CheckPhase.ReadyToSet -> setInput
            else -> return
        }
        val value = input.value.orEmpty()
        if (value.length >= 6) return
        input.value = value + digit
        if (value.length + 1 == 6) {
            if (input === checkInput) check(value + digit) else update(checkInput.value.orEmpty(), value + digit)
        }
    }

    fun backspace() {
        val input = when (phase.value) {
            CheckPhase.ReadyToCheck -> checkInput
            CheckPhase.ReadyToSet -> setInput
            else -> return
        }
        input.value = input.value.orEmpty().dropLast(1)
    }

    private fun grantError(code: String) =
        BackButtonAction.entries.find { it.name.equals(code, ignoreCase = true) } ?: BackButtonAction.UncaughtError

    private fun check(passcode: String) {
        phase.value = CheckPhase.Checking
        viewModelScope.launch {
            val result = CoroutineHelper.safeApiCall(CheckPasscodeContinuation(repo, userId, accessToken, passcode))
            handleResult(this@CodeEntryModel, result,
                {
                    error.value = WalletErrorInfo(grantError(it.info.detail.code), it.walletErrorCode)
                    checkInput.value = ""
                    phase.value = CheckPhase.ReadyToCheck
                },
                {
                    error.value = WalletErrorInfo(BackButtonAction.UncaughtError, it.walletErrorCode)
                    checkInput.value = ""
                    phase.value = CheckPhase.ReadyToCheck
                },
                {},
                onSuccess = { phase.value = CheckPhase.ReadyToSet },
            )
        }
    }

    private fun update(oldPasscode: String, newPasscode: String) {
        phase.value = CheckPhase.Setting
        viewModelScope.launch {
            val resetIntentId = passcodeResetIntentId
            val result = if (resetIntentId != null) {
                CoroutineHelper.safeApiCall { resetPasscodeCoroutine(repo, accessToken, resetIntentId, newPasscode, newPasscode) }
            } else {
                CoroutineHelper.safeApiCall(UpdatePasscodeContinuation(repo, userId, accessToken, oldPasscode, newPasscode))
            }
            handleResult(this@CodeEntryModel, result,
                {
                    error.value = WalletErrorInfo(grantError(it.info.detail.code), it.walletErrorCode)
                    setInput.value = ""
                    phase.value = CheckPhase.ReadyToSet
                },
                {
                    error.value = WalletErrorInfo(BackButtonAction.UncaughtError, it.walletErrorCode)
                    setInput.value = ""
                    phase.value = CheckPhase.ReadyToSet
                },
                {},
                onSuccess = {
                    passcodeResetIntentId = null
                    phase.value = CheckPhase.Done
                },
            )
        }
    }
}
