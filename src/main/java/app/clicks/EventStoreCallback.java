/*
 * Adapts one stored object to two callback roles by casting it and calling a static method on its
 * class, so an instance serves only the role its target's runtime type matches.
 */
package app.clicks;

import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class EventStoreCallback implements AdyenTextInputEditText.Listener, SQLiteEventStore.a_2 {
  public final Object target;

  public EventStoreCallback(Object target) {
    this.target = target;
  }

  @Override
  public final Object apply(Object input) {
    // Throws ClassCastException unless target is an SQLiteEventStore and input an SQLiteDatabase.
    return SQLiteEventStore.q((SQLiteEventStore) this.target, (SQLiteDatabase) input);
  }

  @Override
  public final void onTextChanged(Editable editable) {
    CardView.n((CardView) this.target, editable);
  }
}
