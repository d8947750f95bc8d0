/*
 * Selects one of nine click handlers by the action code given at construction and casts the stored
 * target to that handler's class when the click occurs. Actions 0 to 7 each have a branch; every
 * other value uses the favorites fragment branch at the end.
 */
package app.ui.clicks

import android.view.View
import com.adyen.checkout.dropin.ui.component.GiftCardComponentDialogFragment
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.mentoring.MentoringActivity
import com.lanroren.catalogue.screens.auth.registering.RegisterMailValidationFragment
import com.lanroren.catalogue.screens.bibi.FidelityCardBottomSheet
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.delivery.DeliveryFragment
import com.lanroren.catalogue.screens.delivery.StorePromotionDialog
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragment

/**
 * Forwards a click to the handler selected by [action]; any action not listed goes to the last handler.
 */
class PromotionClickListener<T: Any>(val listenerTarget: T, val action: Int):
    View.OnClickListener {

    override fun onClick(v: View) {

        when(action) {
            0 -> GiftCardComponentDialogFragment.h(listenerTarget as GiftCardComponentDialogFragment, v)
            1 -> AccountFragment.openFidBibiConditions(listenerTarget as AccountFragment, v)
            2 -> (listenerTarget as MentoringActivity).vm.remember()
            3 -> RegisterMailValidationFragment.onHelpClick(listenerTarget as RegisterMailValidationFragment, v)
            4 -> FidelityCardBottomSheet.reloadClick(listenerTarget as FidelityCardBottomSheet, v)
            // The checkbox is read at click time, so the view model gets its current checked
            // state, not the state when the listener was made.
            5 -> (listenerTarget as ShoppingFunnelPaymentFragment).viewModel.onSubscribeFidTap((listenerTarget as ShoppingFunnelPaymentFragment).binding.cbPushSettingsLanroren.isChecked)
            6 -> DeliveryFragment.onOpenGoogleAddress(listenerTarget as DeliveryFragment)
            7 -> StorePromotionDialog.onCloseClicked(listenerTarget as StorePromotionDialog, v)
            else -> (listenerTarget as FavoritesProductsFragment).let {
                // The error view is hidden first, then the list is loaded again by the view model.
                it.binding.errorView.root.visibility = View.GONE
                it.viewModel.loadList()
            }
        }
    }
}
