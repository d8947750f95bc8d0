/*
 * Binds one step of an order's status timeline into its row view. The step supplies the label,
 * date, colors and flags. The card item supplies the full step list, so each row can tell whether
 * it is the last one. The dot and the connecting line are tinted with the step's status color, or
 * with the waiting color when the step has none.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

import android.view.View
import androidx.core.content.ContextCompat
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ItemStatusDetailOrderTrackingBinding
import com.lanroren.catalogue.model.R as ModelR
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel.AdapterItem
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel.StepOrderItem
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModelImpl.StatusColorEnum
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.lanroren.catalogue.utils.extensions.setTextOrGone

class StepOrderItemBinder(
    private val activity: OrderTrackingActivity,
    private val item: AdapterItem.CardDetailsOrderItem
) : (
    View,
    StepOrderItem
) -> Unit {
    override fun invoke(view: View, step: StepOrderItem) {
        val itemBinding = ItemStatusDetailOrderTrackingBinding.bind(view)

        val colorStatusBar = step.statusColor?.color
            ?: StatusColorEnum.WAITING.color

        val wordingColor = ContextCompat.getColorStateList(activity, colorStatusBar)

        itemBinding.itemStatusDetailTvStatus.text = step.statusLabel

        // Only the delayed wording inside the label gets the error style, and the rest of the text
        // keeps its normal look.
        if (step.isOrderDelayed) {
            itemBinding.itemStatusDetailTvStatus.replaceOccurenceStyle(
                activity.getString(ModelR.string.order_delayed_step_label),
                R.style.FPText_XSText_Medium_Error
            )
        }

        itemBinding.itemStatusDetailTvDate.setTextOrGone(step.date)

        // The current step gets a stroke in its status color, but only when that color is set.
        // Every other step loses its stroke through a zero width.
        if (step.isActualStatus) {
            step.statusColor?.let {
                itemBinding.itemStatusDetailCv.strokeColor = activity.getColor(it.color)
                itemBinding.itemStatusDetailCv.invalidate()
            }
        } else {
            itemBinding.itemStatusDetailCv.strokeWidth = 0
        }

        itemBinding.itemStatusDetailCircle.backgroundTintList = wordingColor

        // Compared with ==, so any step equal to the final one loses its connector line.
        if (step == item.stepOrderItems.last()) {
            itemBinding.itemStatusDetailPb.visibility = View.GONE
        } else {
            itemBinding.itemStatusDetailPb.backgroundTintList = wordingColor
        }
        itemBinding.itemStatusDetailPb.setBackgroundResource(step.lineColor)
    }
}
