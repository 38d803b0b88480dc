/*
 * Creates the HelpCenterApi implementation from the injected Retrofit, so its calls use that
 * Retrofit's base URL, client and converters.
 */
package app.di.network

import dagger.internal.Factory
import javax.inject.Provider as Provider2
import retrofit2.Retrofit
import dagger.internal.Preconditions
import zendesk.guidekit.android.internal.rest.HelpCenterApi

class HelpCenterApiProvider(
    @JvmField val restModule: RestModule,
    @JvmField val retrofitProvider: Provider2<Retrofit>,
) : Factory<Any> {
    override fun get(): Any {
        val retrofit = retrofitProvider.get()
        val api = retrofit.create(HelpCenterApi::class.java)
        // Throws if the result is null, keeping Dagger's non-null rule for provided values.
        Preconditions.checkNotNullFromProvides(api)
        return api
    }
}
