/*
 * Lists every recipe in a scrollable dialog card. Dismissing the dialog, or choosing a recipe
 * after the callback runs, sets the shared visibility state to false. The caller composes this
 * only while that state is true.
 */
package com.pelnelor.sdk.components.tag.success

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog

import com.pelnelor.core.model.Recipe

@Composable
internal fun AllRecipeLinkDialog(
    isDialogOpen: MutableState<Boolean>,
    recipes: List<Recipe>,
    onRecipeClick: (Recipe) -> Unit
) {
    val dismissDialog = remember(isDialogOpen) { DismissDialogAction(isDialogOpen) }
    Dialog(
        onDismissRequest = dismissDialog,
    ) {
        Card {
            LazyColumn(content = {
                items(recipes) {
                    // Remembered per item with the callback, the recipe and the state as keys, so
                    // the action is rebuilt only when one of them changes.
                    val goToDetailsAndDismiss =
                        remember(onRecipeClick, it, isDialogOpen) {
                            GoToDetailsAndDismissAction(onRecipeClick, it, isDialogOpen)
                        }
                    LinkRecipeElement(
                        recipe = it,
                        onClick = goToDetailsAndDismiss,
                    )
                }
            })
        }
    }
}
