package app.clicks2

import android.view.View
import com.adyen.checkout.dropin.ui.giftcard.GiftCardPaymentConfirmationDialogFragment
import com.lanroren.catalogue.databinding.ItemProductListBinding
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisterMailValidationFragment
import com.lanroren.catalogue.screens.bibi.FidelityFragment
import com.lanroren.catalogue.screens.cart.CartFragmentViewModel
import com.lanroren.catalogue.screens.common.WebViewActivity
import com.lanroren.catalogue.screens.components.bottomsheet.SorterBottomSheetDialogFragment
import com.lanroren.catalogue.screens.delivery.StorePromotionHelperDialog
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionFragment
import com.lanroren.catalogue.screens.favorites.recipes.FavoritesRecipesFragment
import com.lanroren.catalogue.utils.OrderUtils
import com.lanroren.catalogue.utils.extensions.hideProductPromoIncentive
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * type selects the action and the class that target must have. A mismatch throws
 * ClassCastException only on click, not at construction. Any type outside 0..12 takes the date
 * picker branch.
 */
class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> GiftCardPaymentConfirmationDialogFragment.f(target as GiftCardPaymentConfirmationDialogFragment, v)
            1 -> AccountFragment.confirmDisconnect(target as AccountFragment, v)
            2 -> (target as PaymentMeansActivityViewModel.PaymentMeansListItem.PaymentMeanItem).onDeleteTap.invoke()
            3 -> RegisterMailValidationFragment.onCancelClick(target as RegisterMailValidationFragment, v)
            4 -> FidelityFragment.onAdvantagesButtonClicked(target as FidelityFragment, v)
            // secondaryAction may be null, and then the click is silently ignored.
            5 -> (target as CartFragmentViewModel.ViewAdapterItem.ErrorView).secondaryAction?.invoke()
            6 -> WebViewActivity.onCloseClicked(target as WebViewActivity, v)
            // This branch calls the target directly instead of passing the clicked view to a
            // handler.
            7 -> (target as SorterBottomSheetDialogFragment).dismiss()
            8 -> (target as OrderUtils.LastOrder).onOrderClick.invoke()
            9 -> StorePromotionHelperDialog.onHelperCloseClicked(target as StorePromotionHelperDialog, v)
            10 -> PromotionFragment.onSeeAllOffersClicked(target as PromotionFragment, v)
            11 -> FavoritesRecipesFragment.onRecipeClick(target as FavoritesRecipesFragment, v)
            // The clicked view is passed together with the binding to the extension.
            12 -> (target as ItemProductListBinding).hideProductPromoIncentive(v)
            else -> MaterialDatePicker.c(target as MaterialDatePicker<*>, v)
        }
    }
}
