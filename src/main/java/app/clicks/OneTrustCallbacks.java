/*
 * Implements five unrelated callback interfaces over one stored target, each method casting target
 * to the type it needs and delegating to a static method there. Which calls work depends on what
 * target is: a card view for text changes, a fetch response or a latch for the two then overloads;
 * any mismatch throws ClassCastException.
 */
package app.clicks;

import android.text.Editable;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.onetrust.otpublishers.headless.Public.uiutils.OTVendorUtils;
import com.onetrust.otpublishers.headless.UI.fragment.i_2;
import com.onetrust.otpublishers.headless.UI.fragment.l_2;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class OneTrustCallbacks implements AdyenTextInputEditText.Listener, Continuation, SuccessContinuation, l_2.a_2, OTVendorUtils.ItemListener {
  public final Object target;

  public OneTrustCallbacks(Object target) {
    this.target = target;
  }

  @Override
  public final void a(List list, boolean flag) {
    i_2.a((i_2) this.target, list, flag);
  }

  @Override
  public final void onItemClick(String item, boolean state) {
    com.onetrust.otpublishers.headless.UI.viewmodel.c_2.a((com.onetrust.otpublishers.headless.UI.viewmodel.c_2) this.target,
        item, state);
  }

  @Override
  public final void onTextChanged(Editable editable) {
    CardView.c((CardView) this.target, editable);
  }

  /**
   * As a success continuation, the task's result arrives as a ConfigContainer and is passed with
   * the fetch response to produce the next task.
   */
  @Override
  public final Task then(Object result) {
    return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) result);
  }

  @Override
  public final Object then(Task task) {
    return Utils.c((CountDownLatch) this.target, task);
  }
}
