/*
 * Draws the localised "select" label as bold white text, with 16dp padding on the sides and 6dp
 * above and below.
 */
package com.pelnelor.sdk.components.itemSelector.success

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

object ItemSelectorSuccessLabelLambda {
	@Composable
	operator fun invoke() {
		// The layout matches the selected-item label, but it shows the select text in white
		// instead of the disabled colour. The 14sp font on a 16sp line height leaves 2sp of
		// leading.
		Text(
			text = Localisation.ItemSelector.select.localised,
			modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
			color = Colors.white,
			fontSize = 14.sp,
			fontWeight = FontWeight.Bold,
			lineHeight = 16.sp
		)
	}
}
