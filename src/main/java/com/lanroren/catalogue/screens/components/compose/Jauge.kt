/*
 * Draws a circular gauge from a precomputed bitmap, with a centre that shows a digit or, once
 * shown, a clickable gift image, and below it either a small gift badge or a timer that calls
 * onFinished. The visible flag is copied into appeared by an effect. appeared then chooses the
 * centre content and restarts the two-second wait. The same file holds a preview that animates
 * startAngle, a round count badge, a sliding number and a coloured shadow modifier. The gauge
 * badge and SlideNumber share SlideTransitionSpec for their number changes.
 */
package com.lanroren.catalogue.screens.components.compose

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanroren.catalogue.R
import com.lanroren.catalogue.screens.components.compose.theme.grey5
import com.lanroren.catalogue.screens.components.compose.theme.orange
import com.lanroren.catalogue.screens.components.compose.theme.orange3
import com.lanroren.catalogue.screens.components.compose.theme.orange5
import com.lanroren.catalogue.screens.components.compose.theme.orange6
import com.lanroren.catalogue.screens.recipe.largeTextSemiBoldStyle
import kotlinx.coroutines.delay

/**
 * Lays out a full-width outer box holding the square gauge and, under it, either the gift badge or
 * the finish timer, picked by visible. The centre switches on appeared rather than visible, so it
 * lags visible by one effect run.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun CircularProgressBar(
    // le diamètre de la jauge
    diameter: Dp = 300.dp,
    // l'angle de départ de la jauge
    startAngle: Float = 0f,
    // l'angle d'arrivée de celle-ci
    sweepAngle: Float = 100f,
    // la couleur du background de la jauge
    trackColor: Color = Color.Black,
    // l'épaisseur de la jauge
    strokeWidth: Dp = 7.dp,
    // sa couleur
    progressColor: Color = Color.Gray,
    // le diamètre de la small bar
    startSize: Dp = 3.dp,
    // la couleur de son background
    accentColor: Color = Color.Gray.copy(alpha = 0.2f),
    // si la jauge aura un dégradé ou non
    useGradient: Boolean = false,
    // la valeur à afficher à la fin de la jauge
    badge: Int = 0,
    // si la jauge est visible ou non
    visible: Boolean,
    // une action à faire quand on appuiera juste sur la jauge
    onClick: () -> Unit = NoOpCallback,
    // une action à faire une fois l'animation terminée
    onFinished: () -> Unit = NoOpAction,
) {
    BoxWithConstraints(
        Modifier
            .padding(16.dp)
            .fillMaxWidth(), Alignment.TopCenter,
    ) {
        // appeared starts false each time this enters composition, so the first frame shows the
        // digit branch even when visible is already true, until the effect below runs.
        var appeared by remember { mutableStateOf(false) }
        // The effect is keyed on startAngle and visible, so a change to either updates appeared.
        LaunchedEffect(startAngle, visible) { appeared = visible } // déclenche l’animation d’apparition

        // Diameters up to 300 dp are raised to 300 dp, and larger ones are capped at the outer
        // maxWidth. For example, 200 dp gives 300 dp, 400 dp with maxWidth 360 dp gives 360 dp,
        // and 400 dp with maxWidth 280 dp gives 280 dp.
        val diameterCoerced = if (diameter > 300.dp) minOf(
            maxWidth,
            diameter
        ) else 300.dp

        BoxWithConstraints(
            Modifier
                .padding(top = 16.dp)
                .size(diameterCoerced), Alignment.Center
        ) {
            // 1) Bitmap de la jauge
            val bitmap = remember(
                startSize,
                strokeWidth,
                trackColor,
                useGradient,
                progressColor,
                accentColor,
                startAngle,
                sweepAngle,
                diameterCoerced
            ) {
                // The bitmap is rebuilt only when one of the remembered keys changes, so an
                // animated startAngle rebuilds it for every new value. StartingPoint gets
                // startSize and minus half the sweep, e.g. sweepAngle 100f gives -50f.
                circularProgressBarBitmap(
                    cplDimensions = ChasingProgressBarDimensions(
                        startAngle = startAngle,
                        sweepAngle = sweepAngle,
                        diameter = diameterCoerced,
                        strokeWidth = strokeWidth
                    ),
                    cplColors = ChasingProgressBarColors(
                        trackColor = trackColor,
                        progressColor = progressColor,
                        accentColor = accentColor
                    ),
                    startingPoint = StartingPoint(startSize, -sweepAngle / 2f),
                    useGradient = useGradient
                )
            }

            // 2) Canvas
            Canvas(
                modifier = Modifier.size(diameterCoerced), onDraw = {
                    drawImage(
                        image = bitmap, topLeft = Offset(0f, 0f), blendMode = BlendMode.SrcOver
                    )
                })

            // 3) Texte centré
            AnimatedContent(
                targetState = badge,
                contentAlignment = Alignment.Center,
                transitionSpec = SlideTransitionSpec) { targetBadge ->
                if (!appeared) {
                    // Only indexes 0 to 4 have a case, showing "1" to "5". Any other badge
                    // renders no text.
                    Crossfade(targetBadge) { idx ->
                        when (idx) {
                            0 -> Text(
                                "1", color = trackColor, style = largeTextSemiBoldStyle
                            )

                            1 -> Text(
                                "2", color = trackColor, style = largeTextSemiBoldStyle
                            )

                            2 -> Text(
                                "3", color = trackColor, style = largeTextSemiBoldStyle
                            )

                            3 -> Text(
                                "4", color = trackColor, style = largeTextSemiBoldStyle
                            )

                            4 -> Text(
                                "5", color = trackColor, style = largeTextSemiBoldStyle
                            )
                        }
                    }
                } else {

                    // 4) Image (boutons animés)
                    AnimatedButtonScaleIn(
                        size = diameterCoerced, enabled = visible, onClick = onClick
                    ) {
                        // The image is 60% of the gauge and shifted down by a twenty-fifth of it,
                        // so 300 dp gives 180 dp square with a 12 dp offset. The padding comes
                        // last, so it insets the drawable inside the clipped, bordered circle.
                        Image(
                            painter = painterResource(R.drawable.ic_case_cadeau),
                            contentDescription = "appareil photo",
                            modifier = Modifier
                                .size(
                                    (diameterCoerced.value * 0.6f).dp, (diameterCoerced.value * 0.6f).dp
                                )
                                .offset(y = (diameterCoerced / 25f))
                                .clip(CircleShape)
                                .background(grey5)
                                .border(2.dp, Color.White, CircleShape)
                                .padding(15.dp)
                        )
                    }
                }
            }
        }

        // With no explicit size, the gift badge takes the drawable's own size plus 5 dp of
        // padding.
        if (!visible) {
            // Badge cadeau quand elle n’est pas encore visible
            Image(
                painter = painterResource(R.drawable.ic_cadeau),
                contentDescription = "cadeau",
                modifier = Modifier
                    .clip(CircleShape)
                    .background(orange5)
                    .border(
                        2.dp, Color.White, CircleShape
                    )
                    .padding(5.dp)
            )

        } else {
            // showBox only lives inside this branch, so switching visible off and on starts it
            // fresh at true and lets onFinished run again.
            var showBox by remember { mutableStateOf(true) }
            // Keyed on appeared, so a change of appeared cancels and restarts the wait. When
            // visible turns true, appeared is still false on entry and then becomes true, so the
            // 2000 ms count from that change.
            LaunchedEffect(appeared) {
                delay(2000) // Attente avant de démarrer la disparition
                showBox = false
            }
            if (!showBox) {
                // onFinished is called once from an effect after showBox becomes false.
                LaunchedEffect(Unit) { onFinished() }
            }
        }
    }
}

/** Bouton animé */
@Composable
internal fun AnimatedButtonScaleIn(
    scale: Float = 1f,
    size: Dp,
    enabled: Boolean,
    extraScale: Float = 0f,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Enabled and disabled backgrounds are both white, so toggling enabled does not change the
    // fill.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        disabledBackgroundColor = Color.White
    )
    // Only the resting elevation is set, at 3 dp, and the other states keep the ButtonDefaults
    // values.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 3.dp
    )

    // Modifier.scale only affects drawing, so the button still takes size in layout. The default
    // scale of 1f leaves it as is.
    Button(
        onClick = onClick,
        modifier = Modifier
            .scale(scale)
            .size(size),
        enabled = enabled,
        elevation = elevation,
        shape = CircleShape,
        colors = colors
    ) { content() }
}

