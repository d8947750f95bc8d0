package app.bridges;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService;

/**
 * A ServiceConnection that, once the service connects, asks the unused-app-restrictions backport
 * service whether permission revocation is enabled and routes the answer into pendingResult
 * through a PermissionRevocationCallback. The result arrives asynchronously: onServiceConnected
 * sends the request, and the callback completes the future with 0, 2 or 3. SwitchingRunnable mode
 * 0 later unbinds, checking and clearing the bound flag. pendingResult must be assigned before the
 * service connects.
 */
public final class UnusedAppRestrictionsConnection implements ServiceConnection {
    /**
     * Read and cleared by SwitchingRunnable mode 0, which refuses to unbind while this is false.
     */
    public boolean bound = false;
    public final Context context;
    @NonNull
    public ResolvableFuture<Integer> pendingResult;
    @Nullable
    @VisibleForTesting
    public IUnusedAppRestrictionsBackportService service;

    public UnusedAppRestrictionsConnection(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.service = IUnusedAppRestrictionsBackportService.Stub.asInterface(iBinder);
        try {
            this.service.isPermissionRevocationEnabledForApp(new PermissionRevocationCallback(this));
        } catch (RemoteException unused) {
            this.pendingResult.set(0);
        }
    }

    /**
     * A disconnect leaves pendingResult untouched, so a future that has not yet completed stays
     * pending.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
