/*
 * A Runnable that runs one action on a stored target chosen by kind, so the action can be passed
 * wherever a Runnable is expected. Kind 1 starts back-callback listening on the orchestrator.
 * Kinds 0, 2 and 3 call static helpers, and any other value calls TransportManager.d.
 */
package androidx.room;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.perf.transport.TransportManager;

public final class j_2 implements Runnable {
    /**
     * Every value above 3 falls to the default branch, so the target must then be a
     * TransportManager or run throws ClassCastException.
     */
    public final int a;
    public final Object b;

    public j_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.b((QueryInterceptorDatabase) target);
                return;
            case 1:
                ((MaterialBackOrchestrator) target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 2:
                MaterialTimePicker.c((MaterialTimePicker) target);
                return;
            case 3:
                FirebaseInstallations.b((FirebaseInstallations) target);
                return;
            default:
                TransportManager.d((TransportManager) target);
                return;
        }
    }
}