/**
 * The preview animates startAngle from 0 up to the chosen target over 2500 ms. The three
 * unlabelled buttons retarget that animation to 100, 0 or 30, while the gauge's own sweepAngle
 * stays 100f.
 */
@Preview
@Composable
fun LaunchCircularProgressBar() {
    val sweepAngle = remember { mutableStateOf(100f) }
    val animationAngle = remember { mutableStateOf(false) }
    // Setting the flag after the first composition moves the target from 0f to sweepAngle.value,
    // which starts the tween.
    LaunchedEffect(key1 = true) {
        animationAngle.value = true
    }
    // Each frame's value goes in as startAngle, which is a key of both the gauge bitmap and its
    // appeared effect, so both are redone on every frame.
    val animatedProgress = animateFloatAsState(
        targetValue = if (animationAngle.value) sweepAngle.value else 0f,
        animationSpec = tween(durationMillis = 2500, delayMillis = 0)
    ).value

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // visible is false and badge is 5, so this shows the gift badge and no centre digit.
        CircularProgressBar(
            diameter = 300.dp,
            startAngle = animatedProgress,
            sweepAngle = 100f,
            trackColor = orange3,
            strokeWidth = 30.dp,
            progressColor = orange5,
            startSize = 25.dp,
            accentColor = orange6.copy(
                alpha = 0.2f
            ),
            useGradient = false,
            badge = 5,
            visible = false,
            onClick = NoOpSlideAction,
        )
        // Each button only sets the target, and animateFloatAsState then tweens from the current
        // value to it.
        Button(onClick = { sweepAngle.value = 100f }) {

        }
        Button(onClick = { sweepAngle.value = 0f }) {

        }
        Button(onClick = { sweepAngle.value = 30f }) {

        }
    }
}

