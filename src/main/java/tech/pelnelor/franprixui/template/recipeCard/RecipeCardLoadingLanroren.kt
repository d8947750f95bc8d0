/*
 * Loading placeholder for the SDK's recipe-card slot, shaped as a picture, a title, a tag line and
 * a button. One infinite transition drives a float that moves the end point of a linear gradient.
 * The same brush paints all four rounded spacers, so every block shimmers in step.
 */
package tech.pelnelor.franprixui.template.recipeCard

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.recipeCard.loading.RecipeCardLoading

/**
 * Shimmering placeholder with the shape of the app's recipe card: picture, title, tags, button.
 */
class RecipeCardLoadingLanroren : RecipeCardLoading {
    @Composable
    override fun Content() {
        val transition = rememberInfiniteTransition()
        // Each 1000 ms cycle takes the value from 0 to 1000, starting slowly because of
        // FastOutLinearIn easing, then jumps back to 0. At the end of a cycle the gradient reaches
        // (1000, 1000) px.
        val translateAnimation = transition.animateFloat(
            initialValue = 0f, targetValue = 1000f,
            animationSpec = infiniteRepeatable(tween(1000, easing = FastOutLinearInEasing))
        )
        // The alpha stops go opaque, faint, opaque, which puts a lighter band in the middle of the
        // gradient. Reading translateAnimation.value here is what recomposes the placeholder on
        // every frame.
        val brush = Brush.linearGradient(
            colors = listOf(
                Colors.lightgrey.copy(alpha = 0.6f),
                Colors.lightgrey.copy(alpha = 0.2f),
                Colors.lightgrey.copy(alpha = 0.6f)
            ),
            start = Offset.Zero,
            end = Offset(x = translateAnimation.value, y = translateAnimation.value)
        )
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Spacer(modifier = Modifier.fillMaxWidth().height(160.dp).clip(RoundedCornerShape(8.dp)).background(brush))
            // RoundedCornerShape(100) is a percentage, so these text bars get fully round ends
            // whatever their height.
            Spacer(modifier = Modifier.fillMaxWidth().height(16.dp).clip(RoundedCornerShape(100)).background(brush))
            Spacer(modifier = Modifier.width(120.dp).height(14.dp).clip(RoundedCornerShape(100)).background(brush))
            Spacer(modifier = Modifier.fillMaxWidth().height(32.dp).clip(RoundedCornerShape(32.dp)).background(brush))
        }
    }
}
