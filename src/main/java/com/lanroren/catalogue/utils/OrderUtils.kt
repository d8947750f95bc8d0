/*
 * Builds the display text for a user's most recent order banner from an Order and Android string
 * resources. getLastOrderBannerInformations assembles the type label, address, date/slot/price
 * line and status label into a LastOrderInfos, and it calls getStatusLateLabel for the optional
 * late message. Both functions are extension functions on Order declared inside the object, so
 * callers reach them through the OrderUtils scope. LastOrder pairs the resulting infos with the
 * click and optional action callbacks.
 */
package com.lanroren.catalogue.utils

import android.content.Context
import com.lanroren.catalogue.business.format
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum
import com.lanroren.catalogue.model.R
import com.lanroren.catalogue.utils.extensions.getFormattedFrom
import com.lanroren.catalogue.utils.extensions.getFormattedTo

object OrderUtils {

    /**
     * The informations displayed on the last order banner
     * @param infos informations about last order of current user
     * @param onOrderClick action run when the order is clicked
     * @param callCustomerService optional customer service call action
     * @param trackDeliveryMan optional delivery tracking action
     */
    data class LastOrder(
        val infos: LastOrderInfos,
        val onOrderClick: () -> Unit,
        val callCustomerService: (() -> Unit)?,
        val trackDeliveryMan: (() -> Unit)?
    )

    data class LastOrderInfos(
        val label: String, // delivery / clickAndCollect
        val address: String, // delivery address / store address
        val informationsLabel: String, // date - basket price
        val statusLabel: String,
        val lateLabel: String? = null // only if the slot end is passed
    )

    /**
     * Each piece of text is taken from a resource string and filled from the order's fields. For
     * the address, the "label - address" string is kept only when the store address or formatted
     * delivery address is non-null, because takeIf drops it otherwise. In that case the bare label
     * is used instead.
     */
    fun Order.getLastOrderBannerInformations(applicationContext: Context): LastOrderInfos {
        // Order type label
        val orderPrefixFormatted =
            applicationContext.getString(R.string.order_number_prefix_format).format(orderId)
        /**
         * For example, a click-and-collect order shows the cc_label text, a space, then
         * order_number_prefix_format filled with orderId.
         */
        val label: String = if (isClickAndCollect) {
            "${applicationContext.getString(R.string.cc_label)} $orderPrefixFormatted"
        } else {
            "${applicationContext.getString(R.string.delivery)} $orderPrefixFormatted"
        }

        // Address
        val addressLabel: String = if (isClickAndCollect) {
            "${
                applicationContext.getString(R.string.cc_label)
            } - ${this.clickAndCollect?.storeAddress}".takeIf { this.clickAndCollect?.storeAddress != null }
                ?: "${applicationContext.getString(R.string.cc_label)}"
        } else {
            "${
                applicationContext.getString(R.string.delivery)
            } - ${this.delivery?.address?.format()}".takeIf { this.delivery?.address?.format() != null }
                ?: "${applicationContext.getString(R.string.delivery)}"
        }
        // Content label: DATE - basket price
        val deliveredDateFormatted = deliveredDate?.formatTo("dd/MM/yyyy")
        /**
         * The slot is parsed from delivery?.slot for every order type, not only slot deliveries. A
         * null result means no slot could be used.
         */
        val parsedSlot = StoreUtils.getParsedSlotFromSlotNoError(delivery?.slot)
        /**
         * With a parsed slot the text is "between from and to" built from its formatted bounds.
         * Without one, the under_an_hour text is used.
         */
        val slotTime =
            if (parsedSlot != null) applicationContext.getString(R.string.between__and__, parsedSlot.getFormattedFrom(), parsedSlot.getFormattedTo())
            else applicationContext.getString(R.string.under_an_hour)
        /**
         * The formatted date and the slot time are joined with a single space and inserted into
         * the label format.
         */
        val dayAndHour =
            applicationContext.getString(R.string.welcome_last_order_time_label).format("$deliveredDateFormatted $slotTime")

        /**
         * The final line reads "day and hour - amount", where the amount is summary.totalAmount
         * rendered through the euro amount format resource.
         */
        val content = "$dayAndHour - ${applicationContext.getString(R.string.euros_amount_double_coma).format(summary.totalAmount)}"
        // Status
        val statusLabelFormatted = applicationContext.getString(status.statusEnum.labelRes)

        // CC-CD late label
        val lateLabel = getStatusLateLabel(applicationContext)

        return LastOrderInfos(
            label = label, address = addressLabel, informationsLabel = content, statusLabel = statusLabelFormatted, lateLabel = lateLabel
        )
    }

    /**
     * Returns a message only when all three conditions hold: the delivery type is "slot", the slot
     * parses with a non-null end, and that end has passed. The order status then picks which text
     * is shown. In every other case the result is null.
     */
    fun Order.getStatusLateLabel(context: Context): String? {

        // Any delivery type other than "slot" leaves parsedSlot null, so the whole let block is
        // skipped and null is returned.
        val parsedSlot = if (delivery?.type == "slot") {
            StoreUtils.getParsedSlotFromSlotNoError(delivery?.slot)
        } else {
            null
        }

        return parsedSlot?.to?.let { to ->
            if (to.isPassed()) {
                // The three pre-preparation statuses share one late message, and preparing has its
                // own. Each of these is split into a click-and-collect or delivery wording. The
                // approaching and delivering statuses share a single delivering message.
                when (status.statusEnum) {
                    OrderStatusEnum.STATUS_WAITING_HIPAY_AUTHORIZATION,
                    OrderStatusEnum.STATUS_VLL_VALIDATION,
                    OrderStatusEnum.STATUS_SCHEDULED -> if (isClickAndCollect) {
                        context.getString(R.string.order_tracking_late_cc)
                    } else {
                        context.getString(R.string.order_tracking_late)
                    }
                    OrderStatusEnum.STATUS_PREPARING -> if (isClickAndCollect) {
                        context.getString(R.string.order_tracking_late_preparing_cc)
                    } else {
                        context.getString(R.string.order_tracking_late_preparing)
                    }
                    OrderStatusEnum.STATUS_APPROACHING,
                    OrderStatusEnum.STATUS_DELIVERING -> {
                        context.getString(R.string.order_tracking_late_delivering)
                    }
                    // Once the slot has passed, the final statuses (ready, delivered, canceled,
                    // collected and not collected) show their tracking subtitle rather than a late
                    // warning.
                    OrderStatusEnum.STATUS_READY -> {
                        context.getString(R.string.order_tracking_ready_subtitle)
                    }
                    OrderStatusEnum.STATUS_DELIVERED -> {
                        context.getString(R.string.order_tracking_delivered_subtitle)
                    }
                    OrderStatusEnum.STATUS_CANCELED -> {
                        context.getString(R.string.order_tracking_canceled_subtitle)
                    }
                    OrderStatusEnum.STATUS_COLLECTED -> {
                        context.getString(R.string.order_tracking_collected_subtitle)
                    }
                    OrderStatusEnum.STATUS_NOT_COLLECTED -> {
                        // The not-collected subtitle is filled with the click-and-collect
                        // preparation fees converted to a string.
                        context.getString(R.string.order_tracking_not_collected_subtitle).format(delivery?.clickAndCollect?.preparationFees.toString())
                    }
                    else -> {
                        // Statuses not listed above get no late label even after the slot end has
                        // passed.
                        null
                    }
                }
            } else {
                null
            }
        }
    }

}
