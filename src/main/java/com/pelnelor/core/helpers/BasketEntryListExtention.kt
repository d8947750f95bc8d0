/*
 * Filters and totals lists of basket entries. Each function walks the receiver once, in order, and
 * returns a new list or a sum, leaving the receiver unchanged. Recipe filters rely on
 * BasketEntry.isForRecipe. Availability and status filters read the nullable attributes, so an
 * entry without attributes is never active, deleted or often deleted, but is always unavailable.
 */
package com.pelnelor.core.helpers

import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Recipe

/**
 * An entry is added at most once even if it matches several ids, because the inner loop breaks on
 * the first match. An empty id list yields an empty result.
 */
fun List<BasketEntry>.forRecipesId(recipesId: List<String>): List<BasketEntry> {
    val entries = mutableListOf<BasketEntry>()
    for (entry in this) {
        if (recipesId.isEmpty()) continue
        for (id in recipesId) {
            if (entry.isForRecipe(id)) {
                entries += entry
                break
            }
        }
    }
    return entries
}

/**
 * Follows the same rule as forRecipesId, matching on each recipe's id.
 */
fun List<BasketEntry>.forRecipes(recipes: List<Recipe>): List<BasketEntry> {
    val entries = mutableListOf<BasketEntry>()
    for (entry in this) {
        if (recipes.isEmpty()) continue
        for (recipe in recipes) {
            if (entry.isForRecipe(recipe.id)) {
                entries += entry
                break
            }
        }
    }
    return entries
}

fun List<BasketEntry>.forRecipe(recipeId: String): List<BasketEntry> {
    val entries = mutableListOf<BasketEntry>()
    for (entry in this) {
        if (entry.isForRecipe(recipeId)) entries += entry
    }
    return entries
}

fun List<BasketEntry>.available(): List<BasketEntry> {
    val entries = mutableListOf<BasketEntry>()
    for (entry in this) {
        if (entry.attributes?.selectedItemId != null) entries += entry
    }
    return entries
}

fun List<BasketEntry>.unavailable(): List<BasketEntry> {
    val entries = mutableListOf<BasketEntry>()
    for (entry in this) {
        // Entries with null attributes count as unavailable, matching available().
        if (entry.attributes?.selectedItemId == null) entries += entry
    }
    return entries
}

/**
 * Sums absolutePrice over the entries; an empty list gives 0.0.
 */
fun List<BasketEntry>.price(): Double {
    var totalPrice = 0.0
    for (entry in this) {
        totalPrice += entry.absolutePrice
    }
    return totalPrice
}

/**
 * Status checks use exact, case-sensitive string equality, so any other status value falls into
 * none of active, deleted or oftenDeleted.
 */
fun List<BasketEntry>.active(): List<BasketEntry> {
    val entries = mutableListOf<BasketEntry>()
    for (entry in this) {
        if (entry.attributes?.status == "active") entries += entry
    }
    return entries
}

fun List<BasketEntry>.deleted(): List<BasketEntry> {
    val entries = mutableListOf<BasketEntry>()
    for (entry in this) {
        if (entry.attributes?.status == "deleted") entries += entry
    }
    return entries
}

fun List<BasketEntry>.oftenDeleted(): List<BasketEntry> {
    val entries = mutableListOf<BasketEntry>()
    for (entry in this) {
        if (entry.attributes?.status == "often_deleted") entries += entry
    }
    return entries
}
