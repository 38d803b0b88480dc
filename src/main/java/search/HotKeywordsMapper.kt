package search

import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import io.reactivex.functions.Function

/** The hot keywords of the answer, none when it holds none. */
object HotKeywordsMapper : Function<Android_searchHotKeywordsQuery.Data, List<String>> {
    override fun apply(data: Android_searchHotKeywordsQuery.Data): List<String> = data.hotKeywords.orEmpty()
}
