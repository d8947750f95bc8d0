/*
 * Emits an empty spacer that is 1dp by 1dp, a very small gap that draws nothing.
 */
package com.pelnelor.sdk.components.itemSelector.success

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ItemSelectorSuccessSpacerLambda {
	@Composable
	operator fun invoke() {
		// size sets both width and height to 1dp.
		Spacer(modifier = Modifier.size(1.dp))
	}
}
