/*
 * Posts the OpenRecipes one-shot action to the view model's LiveData each time it is invoked.
 */
package com.lanroren.catalogue.screens.delivery

internal class OpenRecipesAction(
    private val impl: DeliveryFragmentViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        impl.oneShotAction.postValue(DeliveryFragmentViewModel.OneShotAction.OpenRecipes)
    }
}
