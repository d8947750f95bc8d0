/*
 * Three shared text styles, all in the lexend font family: semi-bold at 14 and 18 sp, and medium
 * weight at 16 sp.
 */
package com.lanroren.catalogue.screens.recipe

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanroren.catalogue.screens.components.compose.theme.lexend

val smallTextSemiBoldStyle = TextStyle(fontFamily = lexend, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
val largeTextSemiBoldStyle = TextStyle(fontFamily = lexend, fontWeight = FontWeight.SemiBold, fontSize = 18.sp)
/**
 * The only style here with medium weight.
 */
val mediumTextSmallSubStyle = TextStyle(fontFamily = lexend, fontWeight = FontWeight.Medium, fontSize = 16.sp)
