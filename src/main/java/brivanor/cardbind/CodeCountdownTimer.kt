/*
 * Thirty-second timer that ticks every second and reports the whole seconds left as text, then
 * calls the finish callback.
 */
package brivanor.cardbind

import android.os.CountDownTimer

class CodeCountdownTimer(
    private val onTickCallback: (String) -> Unit,
    private val onFinishCallback: () -> Unit
) : CountDownTimer(30 * 1000L, 1000L) {

    override fun onFinish() {
        onFinishCallback()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 29400 ms becomes "29".
        val formattedTime = (millisUntilFinished / 1000).toString()
        onTickCallback(formattedTime)
    }
}
