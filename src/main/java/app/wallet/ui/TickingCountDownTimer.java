package app.wallet.ui;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function1;

/**
 * CountDownTimer variant which notifies about tick event.
 */
public final class TickingCountDownTimer extends CountDownTimer {
    // Callback notified when a tick is sent by the base class.
    public final Function1<Long, kotlin.Unit> onTick;

    public TickingCountDownTimer(long millisInFuture, long countDownInterval, Function1<? super Long, kotlin.Unit> onTick) {
        super(millisInFuture, countDownInterval);
        // Only the generic type changes; onTick is only ever given a Long.
        this.onTick = (Function1<Long, kotlin.Unit>) onTick;
    }

    /**
     * Left empty, so the callback hears the ticks but not the end.
     */
    @Override
    public final void onFinish() {}

    @Override
    public final void onTick(long millisUntilFinished) {
        onTick.invoke(millisUntilFinished);
    }
}
