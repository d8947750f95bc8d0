/*
 * Opens the details of the first recipe, so the list must not be empty.
 */
package com.pelnelor.sdk.components.tag.success

internal class GoToFirstRecipeAction(
    private val parameters: BasketTagSuccessParameters
) : () -> Unit {
    override fun invoke() = parameters.goToDetails(parameters.recipes[0])
}
