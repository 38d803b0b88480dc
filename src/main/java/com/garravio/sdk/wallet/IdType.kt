// What a stored-value id names.
package com.garravio.sdk.wallet

enum class IdType {
    MembershipCard,
}
