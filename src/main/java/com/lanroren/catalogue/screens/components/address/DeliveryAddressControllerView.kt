/*
 * Shows the delivery address, an optional delivery-time label and an optional type icon, all
 * driven by the injected view model's informations LiveData. Each emission rewrites every field.
 */
package com.lanroren.catalogue.screens.components.address

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lanroren.catalogue.databinding.DeliveryAddressControllerViewBinding
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class DeliveryAddressControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private val viewModel: DeliveryAddressControllerViewModel by inject()
    /**
     * Properties initialise in declaration order, so the binding exists before the init block uses
     * it.
     */
    private val binding: DeliveryAddressControllerViewBinding =
        DeliveryAddressControllerViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The cast throws unless the view is created with a context that is a LifecycleOwner.
        viewModel.informations.nonNullObserve(context as LifecycleOwner) {
            binding.tvAddressLabel.setText(it.addressLabel)
            binding.tvDeliveryTimeLabel.setTextOrGone(it.deliveryTimeLabel)
            binding.ivTypeIcon.setImageDrawable(it.typeDrawable)
            binding.ivTypeIcon.setVisible(it.typeDrawable != null)
        }
    }
}
