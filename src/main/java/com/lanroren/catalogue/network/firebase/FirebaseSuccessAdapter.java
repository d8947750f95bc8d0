/*
 * Routes a Google Play services task success to one of two handlers, so a single listener class
 * can serve both the remote config fetch and the location request; the handler is picked by `kind`
 * and receives the task result together with the stored callback.
 */
package com.lanroren.catalogue.network.firebase;

import com.lanroren.catalogue.screens.base.ActivityWithLocation;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class FirebaseSuccessAdapter implements OnSuccessListener<Object> {

    // 0: remote config fetch, otherwise: location result
    public final int kind;
    public final Function1 callback;

    public FirebaseSuccessAdapter(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Only 0 is checked explicitly, so any other value, such as 1 or -1, falls to the location
        // handler.
        switch (kind) {
            case 0:
                FirebaseRemoteConfigUtils.notifyFetchComplete(result, callback);
                return;
            default:
                ActivityWithLocation.notifySuccess(result, callback);
                return;
        }
    }
}
