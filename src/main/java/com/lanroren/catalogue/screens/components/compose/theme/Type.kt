/*
 * Shared Compose text styles, all on the lexend family, differing only in weight and in size, from
 * 12 to 24 sp.
 */
package com.lanroren.catalogue.screens.components.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanroren.catalogue.R

/** The app's text font (res/font); the weights below are drawn from it. */
internal val lexend = FontFamily(Font(R.font.lexend_medium, FontWeight.Medium))

/**
 * The prefix gives the size step (xsmall 12 sp, small 14 sp, xxlarge 24 sp) and the suffix gives
 * the weight.
 */
val xsmallTextMediumStyle = TextStyle(fontFamily = lexend, fontWeight = FontWeight.Medium, fontSize = 12.sp)
val xsmallTextBoldStyle = TextStyle(fontFamily = lexend, fontWeight = FontWeight.Bold, fontSize = 12.sp)
val smallTextMediumStyle = TextStyle(fontFamily = lexend, fontWeight = FontWeight.Medium, fontSize = 14.sp)
val xxlargeTextSemiBoldStyle = TextStyle(fontFamily = lexend, fontWeight = FontWeight.SemiBold, fontSize = 24.sp)
