/*
 * Shows either a points gauge or a gift-opening animation, chosen by the boolean passed to invoke.
 * The class is itself a composable function from that boolean to Unit, so it reads its constructor
 * values each time it composes: a visibility state shared with the caller, a progress value and a
 * badge count. With no gift, a looping Lottie gauge sits above the whole part of progress, drawn
 * digit by digit, followed by a points label. With a gift, a delayed effect derives a local flag
 * from the shared state; once that flag is false, the gift plays its opening animation once, then
 * switches to a loop with an optional badge and fades in a caption.
 */
package com.lanroren.catalogue.screens.components.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanroren.catalogue.screens.components.compose.theme.black
import com.lanroren.catalogue.screens.components.compose.theme.grey2
import com.lanroren.catalogue.screens.components.compose.theme.smallTextMediumStyle
import com.lanroren.catalogue.screens.components.compose.theme.xsmallTextBoldStyle
import com.lanroren.catalogue.screens.components.compose.theme.xsmallTextMediumStyle
import com.lanroren.catalogue.screens.components.compose.theme.xxlargeTextSemiBoldStyle
import com.lanroren.catalogue.screens.recipe.smallTextSemiBoldStyle

import kotlinx.coroutines.delay

/**
 * Because the class implements a composable function type, an instance can be passed wherever a
 * composable lambda taking a Boolean is expected.
 */
class GiftAnimationContent(
    private val visible: MutableState<Boolean>,
    private val progress: Float,
    private val badgeCount: Int
) : @Composable (Boolean) -> Unit
{
    @Composable
    override fun invoke(gift: Boolean) {
        // The gauge branch reads only progress; visible and badgeCount play no part here.
        if (!gift) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The asset is looked up by name in the app's assets, and the composition stays
                // null until it has loaded.
                val jauge by rememberLottieComposition(LottieCompositionSpec.Asset("jauge_bibi_mandarine.json"))
                val jaugeProgress = animateLottieCompositionAsState(
                    jauge,
                    iterations = LottieConstants.IterateForever,
                )

                LottieAnimation(
                    composition = jauge,
                    progress = jaugeProgress.progress,
                    modifier = Modifier.size(60.dp)
                )

                Row(horizontalArrangement = Arrangement.Start) {
                    // toInt truncates toward zero, so 42.9 shows as "42" and two SlideNumber items
                    // are drawn.
                    val displayedAmount = progress.toInt()
                    val digits = displayedAmount.toString()

                    // Each character gets its own SlideNumber; a character that is not a digit,
                    // such as the minus sign of a negative value, falls back to 0.
                    digits.forEach { digitChar ->
                        SlideNumber(
                            color = black,
                            style = xxlargeTextSemiBoldStyle,
                            number = digitChar.toString().toIntOrNull() ?: 0
                        )
                    }
                }

                Text(
                    "pts",
                    style = smallTextSemiBoldStyle,
                    color = black
                )
            }
        } else {
            if (gift) {
                // The flag starts true, so nothing in the gift branch is drawn until the effect
                // below has run at least once.
                val isVisible = remember { mutableStateOf(true) }
                // The effect is keyed on visible.value, so each change cancels any pending delay
                // and starts again; e.g. visible becoming true sets isVisible to false 500 ms
                // later, which reveals the gift.
                LaunchedEffect(visible.value) {
                    delay(500)
                    isVisible.value = !visible.value
                }

                if (!isVisible.value) {
                    // The one-shot opening animation and the endless loop are both loaded and
                    // started together, so the loop is already prepared when the opening ends.
                    val openComposition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie_cadeau.json"))
                    val openProgress = animateLottieCompositionAsState(
                        openComposition,
                        iterations = 1
                    )

                    val loopComposition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie_cadeau_loop.json"))
                    val loopProgress = animateLottieCompositionAsState(
                        loopComposition,
                        iterations = LottieConstants.IterateForever
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Box(
                            modifier = Modifier
                                .width(125.dp)
                                .height(100.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The loop replaces the opening animation only once its progress
                            // reaches exactly 1f; until then the opening animation is drawn.
                            if (openProgress.progress == 1f) {
                                LottieAnimation(
                                    composition = loopComposition,
                                    progress = loopProgress.progress
                                )
                                // The badge is drawn only while the loop is playing and the count
                                // is nonzero, and it is pinned to the top-end corner of the 125 by
                                // 100 dp box.
                                if (loopProgress.isPlaying && badgeCount != 0) {
                                    LanrorenBadge(
                                        modifier = Modifier.align(Alignment.TopEnd),
                                        count = badgeCount
                                    )
                                }
                            } else {
                                LottieAnimation(
                                    composition = openComposition,
                                    progress = openProgress.progress
                                )
                            }
                        }

                        // The caption stays transparent while the opening plays; after it ends,
                        // the target becomes 1f, because this block only composes while isVisible
                        // is false, and the tween then fades it in over 1000 ms.
                        val alpha by animateFloatAsState(
                            targetValue = if (openProgress.progress == 1f) {
                                if (!isVisible.value) 1f else 0f
                            } else {
                                0f
                            },
                            animationSpec = tween(durationMillis = 1000)
                        )

                        // The two spans borrow only size, weight and family from the theme styles,
                        // so the colour and alignment given to Text below apply to both.
                        val annotatedText = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = xsmallTextBoldStyle.fontSize,
                                    fontWeight = xsmallTextBoldStyle.fontWeight,
                                    fontFamily = xsmallTextBoldStyle.fontFamily
                                )
                            ) {
                                append("Je tape ")
                            }
                            withStyle(
                                style = SpanStyle(
                                    fontSize = xsmallTextMediumStyle.fontSize,
                                    fontWeight = xsmallTextMediumStyle.fontWeight,
                                    fontFamily = xsmallTextMediumStyle.fontFamily
                                )
                            ) {
                                append("sur l'image pour ouvrir mon avantage !")
                            }
                        }
                        // The fading alpha applies to the whole caption, and the 16 dp side
                        // padding keeps the centred text off the screen edges.
                        Text(
                            annotatedText,
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp
                                )
                                .alpha(alpha),
                            style = smallTextMediumStyle,
                            color = grey2,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
