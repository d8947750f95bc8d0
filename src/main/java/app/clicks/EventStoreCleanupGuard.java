/*
 * Serves as a critical section that runs cleanUp on a stored event store and returns its result,
 * and as a text-change listener that passes the edited text to a card or gift card view chosen by
 * mode. Both roles read the one target field, so each instance suits only the role whose cast
 * succeeds.
 */
package app.clicks;

import android.text.Editable;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.giftcard.GiftCardView;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventStoreCleanupGuard implements AdyenTextInputEditText.Listener, SynchronizationGuard.CriticalSection {
  /**
   * Read here only by onTextChanged; execute ignores it.
   */
  public final int mode;
  public final Object target;

  public EventStoreCleanupGuard(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final Object execute() {
    return ((EventStore) this.target).cleanUp();
  }

  @Override
  public final void onTextChanged(Editable editable) {
    // Mode 0 targets a card view, any other mode a gift card view.
    switch (this.mode) {
      case 0:
        CardView.b((CardView) this.target, editable);
        return;
      default:
        GiftCardView.c((GiftCardView) this.target, editable);
        return;
    }
  }
}
