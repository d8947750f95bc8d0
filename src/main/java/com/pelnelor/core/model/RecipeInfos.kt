/*
 * Serializable pairing of a recipe id with a guest count that can be changed.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class RecipeInfos(
  val id: Int,
  var guests: Int
)
