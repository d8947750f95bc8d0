package com.lanroren.catalogue.screens.components.compose

/**
 * Retourne l'opposé (négatif) d'un quart de la valeur donnée
 */
internal val NegatedQuarterMapper: (Int) -> Int = { -it / 4 }
