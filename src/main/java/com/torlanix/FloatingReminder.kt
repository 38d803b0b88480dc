package com.torlanix

/**
 * The reminders that float over the bottom of a page.
 */
interface FloatingReminder {
    enum class Type {
        TradesOrder
    }
}