/**
 * A round orange badge with the count in white. enabled defaults to false, so by default taps are
 * ignored, and since disabledContentColor is also white the text looks the same either way.
 */
@Composable
fun LanrorenBadge(
    modifier: Modifier = Modifier,
    count: Int,
    enabled: Boolean = false,
    onClick: () -> Unit = NoOpBadgeClick
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
        enabled = enabled,
        shape = CircleShape,
        border = BorderStroke(
            1.dp, grey5
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = orange,
            contentColor = Color.White,
            disabledContentColor = Color.White
        ),
        contentPadding = PaddingValues(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 0.dp),
    ) {
        // count is shown through toString with no formatting, so 1200 shows as 1200 and -3 as -3.
        Text(text = count.toString(), style = largeTextSemiBoldStyle)
    }
}

@Composable
fun SlideNumber(
    color: Color = Color.Unspecified, style: TextStyle, number: Int
) {
    // The slide direction comes from comparing the old and new number, so 3 to 4 and 4 to 3
    // animate differently.
    AnimatedContent(targetState = number, transitionSpec = SlideTransitionSpec) { count ->
        Text(text = count.toString(), color = color, style = style)
    }
}


/**
 * composed gives each element its own remembered draw object. Both colours keep the hue of color
 * and differ only in alpha, which is alpha for the shadow and 0 for the clear end, and both are
 * turned into ARGB ints.
 */
@Composable
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    shadowDx: Dp = 0.dp,
    shadowRadius: Dp = 100.dp,
    shadowDy: Dp = 0.dp,
    cornerRadius: Dp = 0.dp,
) = composed {
    // colorARGB
    val shadowColor = color
        .copy(alpha = alpha)
        .toArgb()
    val transparentColor = color
        .copy(alpha = 0f)
        .toArgb()

    // The object is rebuilt only when one of the six keys changes. Because the ARGB ints carry the
    // alpha, changing alpha also counts as a new key.
    val paint = remember(
        transparentColor, shadowRadius, cornerRadius, shadowDy, shadowColor, shadowDx
    ) {
        ShadowRoundRectDraw(
            shadowRadius,
            shadowDx,
            shadowDy,
            cornerRadius,
            transparentColor,
            shadowColor,
        )
    }

    // The remembered object serves as the drawBehind lambda, so it paints beneath the element's
    // own content.
    drawBehind(paint)
}
