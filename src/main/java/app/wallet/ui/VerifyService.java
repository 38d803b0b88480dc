package app.wallet.ui;

import com.garravio.sdk.wallet.PayCodeResult;

/**
 * Provides Verify API of service
 */
public interface VerifyService<Resend extends UiEvent, Verify extends UiEvent> {

    /**
     * Resends verify code.
     */
    Object resend(String requestRestoreCounted, kotlin.coroutines.Continuation<? super PayCodeResult<? extends Resend>> continuation);

    /**
     * The result is typed by Verify, while resend's is typed by Resend; both extend UiEvent.
     */
    Object verify(String code, String countryCode, kotlin.coroutines.Continuation<? super PayCodeResult<? extends Verify>> continuation);

    LorlaVexConfig getResendState(String requestRestoreCounted);

    /**
     * @return error state with type of error.
     */
    VerifyErrorData getVerifyState(String requestRestoreCounted);
}
