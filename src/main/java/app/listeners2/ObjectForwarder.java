/*
 * Binds one target object to four callbacks, each with its own cast. A DoubleFunction call goes to
 * Rgb.l with the target as a Function1. A text change goes to CardView.q. A
 * synchronization-guarded critical section runs Uploader.i. A resolved Firebase Deferred provider
 * is handed to the Crashlytics native-component proxy. Only the method whose cast fits the stored
 * target can run, so create it with the type its registered interface needs.
 */
package app.listeners2;

import android.text.Editable;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class ObjectForwarder implements DoubleFunction, AdyenTextInputEditText.Listener, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {
    public final Object target;

    public ObjectForwarder(Object target) {
        this.target = target;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double x) {
        return Rgb.l((Function1) this.target, x);
    }

    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public void onTextChanged(Editable editable) {
        // The Editable from the Adyen field passes straight through with the target as a CardView.
        CardView.q((CardView) this.target, editable);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Runs as the guard's critical section, and whatever Uploader.i returns becomes the
        // section's result.
        return Uploader.i((Uploader) this.target);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // Receives the Provider once the deferred dependency is available and passes it, with the
        // target as the proxy, to its static a.
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }
}
