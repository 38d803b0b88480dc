package phoneverify

import app.recaptcha.RecaptchaTokenSource
import locale.LocaleConfig

/** What the phone check's view model is made with: the app's language and the reCAPTCHA token source. */
class ColorIds(val localeConfig: LocaleConfig, val recaptchaTokenSource: RecaptchaTokenSource)
