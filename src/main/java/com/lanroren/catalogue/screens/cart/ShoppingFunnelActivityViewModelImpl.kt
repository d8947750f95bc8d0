/*
 * Drives navigation through the shopping funnel's cart, address, address slot selector and payment
 * screens. The starting screen is payment for click-and-collect and address otherwise. Each move
 * stores the screen in currentScreen and posts it to screenToOpen. Going to payment and paying
 * both pass through toNextStep first. On a background coroutine, toNextStep asks the store service
 * whether the chosen store is still offered for the current slot. Only then does it run the step;
 * otherwise it posts a no-slot alert or an error message. The loading flag merges the cart,
 * payment and local check states.
 */
package com.lanroren.catalogue.screens.cart

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.combineLatest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShoppingFunnelActivityViewModelImpl(
    private val cartBusinessModel: CartBusinessModel,
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val normalPublicServices: NormalPublicServices,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : ShoppingFunnelActivityViewModel() {

    override val screenToOpen = MutableLiveData<ScreenToOpen>()
    override val oneShotAction = MutableLiveData<OneShotAction>()
    private val cartLoading = MutableLiveData<Boolean>()
    /**
     * True while any source reports true; a null from a source counts as not loading.
     */
    override val loading =
        combineLatest(cartBusinessModel.isAllCartLoading, cartBusinessModel.paymentLoading, cartLoading) { isCartLoading: Boolean?, paymentLoading: Boolean?, cartLoading: Boolean? ->
            isCartLoading == true || paymentLoading == true || cartLoading == true
        }
    override val paymentError = cartBusinessModel.paymentError

    /**
     * Holds the last screen synchronously, because screenToOpen's value updates only later after
     * postValue; onBackPress reads it.
     */
    private var currentScreen: ScreenToOpen? = null

    private fun setScreen(screenToOpen: ScreenToOpen) {
        currentScreen = screenToOpen
        this.screenToOpen.postValue(screenToOpen)
    }

    private fun toNextStep(actionNext: () -> Unit) {
        // Delivery infos are read once before launching, so the check uses the values from the
        // moment of the tap.
        val infos = deliveryBusinessModel.deliveryInfos.value
        // This runs on the IO dispatcher, so results go out through postValue, and actionNext also
        // runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                cartLoading.postValue(true)
                // A missing slot is sent as an empty string, and missing coordinates are sent as
                // null.
                val storesToPick = normalPublicServices.getStoresToPick(
                    slot = infos?.slot ?: "",
                    type = deliveryBusinessModel.deliveryTypeLabel,
                    lat = when (infos) {
                        is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect -> infos.selectedStore?.lat
                        is DeliveryBusinessModel.DeliveryInfos.Deliver -> infos.selectedStore?.lat
                        null -> null
                    },
                    lon = when (infos) {
                        is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect -> infos.selectedStore?.lon
                        is DeliveryBusinessModel.DeliveryInfos.Deliver -> infos.selectedStore?.lon
                        null -> null
                    },
                )
                val ids = storesToPick.storesAvailable.map { it.id }
                // Example: available ids [3, 7] with storeId 5 post the alert, and the next step
                // never runs. If infos is null, the searched id is null.
                if (!ids.contains(infos?.storeId)) {
                    oneShotAction.postValue(OneShotAction.ShowAlertNoSlotAvailable)
                } else {
                    actionNext.invoke()
                }
            } catch (e: Exception) {
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        errorHandler.handleError(
                            e
                        ).reason
                    )
                )
            } finally {
                // The local loading flag is cleared on every outcome.
                cartLoading.postValue(false)
            }
        }
    }

    /**
     * Click-and-collect has no address step, so it starts directly at payment.
     */
    init {
        if (deliveryBusinessModel.isClickAndCollect) {
            setScreen(ScreenToOpen.PaymentScreen)
        } else {
            setScreen(ScreenToOpen.AddressScreen)
        }
    }

    /**
     * For click-and-collect there is no address screen, so this returns to the cart.
     */
    override fun backToAddress() {
        if (deliveryBusinessModel.isClickAndCollect) {
            setScreen(ScreenToOpen.CartScreen)
        } else {
            setScreen(ScreenToOpen.AddressScreen)
        }
    }

    override fun goToCart() {
        setScreen(ScreenToOpen.CartScreen)
    }

    override fun goToPayment() {
        toNextStep { setScreen(ScreenToOpen.PaymentScreen) }
    }

    /**
     * From payment, back goes to the previous step for the delivery mode; from any other screen,
     * it goes to the cart.
     */
    override fun onBackPress() {
        if (currentScreen == ScreenToOpen.PaymentScreen) {
            if (deliveryBusinessModel.isClickAndCollect) {
                setScreen(ScreenToOpen.CartScreen)
            } else {
                setScreen(ScreenToOpen.AddressScreen)
            }
        } else {
            setScreen(ScreenToOpen.CartScreen)
        }
    }

    override fun onPayTap(activity: Activity?) {
        toNextStep {
            // Payment starts only with a non-null activity; otherwise a generic unknown-error
            // message is shown.
            activity?.let { cartBusinessModel.startPayment(it) }
                ?: oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        applicationContext.getString(
                            R.string.unknown_error_message
                        )
                    )
                )
        }
    }

    override fun selectAddressSlot() {
        setScreen(ScreenToOpen.AddressSlotSelector)
    }
}
