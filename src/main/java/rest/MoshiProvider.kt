package rest

import com.squareup.moshi.Moshi
import ds.b_2
import java.util.Date
import vr.d_2

class MoshiProvider(
    val module: NetworkModule,
) : b_2<Moshi> {
    override fun get(): Moshi {
        val builder = Moshi.Builder()
        // Moshi has no built-in Date adapter, so one is registered here.
        builder.add(Date::class.java, d_2())
        val moshi = builder.build()
        return moshi
    }
}
