package verification

/** A screen that asks for a phone's verification code; its code requests go through [presenter]. */
interface VerificationScreen {
    val presenter: VerificationPresenter
}
