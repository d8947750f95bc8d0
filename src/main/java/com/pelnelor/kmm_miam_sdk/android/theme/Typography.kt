/*
 * Holds the SDK's shared text styles as TextStyle values in one object. Each bold variant is a
 * copy of its base style with only the weight changed, so a size or line-height change to the base
 * also reaches its bold form.
 */
package com.pelnelor.kmm_miam_sdk.android.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Text styles shared by the SDK views. No colour is set, so each text keeps the colour its view
 * gives it.
 */
object Typography {
    val subtitle = TextStyle(fontSize = 20.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)
    val subtitleBold = subtitle.copy(fontWeight = FontWeight.Bold)
    val body = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
    val bodyBold = body.copy(fontWeight = FontWeight.Bold)
    val bodySmall = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    val bodySmallBold = bodySmall.copy(fontWeight = FontWeight.Bold)
    val overLine = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal)
    /**
     * Same 14sp size and 18sp line height as bodySmall, but bold and underlined. It is built on
     * its own rather than copied from bodySmall.
     */
    val link = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)
    val button = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold)
}
