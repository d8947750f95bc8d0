/*
 * Picks the AnimatedContent transition for integer content by comparing the target and initial
 * states, then slides and fades the content vertically in one of two directions.
 * CircularProgressBar's badge and SlideNumber pass it as their transitionSpec.
 */
package com.lanroren.catalogue.screens.components.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.animation.core.tween

// Transition d'animation pour le changement de nombre
@OptIn(ExperimentalAnimationApi::class)
object SlideTransitionSpec : (AnimatedContentTransitionScope<Int>) -> ContentTransform {
  override fun invoke(transition: AnimatedContentTransitionScope<Int>): ContentTransform {
    // Only a strictly larger target takes the first branch. Equal or smaller values, such as 5 to
    // 5 or 5 to 3, take the second, where only the outgoing slide uses a 1000 ms tween after a 300
    // ms delay.
    return transition.run { (if (transition.targetState > transition.initialState) {
      (slideInVertically(initialOffsetY = QuarterValueMapper) + fadeIn()) with
          (slideOutVertically(targetOffsetY = NegatedQuarterMapper) + fadeOut())
    } else {
      (slideInVertically(initialOffsetY = NegatedQuarterMapper) + fadeIn()) with
          (slideOutVertically(
              animationSpec = tween(durationMillis = 1000, delayMillis = 300),
              targetOffsetY = QuarterOffsetMapper) + fadeOut())
    })
        .using(
            // Disable clipping since the faded slide-in/out should
            // be displayed out of bounds.
            SizeTransform(clip = false)) }
  }
}
