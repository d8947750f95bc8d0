/*
 * Renders a row with the first recipe's title as a bordered tag that opens that recipe's details.
 * When there is more than one recipe, a circular counter of the rest follows it. Clicking the
 * counter sets a remembered boolean state, which makes the row compose AllRecipeLinkDialog. The
 * dialog's actions set that same state back to false to close it. Each click handler is a small
 * action object rather than an inline lambda.
 */
package com.pelnelor.sdk.components.tag.success

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

class BasketTagSuccessImp : BasketTagSuccess {

    @Composable
    override fun Content(param: BasketTagSuccessParameters) {
        // Dialog visibility, kept across recompositions and starting closed; the counter's show
        // action and the dialog's dismiss actions share it.
        val openDialog = remember { mutableStateOf(false) }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Reading the state here makes the row recompose when the state flips, so the dialog
            // appears and disappears with it.
            if (openDialog.value) {
                AllRecipeLinkDialog(openDialog, param.recipes, param.goToDetails)
            }

            // The action reads recipes[0] when clicked, so the list must hold at least one recipe.
            Box(modifier = Modifier.clickable(onClick = GoToFirstRecipeAction(param))) {
                // With null attributes no title is drawn, yet the empty box still takes clicks.
                param.recipes[0].attributes?.let {
                    Text(
                        text = it.title,
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = Colors.grey,
                                shape = RoundedCornerShape(16.dp),
                            )
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = Colors.grey,
                    )
                }
            }

            Spacer(modifier = Modifier.padding(horizontal = 4.dp))

            // Counter of the remaining recipes; a click lists them all in a dialog
            if (param.recipes.size > 1) {
                Box(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = Colors.primary,
                            shape = CircleShape,
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                        .clickable(onClick = remember(openDialog) { ShowRecipeLinkDialogAction(openDialog) }),
                ) {
                    // Counts the recipes beyond the first: three recipes show "+ 2".
                    Text(
                        text = "+ " + (param.recipes.size - 1),
                        color = Colors.primary,
                        style = Typography.overLine,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}
