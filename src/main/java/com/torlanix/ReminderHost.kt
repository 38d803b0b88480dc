package com.torlanix

/**
 * An activity that shows floating reminders and is told when they change, hide or close.
 */
interface ReminderHost {
    fun onReminderChanged()

    fun onReminderHidden(type: FloatingReminder.Type)

    fun dismissReminder()

    fun onReminderDismissed()
}
