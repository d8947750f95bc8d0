/*
 * A stepper holding a quantity capped at maxQuantity. Every click goes through the value setter,
 * which caps the number, updates the label, swaps between the stepper container (value above zero)
 * and the tap-to-add container (zero), and dims the plus button at the cap. The listener is told
 * only after value has changed, so callbacks see the new count. setStyle swaps in grey backgrounds
 * and black tints.
 */
package com.lanroren.catalogue.screens.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.QuantityControllerLayoutBinding

class QuantityControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding = QuantityControllerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: QuantityControllerClick? = null

    /**
     * Read only when value is next assigned; changing it does not re-cap the value already shown.
     */
    var maxQuantity = 5
    var value: Int = 0
        set(newValue) {
            // Caps only the top: with maxQuantity 5, assigning 7 stores 5 and disables plus.
            field = if (newValue > maxQuantity) maxQuantity else newValue
            binding.tvValue.text = field.toString()
            enableQuantityController(field > 0)
            enablePlusButton(field != maxQuantity)
        }

    init {

        // The value is updated before the callback, so listeners reading value get the new count.
        binding.btnAdd.setOnClickListener {
            value = value + 1
            listener?.onPlusClicked()
        }
        binding.btnRemove.setOnClickListener {
            value = value - 1
            listener?.onMinusClicked()
        }

        // This container is shown only at zero, so a tap moves to 1, reveals the stepper and
        // reports onAddClicked instead of onPlusClicked.
        binding.disabledContainer.setOnClickListener {
            value = value + 1
            listener?.onAddClicked()
        }
    }

    /**
     * A disabled plus button is drawn at half opacity as well as rejecting clicks.
     */
    private fun enablePlusButton(isEnable: Boolean) {
        if (isEnable) {
            binding.btnAdd.isEnabled = true
            binding.btnAdd.alpha = 1.0F
        } else {
            binding.btnAdd.isEnabled = false
            binding.btnAdd.alpha = 0.5F
        }
    }

    private fun enableQuantityController(isEnable: Boolean) {
        if (isEnable) {
            binding.enabledContainer.isVisible = true
            binding.disabledContainer.isVisible = false
        } else {
            binding.enabledContainer.isVisible = false
            binding.disabledContainer.isVisible = true
        }
    }

    fun setQuantityControllerListener(listener: QuantityControllerClick) {
        this.listener = listener
    }

    fun changeMaxQuantity(maxQ: Int) {
        maxQuantity = maxQ
    }

    /**
     * Only GreyStyle changes anything; the grey backgrounds and black tints stay until something
     * else resets them.
     */
    fun setStyle(style: ControllerStyle) {
        if (style == ControllerStyle.GreyStyle) {
            with(binding.btnAdd) {
                background = ContextCompat.getDrawable(
                    this.context,
                    R.drawable.background_quantity_controller_button_grey5
                )
                setColorFilter(ContextCompat.getColor(this.context, R.color.primary_black))
            }
            with(binding.enabledContainer) {
                background = ContextCompat.getDrawable(
                    this.context,
                    R.drawable.background_quantity_controller_button_grey5
                )
            }
            with(binding.btnRemove) {
                background = ContextCompat.getDrawable(
                    this.context,
                    R.drawable.background_quantity_controller_button_grey5
                )
                setColorFilter(ContextCompat.getColor(this.context, R.color.primary_black))
            }
            with(binding.disabledContainer) {
                background = ContextCompat.getDrawable(
                    this.context,
                    R.drawable.background_quantity_controller_button_grey5
                )
                setColorFilter(ContextCompat.getColor(this.context, R.color.primary_black))
            }
            with(binding.tvValue) {
                setBackgroundColor(ContextCompat.getColor(this.context, R.color.grey5))
                setTextColor(ContextCompat.getColor(this.context, R.color.primary_black))
            }
        }
    }

    companion object {
        sealed class ControllerStyle {
            object GreyStyle : ControllerStyle()
        }
    }

    /**
     * Each callback fires after value has already been updated by the matching click.
     */
    interface QuantityControllerClick {
        fun onPlusClicked()
        fun onMinusClicked()
        fun onAddClicked()
    }
}
