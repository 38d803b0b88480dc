package adapters

import com.squareup.moshi.Moshi

/** The coupon graph's JSON adapters, from [moshi]. */
class MoshiAdapter(val moshi: Moshi)
