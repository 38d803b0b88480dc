package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.core.AppGlobal
import kotlinx.coroutines.Job
import kotlinx.serialization.Serializable

/** A timer unit: the events it is bound to and the one it publishes after its delay. */
class TimerContext(
    val id: String,
    val channelName: String,
    val appGlobal: AppGlobal,
    val bindDelayTimerEvent: String? = null,
    val bindClearDelayTimerEvent: String? = null,
    val bindDelayTimerAfterEvent: String? = null,
    var timerJob: Job? = null
)

sealed class TimerState {
    object Initializing : TimerState()
    object Ready : TimerState()
}

sealed class TimerEvent {
    data class SetDelayTimer(val dp: TimerData) : TimerEvent()
    object ClearDelayTimer : TimerEvent()
}

/** The delay in milliseconds. */
@Serializable
data class TimerData(val delayTime: Double)

enum class TimerEventType {
    SET_DELAY_TIMER, CLEAR_DELAY_TIMER;

    companion object {
        fun from(name: String?): TimerEventType? = entries.firstOrNull { it.name == name }
    }
}
