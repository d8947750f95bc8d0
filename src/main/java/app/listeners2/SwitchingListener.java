/*
 * Binds one target object to four callbacks, and the mode affects only text changes. A
 * DoubleFunction call goes to Rgb.d with the target as a TransferParameters. A refresh goes to
 * NotificationCenterActivity.onSwipeRefresh. A d_2.a_2 callback goes to o_2.b. A text change is
 * sent to an address form or a SEPA view depending on the mode. Each method casts the same target,
 * so it must be the type the registered callback expects.
 */
package app.listeners2;

import android.text.Editable;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adyen.checkout.card.ui.AddressFormInput;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.sepa.SepaView;
import com.lanroren.catalogue.screens.account.notifications.NotificationCenterActivity;
import com.onetrust.otpublishers.headless.UI.fragment.d_2;
import com.onetrust.otpublishers.headless.UI.fragment.o_2;

public final class SwitchingListener implements DoubleFunction, AdyenTextInputEditText.Listener, SwipeRefreshLayout.OnRefreshListener, d_2.a_2 {
    public final int mode;
    public final Object target;

    public SwitchingListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double x) {
        return Rgb.d((TransferParameters) this.target, x);
    }

    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public void onTextChanged(Editable editable) {
        // Only mode 1 routes to AddressFormInput.b; mode 0, 2 or any other value routes to
        // SepaView.a, so the target must be the view the mode selects.
        switch (this.mode) {
            case 1:
                AddressFormInput.b((AddressFormInput) this.target, editable);
                return;
            default:
                SepaView.a((SepaView) this.target, editable);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Swipe-to-refresh gestures go to NotificationCenterActivity.onSwipeRefresh with the
        // target as the activity; no data is passed with them.
        NotificationCenterActivity.onSwipeRefresh((NotificationCenterActivity) this.target);
    }

    @Override // com.onetrust.otpublishers.headless.UI.fragment.d_2.a_2
    public void a() {
        // The callback has no arguments, so it only forwards the target, cast to o_2, to o_2.b.
        o_2.b((o_2) this.target);
    }
}
