/*
 * Binds one target object to three callbacks. A DoubleFunction call goes to Rgb.e with the target
 * as an Rgb. A text change in an Adyen field goes to BacsDirectDebitInputView.j. A fragment result
 * is forwarded to FragmentKt.a with the target as a Kotlin Function2. Each method casts the target
 * differently, so only the callback matching its runtime type can run without ClassCastException.
 */
package app.listeners2;

import android.os.Bundle;
import android.text.Editable;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;

import com.adyen.checkout.bacs.BacsDirectDebitInputView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

import kotlin.jvm.functions.Function2;

public final class ResultBridgeListener implements DoubleFunction, FragmentResultListener, AdyenTextInputEditText.Listener {
    public final Object target;

    public ResultBridgeListener(Object target) {
        this.target = target;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double x) {
        return Rgb.e((Rgb) this.target, x);
    }

    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public void onTextChanged(Editable editable) {
        // The changed Editable passes through unchanged, with the target as the Bacs input view.
        BacsDirectDebitInputView.j((BacsDirectDebitInputView) this.target, editable);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        // Fragment results arrive as a request key and a Bundle; both are forwarded as received,
        // with the target as the Function2 to run.
        FragmentKt.a((Function2) this.target, str, bundle);
    }
}
