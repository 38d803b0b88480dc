/*
 * Checks how AppSettingMapper turns a ShopSettingResponse's settings map and popup ad into flags
 * and an optional ad.
 */
package main

import com.torlanix.data.model.shopapp.ShopSettingResponse
import com.torlanix.popupad.PopupAdData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AppSettingMapperTest {
    @Test
    fun onlyOneTurnsASettingOnButCancelableIsOnUnlessZero() {
        // Only the string "1" turns a setting on, and "true" does not. AdultCensorCancelable is on
        // when the key is absent and off at "0".
        val on = AppSettingMapper.apply(ShopSettingResponse(mapOf("AdultCensor" to "1", "ScreenshotDetect" to "1"), null))
        assertTrue(on.isAdultCensorEnabled && on.isScreenshotDetectEnabled && on.isAdultCensorCancelable)

        val off = AppSettingMapper.apply(ShopSettingResponse(mapOf("AdultCensor" to "true", "AdultCensorCancelable" to "0"), null))
        assertFalse(off.isAdultCensorEnabled || off.isScreenshotDetectEnabled || off.isAdultCensorCancelable)

        // A null settings map leaves the flags off.
        assertFalse(AppSettingMapper.apply(ShopSettingResponse(null, null)).isAdultCensorEnabled)
    }

    @Test
    fun aPopupAdWithoutATitleIsNoAd() {
        // A blank title drops the ad even when it has a link. A titled ad without a link passes
        // through unchanged.
        assertNull(AppSettingMapper.apply(ShopSettingResponse(null, PopupAdData(3, " ", "https://shop/ad"))).popupAd)
        val ad = PopupAdData(4, "Summer sale", null)
        assertEquals(ad, AppSettingMapper.apply(ShopSettingResponse(emptyMap(), ad)).popupAd)
    }
}
