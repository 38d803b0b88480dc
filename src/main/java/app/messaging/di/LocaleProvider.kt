package app.messaging.di

import factory.Factory
import java.util.Locale
import preconditions.Preconditions

public class LocaleProvider(
  private val module: MessagingModule
) : Factory<Locale> {
  override fun get(): Locale {
    // Reads the default locale at call time, so a later call picks up a change to it.
    val locale: Locale = Locale.getDefault()
    Preconditions.checkNotNull(locale)
    return locale
  }
}
