/*
 * Carries an optional deposit channel that Moshi reads from the "depositChannel" JSON key, and
 * compares instances by that value alone.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.OptionalTag
import com.squareup.moshi.Json

class DepositRecommendation : OptionalTag {

    @Json(name = "depositChannel")
    val depositChannel: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DepositRecommendation) return false

        if (depositChannel != other.depositChannel) return false

        return true
    }

    override fun hashCode(): Int {
        // A null channel hashes to zero, so equal instances share a hash.
        return depositChannel?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DepositRecommendation(depositChannel=$depositChannel)"
    }
}
