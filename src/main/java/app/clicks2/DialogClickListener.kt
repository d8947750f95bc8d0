/*
 * Dispatches a click by integer type, like the other listener in this package, but most branches
 * pass both the cast target and the clicked view to a static handler on the target's class. Any
 * type outside 0 to 6 falls to the favourites item's onTap. An unexpected type therefore still
 * casts target and throws ClassCastException if target is not that item.
 */
package app.clicks2

import android.view.View
import com.adyen.checkout.dropin.ui.giftcard.GiftCardPaymentConfirmationDialogFragment
import com.lanroren.catalogue.screens.account.mentoring.MentoringBottomSheet
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivity
import com.lanroren.catalogue.screens.cart.CartFragmentViewModel
import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivity
import com.lanroren.catalogue.screens.delivery.StorePromotionDialog
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragmentViewModel
import com.lanroren.catalogue.utils.OrderUtils

class DialogClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> GiftCardPaymentConfirmationDialogFragment.g(target as GiftCardPaymentConfirmationDialogFragment, v)
            1 -> MentoringBottomSheet.onCloseClick(target as MentoringBottomSheet, v)
            2 -> PaymentMeansActivity.onBackClick(target as PaymentMeansActivity, v)
            3 -> (target as CartFragmentViewModel.ViewAdapterItem.ErrorView).action.invoke()
            4 -> ContextualCGVWebviewActivity.onCloseButtonClick(target as ContextualCGVWebviewActivity, v)
            // trackDeliveryMan is nullable, so a last order without it ignores the click.
            5 -> (target as OrderUtils.LastOrder).trackDeliveryMan?.invoke()
            6 -> StorePromotionDialog.onSecondaryActionClicked(target as StorePromotionDialog, v)
            else -> (target as FavoritesProductsFragmentViewModel.UniversItem).onTap.invoke()
        }
    }
}
