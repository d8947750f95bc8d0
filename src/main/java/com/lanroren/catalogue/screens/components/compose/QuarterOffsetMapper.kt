/*
 * Maps an Int to its quarter, truncated toward zero: 7 gives 1.
 */
package com.lanroren.catalogue.screens.components.compose

internal val QuarterOffsetMapper: (Int) -> Int = { it / 4 }
