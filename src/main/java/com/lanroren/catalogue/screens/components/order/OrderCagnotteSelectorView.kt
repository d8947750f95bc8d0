/*
 * Renders one of two states of a cagnotte, pushed by an injected view model, inside a text-input
 * layout. Each emitted Cagnotte shows one container, fills its labels and rebinds the click
 * listeners to lambdas carried by that state, so taps flow back into the view model.
 */
package com.lanroren.catalogue.screens.components.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.lanroren.catalogue.databinding.OrderCagnotteSelectorViewLayoutBinding
import com.lanroren.catalogue.screens.components.order.OrderCagnotteSelectorViewModel.Cagnotte
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.textfield.TextInputLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The hosting Context must be a LifecycleOwner, because init casts it directly; any other context
 * makes construction throw ClassCastException.
 */
class OrderCagnotteSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Koin resolves this lazily, on first access inside init.
     */
    private val viewModel: OrderCagnotteSelectorViewModel by inject()

    /**
     * Declared above init so the inflated binding already exists when the observer first runs; the
     * layout is attached to this view at once.
     */
    private val binding = OrderCagnotteSelectorViewLayoutBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // Observe the LiveData
        viewModel.cagnotte.nonNullObserve(context as LifecycleOwner) { cagnotte ->

            binding.selectionContainer.setVisible(cagnotte is Cagnotte.NoCagnotteUsed)
            // Only one container is visible per emission, since the two checks test the two sealed
            // subclasses.
            binding.usedContainer.setVisible(cagnotte is Cagnotte.CagnotteUsed)

            when (cagnotte) {
                is Cagnotte.CagnotteUsed -> {
                    binding.tvCagnotteRestAmount.text = cagnotte.cagnotteRestLabel
                    binding.tvUsedAmount.text = cagnotte.cagnotteUsedLabel
                    // Listeners are replaced on every emission, so a tap always calls the lambda
                    // of the latest state rather than an earlier one.
                    binding.tvEditAmount.setOnClickListener {
                        cagnotte.onEditTap()
                    }
                }
                is Cagnotte.NoCagnotteUsed -> {
                    binding.tvCagnotteLabel.text = cagnotte.cagnotteAvailableLabel
                    binding.tvAmountSelectedLabel.text = cagnotte.selectorAmountLabel
                    binding.validateButton.isEnabled = cagnotte.isButtonEnabled
                    binding.validateButton.setOnClickListener {
                        cagnotte.onValidateTap()
                    }
                    binding.ivMinus.setOnClickListener {
                        cagnotte.onMinusTap()
                    }
                    binding.ivPlus.setOnClickListener {
                        cagnotte.onPlusTap()
                    }
                    // This must come after the listeners, because setOnClickListener makes a view
                    // clickable again; an earlier assignment would be overwritten.
                    binding.ivMinus.isClickable = cagnotte.isButtonClickable
                    binding.ivPlus.isClickable = cagnotte.isButtonClickable
                }
            }
        }
    }
}
