/*
 * Draws a circular progress ring on a full-size Canvas and, over it, central content whose alpha
 * and scale are animated from expandedState. The draw lambda is remembered on its eight drawing
 * inputs, so it is rebuilt only when one of them changes. Both animations run for one second and
 * go, along with the inner size, the gift flag and its end callback, to AnimatedButtonScaleIn,
 * which hosts a column crossfading on showGiftAnimation.
 */
package com.lanroren.catalogue.screens.components.compose

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Contenu principal de la jauge circulaire :
 * - un Canvas pour le cercle de progression
 * - une animation d'apparition du contenu central
 */
@Composable
fun BoxWithConstraintsScope.ProgressBoxContent(
    width: Dp,
    borderThickness: Dp,
    shadowColor: Color,
    showShadow: Boolean,
    progressColor: Color,
    accentColor: Color,
    progress: Float,
    dynamicBorderThickness: Float,
    baseRadius: Dp,
    showGiftAnimation: Boolean,
    onGiftAnimationEnd: () -> Unit,
    expandedState: MutableState<Boolean>,
    badgeCount: Int,
    borderThicknessDp: Int
) {
    // Canvas du cercle de progression, recréé seulement quand un de ses paramètres change
    Canvas(
        modifier = Modifier.fillMaxSize(),
        onDraw = remember(
            width,
            borderThickness,
            shadowColor,
            showShadow,
            progressColor,
            accentColor,
            progress,
            dynamicBorderThickness
        ) {
            CircularProgressDrawLambda(
                width.value,
                borderThickness.value,
                shadowColor,
                showShadow,
                progressColor,
                accentColor,
                progress,
                dynamicBorderThickness
            )
        }
    )

    // Both animated values are read through delegation, so this composable recomposes on each
    // animation frame while a transition runs.
    val animatedAlpha by animateFloatAsState(
        targetValue = if (expandedState.value) 0.8f else 0f,
        animationSpec = tween(1000)
    )
    val doubledBorderThickness = borderThickness * 2
    val animatedOuterSize by animateFloatAsState(
        targetValue = if (!expandedState.value) {
            1f
        } else {
            // The ratio makes finalSize times the factor equal baseRadius. For example, with
            // baseRadius 100dp and borderThickness 10dp, the doubled border is 20dp, so the factor
            // is 100/80 = 1.25 and 80dp × 1.25 = 100dp.
            baseRadius / (baseRadius - doubledBorderThickness)
        },
        animationSpec = tween(1000, 0)
    )
    // Uses the same denominator as the expanded scale factor, so the content sits inside the ring
    // when collapsed and reaches baseRadius when expanded.
    val finalSize = baseRadius - doubledBorderThickness

    AnimatedButtonScaleIn(
        animatedOuterSize,
        finalSize,
        showGiftAnimation,
        animatedAlpha,
        onGiftAnimationEnd
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Linear 500 ms crossfade keyed on showGiftAnimation. GiftAnimationContent returns a
            // function that is applied to each state the crossfade renders, so during the fade
            // both the old and new values are drawn.
            Crossfade(
                targetState = showGiftAnimation,
                animationSpec = tween(durationMillis = 500, easing = LinearEasing)
            ) { screen ->
                GiftAnimationContent(
                    visible = expandedState,
                    progress = progress,
                    badgeCount = badgeCount
                )(screen)
            }
        }
    }

}
