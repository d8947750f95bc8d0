package com.lanroren.catalogue.utils.extensions

import android.graphics.drawable.Drawable
import com.google.android.material.card.MaterialCardView

/**
 * Sets the styles for a [MaterialCardView]. This function allows
 * to easily customize the [MaterialCardView] in terms of stroke and background
 * properties. Only the non-null values are applied.
 *
 * @param strokeWidth The optional width of the card's stroke [Int].
 * @param strokeColor The optional color of the card's stroke [Int].
 * @param background The optional background [Drawable].
 * @param backgroundColor The optional color of the card's background [Int].
 * @param cardBackgroundColor The optional color of the card's background set through
 * [MaterialCardView.setCardBackgroundColor].
 */
fun MaterialCardView.setStyles(
    strokeWidth: Int? = null,
    strokeColor: Int? = null,
    background: Drawable? = null,
    backgroundColor: Int? = null,
    cardBackgroundColor: Int? = null
) {
    // A null argument leaves that property as it is.
    strokeWidth?.let { setStrokeWidth(it) }
    strokeColor?.let { setStrokeColor(it) }
    background?.let { setBackground(it) }
    // The steps run in this order, so when background and backgroundColor are both given, the
    // color is applied last.
    backgroundColor?.let { setBackgroundColor(it) }
    // This sets the card's own background color, separate from the view background set above.
    cardBackgroundColor?.let { setCardBackgroundColor(it) }
}
