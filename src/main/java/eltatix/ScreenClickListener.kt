/*
 * Dispatches a view click to one of twelve handlers chosen by the integer screen code, casting the
 * stored element to the type that branch expects. Codes 0 to 10 have explicit branches, and every
 * other value falls to the favorites branch, which opens ConnectionActivity. The when here is used
 * as a statement, so branch results are discarded. A mismatched element surfaces only on click, as
 * a ClassCastException.
 */
package eltatix

import android.content.Intent
import android.view.View

import androidx.navigation.NavDirections
import androidx.navigation.Navigation

import com.adyen.checkout.qrcode.QRCodeView
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.mentoring.MentoringBottomSheet
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.auth.registering.RegisterMailValidationFragment
import com.lanroren.catalogue.screens.bibi.FidelityCardBottomSheet
import com.lanroren.catalogue.screens.cart.CartFragment
import com.lanroren.catalogue.screens.common.BarCodeScannerActivity
import com.lanroren.catalogue.screens.components.bottomsheet.PromoCodeBottomSheetView
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionFragment
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragment
import com.lanroren.catalogue.utils.OrderUtils

/** Shared click listener; [screen] selects which handler receives the click for [element]. */
class ScreenClickListener(@JvmField val element: Any, @JvmField val screen: Int) : View.OnClickListener {

	override fun onClick(v: View?) {

		// Only the integer code decides the branch; the element's runtime type is never inspected
		// before casting.
		when (this.screen) {

			0 -> {
				val view = this.element as NavDirections
				Navigation.a(view, v)
			}

			1 -> {
				val qRCodeView = this.element as QRCodeView
				QRCodeView.a(qRCodeView, v)
			}

			2 -> {
				val accountFragment = this.element as AccountFragment
				AccountFragment.openLicenses(accountFragment, v)
			}

			3 -> {
				val mentoringBottomSheet = this.element as MentoringBottomSheet
				MentoringBottomSheet.onShareClick(mentoringBottomSheet, v)
			}

			4 -> {
				val registerMailValidationFragment = this.element as RegisterMailValidationFragment
				RegisterMailValidationFragment.onConnectClick(registerMailValidationFragment, v)
			}

			5 -> {
				val fidelityCardBottomSheet = this.element as FidelityCardBottomSheet
				FidelityCardBottomSheet.googlePayClick(fidelityCardBottomSheet, v)
			}

			6 -> {
				val cartFragment = this.element as CartFragment
				// No static handler here: the fragment's homeActivityViewModel is read and
				// toOrderHome is called on it.
				val vm = cartFragment.homeActivityViewModel
				vm.toOrderHome()
			}

			7 -> {
				val barCodeScannerActivity = this.element as BarCodeScannerActivity
				BarCodeScannerActivity.onBackButtonClick(barCodeScannerActivity, v)
			}

			8 -> {
				val promoCodeBottomSheetView = this.element as PromoCodeBottomSheetView
				PromoCodeBottomSheetView.validateFromClick(promoCodeBottomSheetView, v)
			}

			9 -> {
				val lastOrder = this.element as OrderUtils.LastOrder
				// callCustomerService is nullable, so a last order without that callback makes the
				// click a no-op.
				lastOrder.callCustomerService?.invoke()
			}

			10 -> {
				val promotionFragment = this.element as PromotionFragment
				PromotionFragment.onRetryClicked(promotionFragment, v)
			}

			else -> {
				val favoritesProductListFragment = this.element as FavoritesProductsFragment
				val context = favoritesProductListFragment.context
				// A fragment not attached to its host has a null context; the click is then
				// ignored instead of building an intent.
				if (context != null) {
					// Explicit intent naming ConnectionActivity directly, with no extras attached.
					val intent = Intent(context, ConnectionActivity::class.java)
					favoritesProductListFragment.startActivity(intent)
				}
			}
		}
	}

}
