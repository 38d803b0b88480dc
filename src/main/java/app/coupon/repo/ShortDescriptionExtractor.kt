/*
 * Reads a free gift sale page's short description, giving an empty string when the page, its data
 * or the description is null.
 */
package app.coupon.repo

import com.torlanix.data.model.promotion.FreeGiftSalePage

object ShortDescriptionExtractor : Function1<FreeGiftSalePage?, String> {
    override fun invoke(result: FreeGiftSalePage?): String {
        return result?.Data?.ShortDescription ?: ""
    }
}
