/*
 * Holds the SDK's color palette as mutable properties of one shared object, so callers can
 * reassign any color at runtime and later reads see the new value.
 */
package com.pelnelor.kmm_miam_sdk.android.theme

import androidx.compose.ui.graphics.Color

object Colors {
    /**
     * Each literal is a 0xAARRGGBB value with alpha FF, so it is fully opaque.
     */
    var primary:Color = Color(0xFF007D8F)

    var secondary:Color = Color(0xFFE61845)
    var ternary:Color = Color(0xFF209B8F)

    // MIAM ALERT COLORS
    var success:Color = Color(0xFF44D6B3)
    var positive:Color = Color(0xFF28760D)
    /**
     * info copies success's value once, when the object is initialized, so reassigning success
     * later leaves info unchanged.
     */
    var info = success
    var warning:Color = Color(0xFFFFDAA3)
    var dangerBudgetBar:Color = Color(0xFFEA6E5D)
    var dangerBudgetText:Color = Color(0xFF9F1628)
    var danger:Color = Color(0xFFF47F7A)

    var grey = Color(0xFF676767)

    var backgroundGrey = Color(0xFFF5F4F2)

    var backgroundLightGrey = Color(0xFFF0F3F4)

    var backgroundSecondary = Color(0xFFE4EAEC)

    var border = Color(0XFFD9DDE1)
    var lightgrey = Color(0xFFEDEDED)

    var white = Color(0xFFFAFCFE)

    var unpureWhite = Color(0xFFFEFEFE)

    var black = Color(0xFF252525)

    var miamDangerBackground = Color(0xFFFDE3D4)
    var miamSuccessBackGround = Color(0xFFEAFAD0)
    /**
     * Same value as dangerBudgetText, but a separate var, so each can be reassigned independently.
     */
    var miamDangerText = Color(0xFF9F1628)

    var boldText = Color(0xFF1F3543)

    var disabledText = Color(0xFF8C96A2)

    var foreground = Color(0xFF1F3543)
    var grey_0d7 = Color(0xFFD7D7D7)
    var grey_11 = Color(0xFF111111)
    var grey_93 = Color(0xFF939393)
    var blue = Color(0xFF1F6FD6)
    var red = Color(0xFFE0262B)
    var orange01Light = Color(0xFFFFF1E5)
}
