/*
 * Binds one target object to two unrelated callbacks. As a DoubleFunction it passes the input to
 * Rgb.c with the target cast to Rgb. As a text listener it passes the changed Editable to
 * AddressFormInput.m with the target cast to AddressFormInput. Each callback casts the same target
 * differently, so build the instance with the type that the interface it is registered under
 * expects.
 */
package app.listeners2;

import android.text.Editable;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import com.adyen.checkout.card.ui.AddressFormInput;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

public final class AddressInputListener implements DoubleFunction, AdyenTextInputEditText.Listener {
    public final Object target;

    public AddressInputListener(Object target) {
        this.target = target;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double x) {
        // The double goes to Rgb.c unchanged, and that method's return is this function's value.
        return Rgb.c((Rgb) this.target, x);
    }

    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public void onTextChanged(Editable editable) {
        AddressFormInput.m((AddressFormInput) this.target, editable);
    }
}
