/*
 * Binds one target object to three callbacks, and the mode affects only text changes. The
 * DoubleFunction call goes to Rgb.k with the target as a TransferParameters. The close callback
 * returns o_2.c for the target as an o_2. A text change is sent to a Bacs or SEPA view depending
 * on the mode.
 */
package app.listeners2;

import android.text.Editable;

import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

import com.adyen.checkout.bacs.BacsDirectDebitInputView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.sepa.SepaView;
import com.onetrust.otpublishers.headless.UI.fragment.o_2;

public final class SwitchingCloseListener implements DoubleFunction, AdyenTextInputEditText.Listener, SearchView.OnCloseListener {
    public final int mode;
    public final Object target;

    public SwitchingCloseListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double x) {
        return Rgb.k((TransferParameters) this.target, x);
    }

    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public void onTextChanged(Editable editable) {
        // Only mode 1 selects the Bacs view; 0, 2 or any other value goes to SepaView.b, so the
        // target must be the view the mode selects.
        switch (this.mode) {
            case 1:
                BacsDirectDebitInputView.e((BacsDirectDebitInputView) this.target, editable);
                return;
            default:
                SepaView.b((SepaView) this.target, editable);
                return;
        }
    }

    @Override // androidx.appcompat.widget.SearchView.OnCloseListener
    public boolean onClose() {
        // The boolean from o_2.c is returned as-is to the SearchView as the close callback's
        // result.
        return o_2.c((o_2) this.target);
    }
}
