/*
 * Lets the user pick an amount, in steps of one, to take from the fidelity pot for the cart order,
 * and publishes either a used or a not-used Cagnotte state through LiveData. currentAmount is a
 * draft changed by the plus and minus taps. Validate copies it to cartBusinessModel.pmeAmount,
 * edit resets that to zero, and both then call createOrUpdateOrder. The first state is posted with
 * a pot of 0, and the pot is loaded once on an IO coroutine and posted again. postValue lets both
 * that thread and the tap handlers update the state.
 */
package com.lanroren.catalogue.screens.components.order

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class OrderCagnotteSelectorViewModelImpl(
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val applicationContext: Context
) : OrderCagnotteSelectorViewModel() {

    override val cagnotte = MutableLiveData<Cagnotte>()
    /**
     * Stays 0 until the load in init finishes, and also when the progress is null.
     */
    private var availableCagnotte = 0f
    /**
     * Draft amount shown by the selector, seeded from the amount already on the cart.
     */
    private var currentAmount = 0.0

    init {
        currentAmount = usedAmount
        updateCagnotteItem()
        // Loads the available pot in the background, then refreshes the item
        CoroutineScope(Dispatchers.IO).launch {
            availableCagnotte = fidelityBusinessModel.bibiProgress.upToDateNullable()?.pot ?: 0f
            updateCagnotteItem()
        }
    }

    private fun getMaxAllowed(): Double {
        // With no order output the max is 0, so a plus tap keeps the draft at 0.
        return cartBusinessModel.orderOutput.value?.maxPme ?: 0.0
    }

    private val usedAmount get() = cartBusinessModel.pmeAmount

    private fun onEditTap() {
        // Going back to the not-used state leaves currentAmount at its last value, so the selector
        // reopens on it.
        cartBusinessModel.pmeAmount = 0.00
        cartBusinessModel.createOrUpdateOrder()
        updateCagnotteItem()
    }

    private fun onMinusTap() {
        // Example: 3.4 becomes 2 (2.4 rounded) and 0.6 drops to 0.
        currentAmount = if (currentAmount >= 1) (currentAmount - 1).roundToInt().toDouble() else 0.0
        updateCagnotteItem()
    }

    private fun onPlusTap() {
        currentAmount =
            if (currentAmount <= getMaxAllowed() - 1) (currentAmount + 1).roundToInt().toDouble() else getMaxAllowed()
        updateCagnotteItem()
    }

    private fun onValidateTap() {
        // The draft is committed before rendering so the next state is chosen from the new cart
        // amount.
        cartBusinessModel.pmeAmount = currentAmount
        updateCagnotteItem()
        cartBusinessModel.createOrUpdateOrder()
    }

    private fun updateCagnotteItem() {
        val rest = availableCagnotte - usedAmount
        cagnotte.postValue(
            if (usedAmount > 0) {
                Cagnotte.CagnotteUsed(
                    cagnotteRestLabel = applicationContext.getString(R.string.rest_cagnotte_label).format(rest),
                    cagnotteUsedLabel = applicationContext.getString(R.string.used_cagnotte_label).format(usedAmount),
                ) {
                    onEditTap()
                }
            } else {
                Cagnotte.NoCagnotteUsed(
                    cagnotteAvailableLabel = applicationContext.getString(R.string.in_cagnotte_label).format(availableCagnotte - currentAmount),
                    selectorAmountLabel = applicationContext.getString(com.lanroren.catalogue.model.R.string.euros_amount_double_coma)
                        .format(currentAmount),
                    isButtonEnabled = currentAmount > 0 && currentAmount <= getMaxAllowed(),
                    isButtonClickable = (availableCagnotte > 0),
                    onPlusTap = { onPlusTap() },
                    onMinusTap = { onMinusTap() },
                    onValidateTap = { onValidateTap() })

            }
        )
    }

}
