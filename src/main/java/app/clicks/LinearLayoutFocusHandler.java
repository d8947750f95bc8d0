/*
 * Routes focus changes of a child view to a static handler on the layout that owns it, picking the
 * card or gift card handler by mode and passing the view and its new focus state through
 * unchanged.
 */
package app.clicks;

import android.view.View;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenLinearLayout;
import com.adyen.checkout.giftcard.GiftCardView;

public final class LinearLayoutFocusHandler implements View.OnFocusChangeListener {
  public final int mode;
  public final AdyenLinearLayout layout;

  public LinearLayoutFocusHandler(AdyenLinearLayout adyenLinearLayout, int mode) {
    this.mode = mode;
    this.layout = adyenLinearLayout;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // Mode 0 targets a card view, any other mode a gift card view.
    switch (this.mode) {
      case 0:
        CardView.k((CardView) this.layout, view, hasFocus);
        return;
      default:
        GiftCardView.b((GiftCardView) this.layout, view, hasFocus);
        return;
    }
  }
}
