package com.lanroren.catalogue.screens.components.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Each colour is an ARGB value; the leading FF makes it fully opaque.
 */
val Orange5 = Color(0xFFFECBBB)
val Orange3 = Color(0XFFF15A21)
val Orange6 = Color(0XFFFEE5DD)

val ProgressBarShadowBgComplete = Color(0xFFF8A281)

// Greys
val Grey1 = Color(0xFF757575)
val Gray4 = Color(0xFFC8C8C8)
val Grey5 = Color(0xFFF2F2F2)
val Grey6 = Color(0xFFF8F8F8)

val Grey2 = Color(0xFF919191)
val Orange = Color(0xFFE9571F)
val Black = Color(0xFF282828)
