/*
 * Forwards a chosen delivery slot, or null, to the activity view model's updateSlot.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.datamodel.store.ParsedSlot

internal class SlotSelectionHandler(
    private val activity: DeliveryInfoSelectionActivity,
) : (ParsedSlot?) -> Unit {
    override fun invoke(slot: ParsedSlot?) {
        activity.viewModel.updateSlot(slot)
    }
}
