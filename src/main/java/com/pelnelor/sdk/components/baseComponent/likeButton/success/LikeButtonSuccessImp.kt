/*
 * Draws a white like button, clipped to a shape, whose heart icon cross-fades between filled and
 * outline forms as isLiked changes. A tap only calls likeAction. The icon changes when the caller
 * recomposes with a new isLiked, which resets the remembered state and starts the fade.
 */
package com.pelnelor.sdk.components.baseComponent.likeButton.success

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

class LikeButtonSuccessImp : LikeButtonSuccess {

    @Composable
    override fun Content(param: LikeButtonSuccessParameters) {
        // Seeded from param.isLiked and seeded again whenever param.isLiked changes, since
        // remember is keyed on it.
        val state = remember(param.isLiked) {
            mutableStateOf(param.isLiked)
        }
        // Surface clips its content to backgroundShape, so the white background takes that shape,
        // a circle by default.
        Surface(
            shape = param.backgroundShape
        ) {
            Box(
                modifier = Modifier
                    .background(Colors.white)
                    .padding(8.dp)
                    .clickable (
                        onClick = { param.likeAction() }
                    )
            ) {
                // Fades over 750 ms between the two icons whenever state.value flips.
                Crossfade(
                    targetState = state.value,
                    animationSpec = tween(750),
                    label = "Fading 750ms"
                ) { isLiked ->
                    when {
                        isLiked -> {
                            // The 2dp start padding sits inside the 20dp size, so the icon draws
                            // 18dp wide, offset 2dp from the start. With the Box padding, the
                            // button is 36dp across.
                            Image(
                                painter = painterResource(Image.favoriteFilled),
                                modifier = Modifier
                                    .size(20.dp)
                                    .padding(start = 2.dp),
                                contentDescription = "favorite filled",
                            )
                        }

                        else -> {
                            // Uses the same sizing as the filled icon, so both icons line up
                            // during the fade.
                            Image(
                                painter = painterResource(Image.favorite),
                                modifier = Modifier
                                    .size(20.dp)
                                    .padding(start = 2.dp),
                                contentDescription = "favorite unfilled",
                            )
                        }
                    }
                }
            }
        }
    }
}
