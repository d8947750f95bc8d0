/*
 * Forwards each observed change to one of two handlers chosen by an integer fixed at construction:
 * a Google Pay dialog fragment that is given a ComponentError, or a network-request callback that
 * is given a WorkInfo.
 */
package app.ui.clicks;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.adyen.checkout.components.ComponentError;
import com.adyen.checkout.dropin.ui.component.GooglePayComponentDialogFragment;
import com.onetrust.otpublishers.headless.Public.OTNetworkRequestCallback;

public final class WorkObserver implements Observer {

    public final int selector;

    public final Object target;

    public WorkObserver(final Object target, final int selector) {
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
                GooglePayComponentDialogFragment.f((GooglePayComponentDialogFragment) target, (ComponentError) value);
                return;
            default:
                // Every selector other than 0 reaches this branch, so the target must be an
                // OTNetworkRequestCallback and the value a WorkInfo, or the casts throw
                // ClassCastException.
                com.onetrust.otpublishers.headless.Internal.Network.g_2.a((OTNetworkRequestCallback) target, (WorkInfo) value);
                return;
        }
    }
}
