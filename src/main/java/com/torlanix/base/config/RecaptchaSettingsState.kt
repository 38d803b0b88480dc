package com.torlanix.base.config

/** The shop's reCAPTCHA settings: whether it is on and its API key. */
data class RecaptchaSettingsState(val enabled: Boolean?, val apiKey: String?)

/** The app's feature toggles. */
data class FeatureToggles(val recaptchaEnabled: Boolean)
