/*
 * Receives an activity result through the ActivityResultCallback interface, casts the delivered
 * object to ActivityResult and reads the shared WalletActivityState code.
 */
package app.wallet.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garravio.sdk.wallet.WalletActivityState;

public final class ActivityResultHandler implements ActivityResultCallback {

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        int code = WalletActivityState.code;
    }
}
