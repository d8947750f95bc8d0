/*
 * A Runnable that defers a three-argument static call chosen by kind. Kind 0 forwards a
 * QueryInterceptorDatabase, a query and a program to QueryInterceptorDatabase.j. Every other kind
 * forwards a GaugeManager, a string and a process state to GaugeManager.c.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * kind is the third parameter, placed between the second and third objects; arguments passed
     * in the wrong positions surface as a ClassCastException only when run executes.
     */
    public e_2(Object first, Object second, int kind, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object third = this.d;
        Object second = this.c;
        Object first = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.j((QueryInterceptorDatabase) first, (SupportSQLiteQuery) second, (QueryInterceptorProgram) third);
                return;
            default:
                GaugeManager.c((GaugeManager) first, (String) second, (ApplicationProcessState) third);
                return;
        }
    }
}
