/*
 * Dagger factory that reports whether the device uses 24-hour time, using the activity from its
 * provider as the Context for DateFormat.is24HourFormat and rereading the setting on each get.
 */
package app.messaging.di

import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatActivity
import dagger.internal.Factory
import messaging.modules.MessagingModule
import javax.inject.Provider

public class DateFormat24HourProvider(
  private val module: MessagingModule,
  private val activityProvider: Provider<AppCompatActivity>
) : Factory<Boolean> {
  override fun get(): Boolean {
    val appCompatActivity: AppCompatActivity = activityProvider.get()
    val is24HourFormat: Boolean = android.text.format.DateFormat.is24HourFormat(appCompatActivity)
    return is24HourFormat
  }
}
