/*
 * Draws the top bar of a recipe detail view as a single close control: a white elevated circle
 * with a reversed caret icon on top. Content rebuilds it from the given parameters on each
 * composition. Tapping the icon calls their closeDialogue callback, and the class keeps no state.
 */
package com.pelnelor.sdk.components.recipeDetail.success.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

class RecipeDetailHeaderImp : RecipeDetailHeader {
    @Composable
    override fun Content(params: RecipeDetailHeaderParameters) {
        Row(
            modifier = Modifier.background(Color.Transparent),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16dp padding keeps the control off the row edges, and centering both children
            // keeps the circle and the icon concentric.
            Box(Modifier.padding(16.dp)) {
                // The Box draws this first, so it sits beneath the icon; the empty content lambda
                // leaves a plain 36dp white disc.
                Surface(
                    modifier = Modifier.size(36.dp).align(Alignment.Center),
                    shape = CircleShape,
                    color = Colors.white,
                    border = null,
                    elevation = 1.dp,
                ) {}
                // Rotating by 180 degrees flips the caret; since clickable is on the Image alone,
                // taps on the circle outside the icon do nothing.
                Image(
                    painter = painterResource(Image.toggleCaret),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp)
                        .padding(end = 4.dp)
                        .rotate(180F)
                        .clickable {
                            // Closing is left entirely to the callback the caller supplies.
                            params.closeDialogue()
                        })
            }
        }
    }
}
