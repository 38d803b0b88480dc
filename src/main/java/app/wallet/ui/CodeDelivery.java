package app.wallet.ui;

import android.os.Bundle;

import com.garravio.sdk.wallet.PayCodeResult;

/**
 * Provides SendCode and Verify API of service
 */
public interface CodeDelivery<Return> {
    /**
     * Returns directly, unlike fetchCode and verifyCode, whose PayCodeResult wraps a
     * PlaceholderEvent with no data.
     */
    Return getCode(String token);

    /**
     * Sends the code.
     * @return Send code response data
     */
    Object fetchCode(String token, kotlin.coroutines.Continuation<? super PayCodeResult<PlaceholderEvent>> continuation);

    void handleSavedState(Bundle bundle);

    /**
     * Sends the code for verification.
     * @return Send verification response data
     */
    Object verifyCode(String token, kotlin.coroutines.Continuation<? super PayCodeResult<PlaceholderEvent>> continuation);
}
