/*
 * Dispatches a view click to one of seven handlers, picked by the integer screen code fixed at
 * construction, after casting the stored element to the type that handler needs. The element and
 * the code must be paired correctly when the listener is built, because a mismatch is only
 * detected when a click arrives, as a ClassCastException. Most branches hand both the element and
 * the clicked view to a static handler on the screen class.
 */
package app.ui.listeners

import android.view.View

import com.lanroren.catalogue.screens.account.editprofile.EditProfileActivity
import com.lanroren.catalogue.screens.auth.registering.DefinitivePasswordActivity
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.components.address.AutoCompleteAddressView
import com.lanroren.catalogue.screens.delivery.ReferenceStoreMapFragment
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModel
import com.onetrust.otpublishers.headless.UI.fragment.n_2

/** Shared click listener; [screen] selects which handler receives the click for [element]. */
class AddressClickListener(@JvmField val element: Any, @JvmField val screen: Int) : View.OnClickListener {

	override fun onClick(v: View?) {

		// Only codes 0 to 5 are matched explicitly; any other value, negative ones included, takes
		// the else branch.
		return when (this.screen) {

			0 -> {
				val editProfileActivity = this.element as EditProfileActivity
				EditProfileActivity.onValidateClick(editProfileActivity, v)
			}

			1 -> {
				val definitivePasswordActivity = this.element as DefinitivePasswordActivity
				DefinitivePasswordActivity.onValidateClick(definitivePasswordActivity, v)
			}

			2 -> {
				val shoppingFunnelPaymentFragment = this.element as ShoppingFunnelPaymentFragment
				ShoppingFunnelPaymentFragment.onContinueClick(shoppingFunnelPaymentFragment, v)
			}

			3 -> {
				// Generic types are erased at runtime, so this cast only checks for a no-argument
				// function and cannot verify its Unit return type.
				@Suppress("UNCHECKED_CAST")
				val callback = this.element as () -> Unit
				AutoCompleteAddressView.handleGeoLocationClick(callback, v)
			}

			4 -> {
				val referenceStoreMapFragment = this.element as ReferenceStoreMapFragment
				ReferenceStoreMapFragment.listViewTapClick(referenceStoreMapFragment, v)
			}

			5 -> {
				val alphabeticalValueItem = this.element as AlphabeticalListActivityViewModel.AlphabeticalValueItem
				alphabeticalValueItem.onTap.invoke()
			}

			else -> {
				val fragment = this.element as n_2
				n_2.f(fragment, v)
			}
		}
	}
}
