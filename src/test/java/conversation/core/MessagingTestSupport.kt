package conversation.core

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/* The messaging tests' shared waits: a client call run off the main thread, and a screen's condition. */

/** Runs [block] on the IO dispatcher while the main looper idles, and returns its answer. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal fun <T> call(block: suspend () -> T): T {
    val job = GlobalScope.async(Dispatchers.IO) { block() }
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (job.isCompleted) return job.getCompleted()
        Thread.sleep(10)
    }
    throw AssertionError("the client call never finished")
}

/** Moves the main looper's clock on 20 ms at a time until [condition] holds, for up to about 30 s. */
internal fun await(what: String, condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("never: $what")
}
