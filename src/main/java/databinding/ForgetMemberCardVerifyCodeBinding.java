/*
 * Wraps an already-inflated verify-code layout for the member-card recovery flow and exposes each
 * view with an id as a typed field. bind casts the root and passes it to the private constructor.
 * The constructor resolves every field through TradesOrderReminderViewBinding.find, so a layout
 * without any of these ids fails while binding instead of leaving a null field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.torlanix.R;

/**
 * View binding of layout/forget_member_card_verify_code, as the generated one: one field per view with an id.
 */
public final class ForgetMemberCardVerifyCodeBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull public final EditText verifyCodeInput;
    @NonNull public final TextView verifyCodeError;
    @NonNull public final Button verifyCodeConfirm;
    @NonNull public final TextView notReceiveText;
    @NonNull public final LinearLayout countDownLayout;
    @NonNull public final TextView notReceiveCountDownText;
    @NonNull public final Button resendVerifyCodeBtn;
    @NonNull public final Button verifyCodeByVoiceBtn;

    /**
     * Each lookup searches the root's subtree once. find throws a NullPointerException naming the
     * missing id, so a binding that is built has all eight fields set.
     */
    private ForgetMemberCardVerifyCodeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        verifyCodeInput = TradesOrderReminderViewBinding.find(rootView, R.id.verify_code_input);
        verifyCodeError = TradesOrderReminderViewBinding.find(rootView, R.id.verify_code_error);
        verifyCodeConfirm = TradesOrderReminderViewBinding.find(rootView, R.id.verify_code_confirm);
        notReceiveText = TradesOrderReminderViewBinding.find(rootView, R.id.not_receive_text);
        countDownLayout = TradesOrderReminderViewBinding.find(rootView, R.id.count_down_layout);
        notReceiveCountDownText = TradesOrderReminderViewBinding.find(rootView, R.id.not_receive_count_down_text);
        resendVerifyCodeBtn = TradesOrderReminderViewBinding.find(rootView, R.id.resend_verify_code_btn);
        verifyCodeByVoiceBtn = TradesOrderReminderViewBinding.find(rootView, R.id.verify_code_by_voice_btn);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only way in: the caller inflates the layout and passes its root, which must be a
     * LinearLayout or the cast throws ClassCastException.
     */
    @NonNull
    public static ForgetMemberCardVerifyCodeBinding bind(@NonNull View rootView) {
        return new ForgetMemberCardVerifyCodeBinding((LinearLayout) rootView);
    }
}
