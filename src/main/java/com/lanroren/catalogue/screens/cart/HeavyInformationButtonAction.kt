/*
 * Runs the information's optional button action when invoked; a null action does nothing.
 */
package com.lanroren.catalogue.screens.cart

class HeavyInformationButtonAction(private val information: CartFragmentViewModel.HeavyInformation) :
    () -> Unit {
    override fun invoke() {
        information.buttonAction?.invoke()
    }
}
