/*
 * Packs four deferred actions into one Runnable, picked by mode. Mode 0 unbinds an
 * UnusedAppRestrictionsConnection from its context. Mode 1 passes a ContentLoadingProgressBar to
 * ContentLoadingProgressBar.c, and mode 2 passes a StoreSelectedDialogFragment to its static
 * runPendingAction. Any other mode passes a MediaHelper to MediaHelper.c. The target's runtime
 * type must match the mode, or the cast throws ClassCastException.
 */
package app.bridges;

import androidx.core.widget.ContentLoadingProgressBar;

import com.lanroren.catalogue.screens.components.dialog.StoreSelectedDialogFragment;

import io.piano.android.analytics.MediaHelper;

public final class SwitchingRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public SwitchingRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.mode) {
            case 0:
                UnusedAppRestrictionsConnection unusedAppRestrictionsConnection = (UnusedAppRestrictionsConnection) this.target;
                // The bound flag gates unbinding, and clearing it before unbindService means a
                // second run of mode 0 throws instead of unbinding twice. Running it while bound
                // is false throws IllegalStateException.
                if (unusedAppRestrictionsConnection.bound) {
                    unusedAppRestrictionsConnection.bound = false;
                    unusedAppRestrictionsConnection.context.unbindService(unusedAppRestrictionsConnection);
                    return;
                }
                throw new IllegalStateException("bindService must be called before unbind");
            case 1:
                ContentLoadingProgressBar.c((ContentLoadingProgressBar) this.target);
                return;
            case 2:
                StoreSelectedDialogFragment.runPendingAction((StoreSelectedDialogFragment) this.target);
                return;
            default:
                MediaHelper.c((MediaHelper) this.target);
                return;
        }
    }
}
