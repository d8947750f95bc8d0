/*
 * Forwards each observed change to one of two receivers chosen by an integer fixed at
 * construction. The receiver and the value stay untyped until they are cast on each update.
 */
package app.ui.clicks;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.dropin.ui.component.CashAppPayComponentDialogFragment;
import com.adyen.checkout.issuerlist.IssuerListSpinnerView;

import java.util.List;

public final class DelegatingObserver implements Observer {

    public final int selector;

    public final Object target;

    public DelegatingObserver(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object value) {
        final int selector = this.selector;
        final Object target = this.target;
        // selector picks which receiver handles the update
        switch (selector) {
            case 0:
                CashAppPayComponentDialogFragment.h((CashAppPayComponentDialogFragment) target, (GenericComponentState) value);
                return;
            default:
                ((IssuerListSpinnerView) target).a((List) value);
                return;
        }
    }
}
