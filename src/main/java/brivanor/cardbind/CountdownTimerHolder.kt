/*
 * Mutable holder for a countdown timer, so one instance can be stored, swapped or set back to
 * null.
 */
package brivanor.cardbind

import android.os.CountDownTimer

class CountdownTimerHolder {
    var timer: CountDownTimer? = null
}
