package app.di.network

import ds.Factory
import js.Provider2
import retrofit2.Retrofit
import yb.Preconditions
import zendesk.guidekit.android.internal.rest.HelpCenterApi

class HelpCenterApiProvider(
    @JvmField val restModule: RestModule,
    @JvmField val retrofitProvider: Provider2<Retrofit>,
) : Factory {
    override fun get(): Any {
        val retrofit = retrofitProvider.get()
        // Retrofit builds a proxy for the interface, and its annotated methods become HTTP calls
        // on the base URL.
        val api = retrofit.create(HelpCenterApi::class.java)
        Preconditions.checkNotNull(api)
        return api
    }
}
