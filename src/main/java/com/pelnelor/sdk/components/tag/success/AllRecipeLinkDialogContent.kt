/*
 * Shows a dialog body that lists recipes as underlined, tappable titles under a header giving
 * their count, with a close icon at the bottom. The caller owns isDialogOpen, and this content
 * only ever sets it to false: after a recipe tap or a tap on the close area.
 */
package com.pelnelor.sdk.components.tag.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.Recipe
import com.pelnelor.kmm_miam_sdk.android.ressource.Image as AppImage
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

@Composable
internal fun AllRecipeLinkDialogContent(
	recipes: List<Recipe>,
	isDialogOpen: MutableState<Boolean>,
	onRecipeClick: (Recipe) -> Unit,
) {
	Column(
		modifier = Modifier.padding(16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// The count covers every recipe, including those skipped below for lacking attributes, so
		// with three recipes the header reads prefix, " 3 ", suffix even if fewer links appear.
		Text(
			text = Localisation.Tag.preRecipeCount.localised + " " + recipes.count() + " " + Localisation.Tag.postRecipeCount.localised,
			style = Typography.bodyBold,
			modifier = Modifier.padding(bottom = 16.dp)
		)
		recipes.forEach { recipe ->
			// Recipes without attributes get no link
			recipe.attributes?.let { attributes ->
				Text(
					text = attributes.title,
					style = Typography.link.copy(textDecoration = TextDecoration.Underline),
					color = Colors.primary,
					modifier = Modifier
						.padding(bottom = 16.dp)
						.clickable {
							// The callback runs before the flag is cleared, so the caller receives
							// the recipe while the dialog state is still open.
							onRecipeClick(recipe)
							isDialogOpen.value = false
						},
				)
			}
		}
		Divider()
		// Full width makes the whole row below the divider a close target, not just the centred
		// icon.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.clickable {
					isDialogOpen.value = false
				}
		) {
			Image(
				painter = painterResource(AppImage.close),
				contentDescription = "close button",
				modifier = Modifier.align(Alignment.Center)
			)
		}
	}
}
