/*
 * A Runnable that holds a kind and two objects and passes both to one static callback on run. Kind
 * 0 sends a MultiInstanceInvalidationClient and a String array to the callback helper. Any other
 * kind sends a CpuGaugeCollector and a Timer to CpuGaugeCollector.a.
 */
package androidx.room;

import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class d_2 implements Runnable {
    public final Object b;
    public final int a;
    public final Object c;

    public d_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object second = this.c;
        Object first = this.b;
        switch (kind) {
            case 0: {
                MultiInstanceInvalidationClient$callback$1.a((MultiInstanceInvalidationClient) first, (String[]) second);
                return;
            }
            default: {
                CpuGaugeCollector.a((CpuGaugeCollector) first, (Timer) second);
                return;
            }
        }
    }
}
