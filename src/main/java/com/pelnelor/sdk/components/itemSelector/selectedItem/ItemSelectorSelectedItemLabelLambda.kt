/*
 * Draws the localised "selected" label as bold text in the disabled-text colour, with 16dp padding
 * on the sides and 6dp above and below.
 */
package com.pelnelor.sdk.components.itemSelector.selectedItem

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

object ItemSelectorSelectedItemLabelLambda {
	@Composable
	operator fun invoke() {
		// The function takes no parameters, so text, colour and sizes are fixed here. With a 14sp
		// font and a 16sp line height, each line has 2sp of extra leading.
		Text(
			text = Localisation.ItemSelector.selected.localised,
			modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
			color = Colors.disabledText,
			fontSize = 14.sp,
			fontWeight = FontWeight.Bold,
			lineHeight = 16.sp
		)
	}
}
