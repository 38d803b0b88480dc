package verification;

import login.view.LoginMainPresenter;

/**
 * A screen whose alert asks for a phone's verification code again (MainDialogClickListener's type
 * 1): the sign-in page, LoginMainView, whose presenter holds the phone and the code request.
 */
public interface VerificationScreen {
    LoginMainPresenter getPresenter();
}
