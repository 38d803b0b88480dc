/*
 * A function object that returns LocalDateTime.now() on every call, so it can be passed wherever a
 * () -> LocalDateTime is expected.
 */
package app.conversation2

import java.time.LocalDateTime

internal class CurrentTimeProvider : () -> LocalDateTime {

    override fun invoke(): LocalDateTime {
        return LocalDateTime.now()
    }

    companion object {

        val instance = CurrentTimeProvider()
    }
}
