/*
 * A Runnable that holds one target object and an integer kind. On run, it casts the target to the
 * type that kind expects and performs one action on it. Kinds 0, 1 and 3 and the default each
 * forward to a static helper on the target's class. Kind 2 saves a cookie string, and kind 4 syncs
 * a popup-showing flag.
 */
package androidx.room;

import android.view.View;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import app.ripple.ActionPerformer;

import co.datadome.sdk.n_2;
import co.datadome.sdk.q_2;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.HashMap;

public final class a_2 implements Runnable {
    /**
     * Selects the branch in run. Any value outside 0 to 4 reaches the default branch, so the
     * target must then be an AppStartTrace or run throws ClassCastException.
     */
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0: {
                AutoCloser.b((AutoCloser) target);
                return;
            }
            case 1: {
                DelayMetCommandHandler.a((DelayMetCommandHandler) target);
                return;
            }
            case 2: {
                q_2 store = (q_2) target;
                HashMap map = q_2.f;
                store.getClass();
                try {
                    // Queues store.b for an asynchronous write under PREF_COOKIES with apply().
                    // store.c is assigned only after that and n_2.a() succeed, so on an exception
                    // c keeps its old value and the error is only printed.
                    store.a.edit().putString("PREF_COOKIES", store.b).apply();
                    n_2.a();
                    store.c = store.b;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                BottomAppBar.e((View) target);
                return;
            }
            case 4: {
                ActionPerformer performer = (ActionPerformer) target;
                // Reads the live popup state once and passes that same value to setPopupState and
                // the popupShowing field, so the two cannot disagree.
                boolean popupShowing = performer.autoCompleteView.isPopupShowing();
                performer.setPopupState(popupShowing);
                performer.popupShowing = popupShowing;
                return;
            }
            default: {
                AppStartTrace.e((AppStartTrace) target);
                return;
            }
        }
    }
}
