/*
 * Shows a quantity control that switches between a lone add button for zero or below and a value
 * label with a delete button for positive numbers. Assigning value updates both the visibility and
 * the label. Taps on the three controls go to whichever BulkQuantityControllerClick was last
 * passed to setListeners.
 */
package com.lanroren.catalogue.screens.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BulkQuantityControllerLayoutBinding
import com.lanroren.catalogue.utils.extensions.setVisible

class BulkQuantityControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BulkQuantityControllerLayoutBinding =
        BulkQuantityControllerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initializer writes the backing field without running the setter, so the children keep
     * their layout-defined visibility and text until value is first assigned.
     */
    var value = 0
        set(value) {
            field = value
            manageVisibility(value)
            binding.run {
                // Uses the bulk_quantity string resource as a format pattern with the stored
                // number as its argument, e.g. value 3 passes 3.
                tvValue.text = context.getString(R.string.bulk_quantity).format(field)
            }
        }

    private var listener: BulkQuantityControllerClick? = null

    fun setListeners(listener: BulkQuantityControllerClick) {
        this.listener = listener
    }

    /**
     * This runs after binding is set because initializers run in declaration order. Each lambda
     * reads listener at tap time, so taps made before setListeners do nothing.
     */
    init {
        binding.run {
            tvValue.setOnClickListener { listener?.onValueClicked() }
            btnAdd.setOnClickListener { listener?.onAddClicked() }
            btnDelete.setOnClickListener { listener?.onDeleteClicked() }
        }
    }

    /**
     * A positive value shows the label, the delete button and enabledContainer and hides add. Zero
     * or a negative value does the reverse, e.g. -1 leaves only btnAdd shown.
     */
    private fun manageVisibility(value: Int) {
        binding.run {
            tvValue.setVisible(value > 0)
            btnDelete.setVisible(value > 0)
            enabledContainer.setVisible(value > 0)
            btnAdd.setVisible(value <= 0)
        }
    }

    interface BulkQuantityControllerClick {
        fun onValueClicked()
        fun onAddClicked()
        fun onDeleteClicked()
    }

}
