/*
 * Contract for a composable that draws the selector's success state from its parameters.
 */
package com.pelnelor.sdk.components.itemSelector.success

import androidx.compose.runtime.Composable

interface ItemSelectorSuccess {
	@Composable
	fun Content(parameters: ItemSelectorSuccessParameters)
}
