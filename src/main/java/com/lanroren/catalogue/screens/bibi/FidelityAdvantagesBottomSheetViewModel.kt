/*
 * Defines what the bottom sheet observes: a LiveData of an Advantage holding three optional
 * wordings.
 */
package com.lanroren.catalogue.screens.bibi

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class FidelityAdvantagesBottomSheetViewModel : ViewModel() {

    abstract val advantage: LiveData<Advantage?>

    data class Advantage(val eurosWording: String?, val percentageWording: String?, val giftWording: String?)
}
