/*
 * Holds the max_recipes limit decoded from a serialized plan.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipePlan(
	@SerialName("max_recipes")
	val maxRecipes: Int,
)
