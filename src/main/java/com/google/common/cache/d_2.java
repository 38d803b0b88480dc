/*
 * Runs one of two deferred actions chosen by the integer tag given at construction, so one
 * Runnable class serves both a cache removal notification and a CPU gauge collection.
 */
package com.google.common.cache;

import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class d_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public d_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        Object obj = this.c;
        Object obj2 = this.b;
        // Tag 0 treats b as a RemovalListener and c as its notification. Every other tag treats b
        // as a CpuGaugeCollector and c as a Timer, so a mismatched pairing fails with
        // ClassCastException only when run.
        switch (i) {
            case 0:
                RemovalListeners.a((RemovalListener) obj2, (RemovalNotification) obj);
                return;
            default:
                CpuGaugeCollector.a((CpuGaugeCollector) obj2, (Timer) obj);
                return;
        }
    }
}
