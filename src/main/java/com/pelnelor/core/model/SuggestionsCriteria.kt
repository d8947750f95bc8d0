package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a recipe suggestion is asked for: the ids of the shelf products the user is looking at.
 */
@Serializable
data class SuggestionsCriteria(
    @SerialName("shelf_ingredients_ids")
    val shelfIngredientsIds: List<String>,
)
