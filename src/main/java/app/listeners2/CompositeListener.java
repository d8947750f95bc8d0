/*
 * Acts as one target-holding adapter for seven callback interfaces from different libraries. Each
 * method casts the stored target to the type its callback needs and forwards the callback's
 * arguments to a static helper or factory. No state beyond the final target is kept, and nothing
 * chooses among the methods: the interface a caller registers it under decides which cast runs.
 * The target must therefore be of the type that method expects, or a ClassCastException follows.
 */
package app.listeners2;

import android.database.Cursor;
import android.graphics.RectF;
import android.text.Editable;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adyen.checkout.bacs.BacsDirectDebitInputView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.lanroren.catalogue.screens.bibi.FidelityFragment;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.material.search.SearchBar;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.onetrust.otpublishers.headless.UI.fragment.o_2;
import com.onetrust.otpublishers.headless.UI.fragment.v_2;

import java.util.Map;

import shapes.RectHolder;

public final class CompositeListener implements DoubleFunction, AdyenTextInputEditText.Listener, SwipeRefreshLayout.OnRefreshListener, SQLiteEventStore.a_2, AccessibilityManagerCompat.TouchExplorationStateChangeListener, ShapeAppearanceModel.CornerSizeUnaryOperator, v_2.b_2 {
    public final Object target;

    public CompositeListener(Object target) {
        this.target = target;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double x) {
        // The target must be a TransferParameters. The input double passes unchanged to Rgb.a, and
        // its return is this function's value.
        return Rgb.a((TransferParameters) this.target, x);
    }

    @Override // com.adyen.checkout.components.ui.view.AdyenTextInputEditText.Listener
    public void onTextChanged(Editable editable) {
        // Each text change in the Adyen field is handed, with the target as a
        // BacsDirectDebitInputView, to its static g.
        BacsDirectDebitInputView.g((BacsDirectDebitInputView) this.target, editable);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // A swipe-to-refresh gesture goes to FidelityFragment.onSwipeRefresh with the target as
        // the fragment; the callback carries no data of its own.
        FidelityFragment.onSwipeRefresh((FidelityFragment) this.target);
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.a_2
    public Object apply(Object obj) {
        // Each Cursor is handed with the target Map to SQLiteEventStore.u, and that call's result
        // becomes this function's output.
        return SQLiteEventStore.u((Map) this.target, (Cursor) obj);
    }

    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public void onTouchExplorationStateChanged(boolean enabled) {
        // Each change in touch-exploration state is forwarded, with the new enabled flag, to
        // SearchBar.e, with the target as the SearchBar.
        SearchBar.e((SearchBar) this.target, enabled);
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        RectF rectF = (RectF) this.target;
        // The shared rect is read but its value is not used here.
        RectF sharedRect = RectHolder.rect;
        // Converts the given corner size into one relative to the bounds in the target RectF,
        // using Material's RelativeCornerSize factory.
        return RelativeCornerSize.createFromCornerSize(rectF, cornerSize);
    }

    @Override // com.onetrust.otpublishers.headless.UI.fragment.v_2.b_2
    public void a() {
        // This callback takes no arguments, so it only forwards the target, cast to o_2, to o_2.a.
        o_2.a((o_2) this.target);
    }
}
