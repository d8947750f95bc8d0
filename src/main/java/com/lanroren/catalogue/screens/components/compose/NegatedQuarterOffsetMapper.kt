package com.lanroren.catalogue.screens.components.compose

/**
 * Retourne l'opposé (négatif) d'un quart de la valeur donnée
 */
internal val NegatedQuarterOffsetMapper: (Int) -> Int = { -it / 4 }
