/*
 * Binds one target object to two callbacks. As a DoubleFunction it forwards the input to Rgb.j
 * with the target as a Kotlin Function1. As an Adyen text listener it forwards each changed
 * Editable to CardView.f with the target as a CardView. Only the callback whose cast the target
 * satisfies can run without ClassCastException, so construct it with that type.
 */
package app.listeners2;

import android.text.Editable;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

import kotlin.jvm.functions.Function1;

public final class CardInputListener implements DoubleFunction, AdyenTextInputEditText.Listener {
    public final Object target;

    public CardInputListener(Object target) {
        this.target = target;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double x) {
        return Rgb.j((Function1) this.target, x);
    }

    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public void onTextChanged(Editable editable) {
        // Called on every text change in the Adyen field; the Editable is passed through as
        // received.
        CardView.f((CardView) this.target, editable);
    }
}
