/*
 * A Runnable that runs one action on a stored target chosen by kind. Kinds 0 to 2 forward the
 * target to static helpers. Any other kind treats the target as SideSheetBehavior.c_2 and runs one
 * settling step for its enclosing behavior.
 */
package androidx.room;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.sidesheet.SideSheetBehavior;

import kotlinx.coroutines.Job;

public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    public l_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorStatement.a((QueryInterceptorStatement) this.b);
                return;
            case 1:
                ConstraintTrackingWorker.a((Job) this.b);
                return;
            case 2:
                WorkInitializer.b((WorkInitializer) this.b);
                return;
            default:
                SideSheetBehavior.c_2 settleState = (SideSheetBehavior.c_2) this.b;
                settleState.b = false;
                SideSheetBehavior sideSheetBehavior = settleState.this$0;
                // If SideSheetBehavior.l returns null or its continueSettling(true) returns false,
                // this step ends; q is then called with settleState.a only when
                // SideSheetBehavior.d returns 2. While continueSettling returns true,
                // settleState.a(...) is called with that same value instead.
                if (SideSheetBehavior.l(sideSheetBehavior) == null || !SideSheetBehavior.l(sideSheetBehavior).continueSettling(true)) {
                    if (SideSheetBehavior.d(sideSheetBehavior) == 2) {
                        sideSheetBehavior.q(settleState.a);
                        return;
                    }
                    return;
                }
                settleState.a(settleState.a);
                return;
        }
    }
}
