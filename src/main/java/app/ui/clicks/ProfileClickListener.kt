/*
 * Sends a view click to one of ten handlers selected by the action code passed at construction,
 * casting the held target to the class the branch needs. Most branches hand both target and view
 * to a handler; branch 7 and the fallback call members of the target directly and leave the view
 * unused. A target whose class does not match its action fails with ClassCastException when
 * clicked.
 */
package app.ui.clicks

import android.view.View
import com.adyen.checkout.dropin.ui.component.GenericComponentDialogFragment
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.mentoring.MentoringActivity
import com.lanroren.catalogue.screens.auth.registering.MissingUserInformationsActivity
import com.lanroren.catalogue.screens.bibi.FidelityCardBottomSheet
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.DeliveryFragment
import com.lanroren.catalogue.screens.delivery.StoreOptionsDetailBottomSheetDialogFragment
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragment

/**
 * Forwards a click to the handler selected by [action]; any action not listed goes to the last handler.
 */
class ProfileClickListener<T: Any>(val listenerTarget: T, val action: Int):
    View.OnClickListener {
    override fun onClick(v: View) {
        when(action) {
            0 -> GenericComponentDialogFragment.h(listenerTarget as GenericComponentDialogFragment, v)
            1 -> AccountFragment.openSellConditions(listenerTarget as AccountFragment, v)
            2 -> MentoringActivity.onSubscribeFidClick(listenerTarget as MentoringActivity, v)
            3 -> MissingUserInformationsActivity.onValidateClicked(listenerTarget as MissingUserInformationsActivity, v)
            4 -> FidelityCardBottomSheet.closeClick(listenerTarget as FidelityCardBottomSheet, v)
            5 -> ShoppingFunnelPaymentFragment.onPaymentSettingsClick(listenerTarget as ShoppingFunnelPaymentFragment, v)
            6 -> ProductPromotionDetailBottomSheetView.dismissFromClick(listenerTarget as ProductPromotionDetailBottomSheetView, v)
            7 -> (listenerTarget as DeliveryFragment).openDeliveryInfoSelectionActivity()
            // Any action other than 0 through 8 lands in the fallback, which asks the favorites
            // fragment's home view model to go to the order home, whatever view was clicked.
            8 -> StoreOptionsDetailBottomSheetDialogFragment.onCloseClicked(listenerTarget as StoreOptionsDetailBottomSheetDialogFragment, v)
            else -> (listenerTarget as FavoritesProductsFragment).homeActivityViewModel.toOrderHome()
        }
    }
}
