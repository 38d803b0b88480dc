package app.settings.di

import component.ComponentProvider
import retrofit2.Retrofit
import settings.SettingsModule
import theme.ThemeModule
import viewmodel.ViewModelStoreHolder
import zendesk.android.settings.internal.SettingsApi

/**
 * Provider shared by two modules: [kind] 0 builds a [ComponentProvider] for [ThemeModule],
 * any other value creates the [SettingsApi] for [SettingsModule].
 */
class SettingsProvider(
    @JvmField val module: Any,
    @JvmField val provider: js.a_2<*>,
    @JvmField val kind: Int
) : ds.b_2<Any> {

    /**
     * The casts check that kind matches module; a mismatch throws ClassCastException here instead
     * of building the wrong object.
     */
    override fun get(): Any {
        when (kind) {
            0 -> {
                module as ThemeModule
                return ComponentProvider(provider.get() as ViewModelStoreHolder)
            }
            else -> {
                module as SettingsModule
                // Each call creates a new SettingsApi from the provided Retrofit.
                val api: SettingsApi = (provider.get() as Retrofit).create(SettingsApi::class.java)
                yb.e_2.c(api)
                return api
            }
        }
    }
}
