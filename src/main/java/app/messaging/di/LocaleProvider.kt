/*
 * Dagger factory that returns the JVM default Locale at the time get is called, after a non-null
 * check.
 */
package app.messaging.di

import dagger.internal.Factory
import messaging.modules.MessagingModule
import java.util.Locale
import dagger.internal.Preconditions

public class LocaleProvider(
  private val module: MessagingModule
) : Factory<Locale> {
  override fun get(): Locale {
    val locale: Locale = Locale.getDefault()
    Preconditions.checkNotNull(locale)
    return locale
  }
}
