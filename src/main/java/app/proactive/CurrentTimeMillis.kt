/*
 * Singleton zero-argument function returning the current wall-clock time in milliseconds since the
 * Unix epoch.
 */
package app.proactive

import kotlin.jvm.internal.Lambda

public object CurrentTimeMillis : Lambda<Long>(0), Function0<Long> {
    public override fun invoke(): Long = System.currentTimeMillis()
}
