package search

import io.reactivex.functions.Function

/** No hot keywords when they can't be loaded. */
object HotKeywordsFallback : Function<Throwable, List<String>> {
    override fun apply(error: Throwable): List<String> = emptyList()
}
