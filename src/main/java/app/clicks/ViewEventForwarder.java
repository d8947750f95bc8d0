/*
 * Wraps one target behind four callback interfaces: a transformer over session events, a deferred
 * provider handler, a text-change listener and a canvas operation. Each method casts target to the
 * class whose static method it calls, so an instance serves only the interface matching its
 * target's type.
 */
package app.clicks;

import android.graphics.Canvas;
import android.text.Editable;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.google.android.datatransport.Transformer;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

public final class ViewEventForwarder implements AdyenTextInputEditText.Listener, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Transformer {
  public final Object target;

  public ViewEventForwarder(Object target) {
    this.target = target;
  }

  @Override
  public final Object apply(Object input) {
    // Throws ClassCastException if input is not a SessionEvent; the returned object is whatever
    // the logger method produces.
    return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) input);
  }

  @Override
  public final void handle(Provider provider) {
    AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) this.target, provider);
  }

  @Override
  public final void onTextChanged(Editable editable) {
    CardView.m((CardView) this.target, editable);
  }

  @Override
  public final void run(Canvas canvas) {
    NavigationView.a((NavigationView) this.target, canvas);
  }
}
