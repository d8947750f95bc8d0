/*
 * Serves three callback roles over one stored target: text changes go to a card or gift card view
 * chosen by mode, breadcrumb handlers go to an analytics proxy, and a finished task's Bundle
 * becomes a token string. The task path tries the registration_id key, then unregistered, and
 * otherwise raises an IOException built from the error key. Each role casts target, so an instance
 * suits only the role that matches it.
 */
package app.clicks;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.giftcard.GiftCardView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.io.IOException;

public final class ForwardingCallback implements AdyenTextInputEditText.Listener, BreadcrumbSource, Continuation {
  public final int mode;
  public final Object target;

  public ForwardingCallback(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onTextChanged(Editable editable) {
    // Mode 0 targets a card view, any other mode a gift card view.
    switch (this.mode) {
      case 0:
        CardView.h((CardView) this.target, editable);
        return;
      default:
        GiftCardView.d((GiftCardView) this.target, editable);
        return;
    }
  }

  @Override
  public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
    AnalyticsDeferredProxy.c((AnalyticsDeferredProxy) this.target, breadcrumbHandler);
  }

  @Override
  public final Object then(Task task) {
    // getResult rethrows an IOException the task failed with; every throwable from this block,
    // including those built here, leaves through sneakyThrow with its type kept.
    try {
      BaseBundle result = (Bundle) task.getResult(IOException.class);
      if (result == null) {
        throw new IOException("SERVICE_NOT_AVAILABLE");
      }
      String token = result.getString("registration_id");
      if (token == null) {
        token = result.getString("unregistered");
        if (token == null) {
          String error = result.getString("error");
          // An error of RST maps to INSTANCE_ID_RESET, and any other non-null error becomes the
          // message itself, so error "X" throws IOException("X").
          if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
          }
          if (error != null) {
            throw new IOException(error);
          }
          result.toString();
          new Throwable();
          throw new IOException("SERVICE_NOT_AVAILABLE");
        }
      }
      return token;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without having to declare it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
