/*
 * Holds a recipe's descriptive data as a serializable subtype of Attributes, mapping its
 * properties to hyphenated serial names.
 */
package com.pelnelor.core.model

import com.pelnelor.core.model.utils.CustomDurationSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.time.Duration

@Serializable
data class RecipeAttributes (
    val title: String,
    @SerialName("description")
    val recipeDescription: String? = null,
    @SerialName("number-of-guests")
    val numberOfGuests: Int = 4,
    @Serializable(with = CustomDurationSerializer::class)
    @SerialName("preparation-time")
    val preparationTime: Duration? = Duration.ZERO,
    @Serializable(with = CustomDurationSerializer::class)
    @SerialName("cooking-time")
    val cookingTime: Duration? = Duration.ZERO,
    @Serializable(with = CustomDurationSerializer::class)
    @SerialName("resting-time")
    val restingTime: Duration? = Duration.ZERO,
    @SerialName("computed-cost")
    val computedCost: Double? = 0.0,
    @SerialName("media-url")
    val mediaUrl: String,
    val difficulty: Int? = 1,
    @Transient
    val price: RecipePricing? = null
) : Attributes()
