/*
 * Holds fixed dp sizes for SDK views, with upper-case copies of some.
 */
package com.pelnelor.kmm_miam_sdk.android.theme

import androidx.compose.ui.unit.dp

/**
 * Spacing, icon and card sizes shared by the SDK views.
 */
object Dimension {
    val sPadding = 4.dp
    val mPadding = 8.dp
    val lPadding = 16.dp
    /**
     * LPadding and lPadding would both get the JVM getter getLPadding, so each upper-case copy
     * gets its own getter name.
     */
    @get:JvmName("getLPaddingUpper")
    val LPadding = lPadding
    val xlPadding = 24.dp

    val sSpacerHeight = 4.dp
    @get:JvmName("getSSpacerHeightUpper")
    val SSpacerHeight = sSpacerHeight
    val LSpacerHeight = 8.dp
    val sSpacerWidth = 48.dp

    val mIconHeight = 24.dp
    @get:JvmName("getMIconHeightUpper")
    val MIconHeight = mIconHeight
    val lIconHeight = 32.dp
    @get:JvmName("getLIconHeightUpper")
    val LIconHeight = lIconHeight
    val xlButtonHeight = 48.dp

    val mRoundedCorner = 8.dp
    val borderWidth = 1.dp
    val myMealPictureCardSize = 100.dp
    val mealPlannerCardHeight = 280.dp
}
