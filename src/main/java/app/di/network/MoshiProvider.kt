/*
 * Builds a new Moshi on each get, with a LocalDateTimeJsonAdapter registered ahead of Moshi's
 * built-in adapters.
 */
package app.di.network

import dagger.internal.Factory
import com.squareup.moshi.Moshi
import zendesk.eltero.android.internal.rest.adapter.LocalDateTimeJsonAdapter

class MoshiProvider(
    @JvmField val networkModule: NetworkModule,
) : Factory<Any> {
    override fun get(): Any {
        val builder = Moshi.Builder()
        builder.add(LocalDateTimeJsonAdapter())
        val moshi = builder.build()
        return moshi
    }
}
