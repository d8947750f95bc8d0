/*
 * Hosts the checkout funnel's steps and reacts to its view model. Screen targets swap the address
 * or payment fragment into a single container, finish back to the cart, or hand off to the
 * delivery slot picker. One-shot actions show an error message or a no-slot confirmation dialog.
 * The loading state toggles a loader, and payment errors are displayed. Back presses go to the
 * view model, which picks the next screen in place of the default back handling.
 */
package com.lanroren.catalogue.screens.cart

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityShoppingFunnelBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.cart.delivery.ShoppingFunnelAddressFragment
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import listeners.DialogCancelListener
import listeners.RefreshErrorDisconnectListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShoppingFunnelActivity : BaseActivityNoInjection() {

    private lateinit var binding: ActivityShoppingFunnelBinding

    private val viewModel: ShoppingFunnelActivityViewModel by viewModel()

    /**
     * Starts the slot selection activity and finishes this one, so returning from it does not land
     * back in the funnel.
     */
    fun openDeliveryinfoSelection() {
        val intent = Intent(this, DeliveryInfoSelectionActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Replaces whatever fragment fills the container without adding to the back stack, so only one
     * funnel step is shown at a time.
     */
    private fun setFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()
    }

    /**
     * Super is not called, so back never closes the activity by itself; the view model's next
     * emission decides what happens.
     */
    override fun onBackPressed() {
        viewModel.onBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShoppingFunnelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Observers are registered only after binding is assigned, because setFragment and the
        // loader read it and an earlier lateinit access would throw.
        viewModel.screenToOpen.nonNullObserveConsume(this) { screenToOpen ->

            when (screenToOpen) {
                ShoppingFunnelActivityViewModel.ScreenToOpen.AddressScreen -> setFragment(
                    ShoppingFunnelAddressFragment()
                )

                ShoppingFunnelActivityViewModel.ScreenToOpen.PaymentScreen -> setFragment(
                    ShoppingFunnelPaymentFragment()
                )

                ShoppingFunnelActivityViewModel.ScreenToOpen.CartScreen -> finish()
                ShoppingFunnelActivityViewModel.ScreenToOpen.AddressSlotSelector -> openDeliveryinfoSelection()
            }
        }

        viewModel.oneShotAction
            .nonNullObserveConsume(this) { oneShotAction ->
                when (oneShotAction) {
                    is ShoppingFunnelActivityViewModel.OneShotAction.DisplayErrorMessage -> displayError(
                        oneShotAction.message
                    )
                    // The dialog is cancelable, so tapping outside it or pressing back also
                    // dismisses it.
                    ShoppingFunnelActivityViewModel.OneShotAction.ShowAlertNoSlotAvailable -> {
                        AlertDialog.Builder(
                            this,
                            androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
                        )
                            .setCancelable(true)
                            .setTitle(R.string.no_delivery_slot_title)
                            .setMessage(R.string.not_available_time_slot_message)
                            .setNegativeButton(
                                R.string.no,
                                DialogCancelListener()
                            )
                            .setPositiveButton(R.string.yes, RefreshErrorDisconnectListener(this))
                            .show()
                    }
                }
            }
        viewModel.loading.nonNullObserve(this) {
            binding.loader.setVisible(it)
        }
        viewModel.paymentError.nonNullObserveConsume(this) {
            displayError(it)
        }
    }
}
