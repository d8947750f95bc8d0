/*
 * Fully opaque ARGB colour constants for Compose: orange tints, a progress-bar shadow tone, greys
 * and a near-black shared across screens.
 */
package com.lanroren.catalogue.screens.components.compose.theme

import androidx.compose.ui.graphics.Color

val orange5 = Color(0xFFFECBBB)
val orange3 = Color(0XFFF15A21)
val orange6 = Color(0XFFFEE5DD)

val ProgressBarShadowBgComplete = Color(0xFFF8A281)

// Greys
val Grey1 = Color(0xFF757575)
val Gray4 = Color(0xFFC8C8C8)
val grey5 = Color(0xFFF2F2F2)
val grey6 = Color(0xFFF8F8F8)

val grey2 = Color(0xFF919191)
val orange = Color(0xFFE9571F)
val black = Color(0xFF282828)
