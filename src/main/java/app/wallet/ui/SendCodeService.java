package app.wallet.ui;

import com.garravio.sdk.wallet.PayCodeResult;

/**
 * Provides SendCode API of service
 */
public interface SendCodeService<Send extends UiEvent> {
    /**
     * @return error status with type of error.
     */
    VerifyErrorType requestSendCode(String requestRestoreCounted);

    /**
     * Sends the code.
     * @return Send verify response data
     */
    Object sendCode(String phoneNumber, kotlin.coroutines.Continuation<? super PayCodeResult<? extends Send>> continuation);
}
