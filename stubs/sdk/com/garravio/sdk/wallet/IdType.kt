// Stand-in for the Garravio wallet SDK's IdType (the SDK can't be had): what a stored-value id names.
package com.garravio.sdk.wallet

enum class IdType {
    MembershipCard,
}
