/*
 * Data bundle for a successful recipe card; every field is read-only except guest, a
 * MutableStateFlow shared with whoever holds it.
 */
package com.pelnelor.sdk.components.recipeCard.success

import com.pelnelor.core.model.Recipe
import kotlinx.coroutines.flow.MutableStateFlow

data class RecipeCardSuccessParams(
    val recipe: Recipe,
    val recipeTitle: String,
    val recipePicture: String,
    val isInShelve: Boolean,
    val goToDetail: () -> Unit,
    val guest: MutableStateFlow<Int>,
    val isInCart: Boolean,
    val isSponsor: Boolean,
    val sponsorLogo: String?,
    val likeIsEnabled: Boolean
)
