/*
 * Routes each click to one of thirteen handlers, selected by the kind code given at construction.
 * Kinds 0 to 11 each have their own branch, and any other value falls to the final one. Some
 * branches pass the target and view to a handler on another class, while others call a callback
 * stored on the target object itself.
 */
package app.clicks

import android.view.View
import com.adyen.checkout.card.CardView
import com.lanroren.catalogue.screens.account.GdprActivity
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel
import com.lanroren.catalogue.screens.account.useraddress.UserAddressActivity
import com.lanroren.catalogue.screens.bibi.reload.CagnotteHistoryBottomSheet
import com.lanroren.catalogue.screens.cart.delivery.ShoppingFunnelAddressFragment
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.order.OrderCagnotteSelectorViewModel
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogMenuFragmentViewModel
import com.google.android.material.search.SearchView
import com.onetrust.otpublishers.headless.UI.fragment.c_2

// Shared click listener; kind selects which handler receives the click for target.
class ClickRouter(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each branch casts target to the type it expects, so kind and target must be paired
        // correctly when the listener is created; a mismatch throws ClassCastException only at
        // click time.
        when (kind) {
            0 -> CardView.i(target as CardView, v)
            1 -> GdprActivity.openCguFromView(target as GdprActivity, v)
            2 -> {
                // The remove callback is reached through the item's picture, not through the item
                // itself.
                val item = target as OrderHelpEntryFragmentViewModel.ProductItemObject
                item.productPicture.onPictureRemoveTap.invoke()
            }
            3 -> {
                val activity = target as UserAddressActivity
                activity.onNewAddressClick()
            }
            4 -> CagnotteHistoryBottomSheet.onCloseClick(target as CagnotteHistoryBottomSheet, v)
            5 -> ShoppingFunnelAddressFragment.onAddressEditClick(target as ShoppingFunnelAddressFragment, v)
            6 -> SelectProductBulkBottomSheet.onDigit3Click(target as SelectProductBulkBottomSheet, v)
            7 -> {
                // Target is cast to the general Cagnotte type but must be the CagnotteUsed
                // variant, because any other variant fails the second cast.
                val cagnotte = target as OrderCagnotteSelectorViewModel.Cagnotte
                (cagnotte as OrderCagnotteSelectorViewModel.Cagnotte.CagnotteUsed).onEditTap.invoke()
            }
            8 -> {
                val item = target as DeliveryInfoSelectionActivityViewModel.UserAddressItem
                item.onTap.invoke()
            }
            9 -> ProductDetailActivity.onLikeTap2(target as ProductDetailActivity, v)
            10 -> {
                val item = target as CatalogMenuFragmentViewModel.BannerItem
                item.onTap.invoke()
            }
            11 -> SearchView.b(target as SearchView, v)
            else -> c_2.e(target as c_2, v)
        }
    }
}
