/*
 * Enables WebView dark rendering when the current configuration is in night mode, preferring
 * algorithmic darkening and falling back to force dark. In light mode, or when neither feature is
 * supported, the settings stay unchanged.
 */
package app.wallet.ui

import android.content.res.Configuration
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

fun WebView.applyDarkMode() {
    // Masking keeps only the night bits of uiMode, so an undefined night mode is treated as light.
    val nightModeFlags: Int = resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK
    val isDarkTheme = nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    if (isDarkTheme) {
        // 無法保證 WebView 已有實作ALGORITHMIC_DARKENING，需先檢查是否支援。
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
        } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // 不支援 ALGORITHMIC_DARKENING 時改用 FORCE_DARK
            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
        }
    }
}
