package app.di.network

import ds.Factory
import ur.Moshi
import zendesk.guidekit.android.internal.rest.adapter.LocalDateTimeJsonAdapter

class MoshiProvider(
    @JvmField val networkModule: NetworkModule,
) : Factory {
    override fun get(): Any {
        val builder = Moshi.Builder()
        // Adapters must be added before the Moshi instance is built.
        builder.add(LocalDateTimeJsonAdapter())
        val moshi = Moshi(builder)
        return moshi
    }
}
