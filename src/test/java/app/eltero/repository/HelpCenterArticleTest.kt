/*
 * Builds the help-centre repository by hand from the same providers the app's network graph uses,
 * then calls it against the stub server. Settings, the OkHttp client and the Moshi converter feed
 * Retrofit, Retrofit feeds the API provider, and that feeds HelpCenterRepositoryFactory, whose
 * product is cast to ElteRoRepository. Tests fetch articles, check per-locale caching by editing
 * the server's copy between fetches, check the not-found error and check that a view is counted.
 */
package app.eltero.repository

import android.content.Context
import app.di.network.CacheDirProvider
import app.di.network.HeaderMapProvider
import app.di.network.HelpCenterApiProvider
import app.di.network.LoggingInterceptorProvider
import app.di.network.MoshiConverterFactoryProvider
import app.di.network.MoshiProvider
import app.di.network.NetworkModule
import app.di.network.OkHttpClientProvider
import app.di.network.RestModule
import app.di.network.RetrofitProvider
import app.di.network.SettingsValueProvider
import app.eltero.model.ArticleRequest
import com.torlanix.R
import dagger.internal.InstanceFactory
import dispatchers.CoroutineDispatcherFactory
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import locale.LocaleProviderFactory
import ne.SettingsModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pz.AppSettings
import stubs.server.StubServer
import zendesk.guidekit.android.exception.ArticleNotFoundException

/** Help-centre articles through ElteRoRepository, built by its providers as the app's graph does. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterArticleTest {
    private lateinit var server: StubServer
    private lateinit var repository: ElteRoRepository

    /**
     * The provider classes differ in type arguments from the parameters they are passed to; this
     * unchecked cast bridges that and checks nothing at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Provider<*>.of() = this as Provider<T>

    @Before
    fun setUp() {
        server = StubServer.start()
        val context: Context = RuntimeEnvironment.getApplication()
        val module = NetworkModule()
        // The base URL comes from the app's string resource; InstanceFactory wraps the ready
        // AppSettings as a provider.
        val settings = InstanceFactory.create(AppSettings(context.getString(R.string.help_center_base_url))) as InstanceFactory<AppSettings>
        // The OkHttp client is built from a logging interceptor, a header map with a locale taken
        // from the context, and a cache directory.
        val okHttp = OkHttpClientProvider(
            module,
            LoggingInterceptorProvider(module).of(),
            HeaderMapProvider(module, LocaleProviderFactory { context }).of(),
            CacheDirProvider(module) { context }.of(),
        )
        val retrofit = RetrofitProvider(
            module,
            SettingsValueProvider(SettingsModule(), settings).of(),
            okHttp.of(),
            MoshiConverterFactoryProvider(module, MoshiProvider(module).of()).of(),
        )
        val api = HelpCenterApiProvider(RestModule(), retrofit.of())
        // CoroutineDispatcherFactory supplies the dispatchers, and get() builds the repository.
        repository = HelpCenterRepositoryFactory(api, CoroutineDispatcherFactory()).get() as ElteRoRepository
    }

    /**
     * Returns the server's stored article object for a locale, so edits to it change what the
     * server serves; first throws NoSuchElementException when no article has that locale.
     */
    private fun serverArticle(locale: String) = server.data.getAsJsonObject("helpcenter").getAsJsonArray("articles")
        .map { it.asJsonObject }.first { it["locale"].asString == locale }

    @Test
    fun articleIsFetchedThenServedFromTheCacheOfItsLocale() = runBlocking {
        // getOrThrow rethrows the failure of the Result, so any fetch error fails the test here.
        val article = repository.fetchArticle(360001, ArticleRequest("en-us")).getOrThrow()
        assertEquals("Returns and exchanges", article.title)
        assertEquals(listOf("return-form.pdf"), article.attachments.map { it.fileName })
        assertEquals("application/pdf", article.attachments[0].contentType)

        // The server copy is edited, but the next en-us fetch still gives the old title, which
        // shows it came from the cache.
        serverArticle("en-us").addProperty("title", "Returns (edited)")
        assertEquals("Returns and exchanges", repository.fetchArticle(360001, ArticleRequest("en-us")).getOrThrow().title)
        // another locale is not in the cache, so it is fetched
        assertEquals("退換貨說明", repository.fetchArticle(360001, ArticleRequest("zh-tw")).getOrThrow().title)
    }

    @Test
    fun missingArticleIsNotFound() = runBlocking {
        // 404404 has no article on the server.
        val result = repository.fetchArticle(404404, ArticleRequest("en-us"))
        assertTrue(result.exceptionOrNull() is ArticleNotFoundException)
    }

    @Test
    fun articleViewIsCounted() = runBlocking {
        // Expects exactly 1 view for the zh-tw article after a single call.
        assertTrue(repository.sendArticleStatsView(360001, ArticleRequest("zh-tw")).isSuccess)
        assertEquals(1, serverArticle("zh-tw")["view_count"].asInt)
    }
}
