/*
 * Factory that builds a new Moshi instance on each get(), with Date fields read and written as RFC
 * 3339 timestamp strings.
 */
package rest

import com.squareup.moshi.Moshi
import dagger.internal.Factory
import java.util.Date
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

class MoshiProvider(
    val module: NetworkModule,
) : Factory<Moshi> {
    override fun get(): Moshi {
        val builder = Moshi.Builder()
        builder.add(Date::class.java, Rfc3339DateJsonAdapter())
        val moshi = builder.build()
        return moshi
    }
}
