/*
 * Receives the backport service's answer on permission revocation and completes the owning
 * connection's pendingResult future with an integer code: 0 when the query failed, 2 when
 * revocation is off, 3 when it is on.
 */
package app.bridges;

import android.os.RemoteException;

import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback;

public final class PermissionRevocationCallback extends IUnusedAppRestrictionsBackportCallback.Stub {
    /**
     * The connection whose pendingResult this callback completes; its pendingResult must already
     * be assigned when the result arrives.
     */
    public final UnusedAppRestrictionsConnection owner;

    public PermissionRevocationCallback(UnusedAppRestrictionsConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onIsPermissionRevocationEnabledForAppResult(boolean success, boolean enabled) throws RemoteException {
        // success is checked first, so enabled is ignored on failure: (false, true) still yields
        // 0, and only (true, true) yields 3.
        if (success) {
            if (enabled) {
                this.owner.pendingResult.set(3);
            } else {
                this.owner.pendingResult.set(2);
            }
        } else {
            this.owner.pendingResult.set(0);
        }
    }
}
