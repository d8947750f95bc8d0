package com.lanroren.catalogue.screens.components.compose

/**
 * Retourne un quart de la valeur donnée
 */
internal val QuarterValueMapper: (Int) -> Int = { it / 4 }
