/*
 * Models a basket record that keeps recipe info in its attributes and basket entries in its
 * relationships. The JSON constructor decodes both parts and then links the relationships to the
 * included records. Recipe lookups match against the string form of each recipe info id. The
 * transient recipes list is set by rebuildRecipesRelationships, and updateBasketEntry returns a
 * copy instead of changing this basket.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

@Serializable
@SerialName("baskets")
data class Basket(
    override val id: String,
    override var attributes: BasketAttributes? = null,
    override val relationships: BasketRelationships? = null,
    @Transient var recipes: List<Recipe> = listOf()
) : Record() {

    /**
     * Builds a basket from raw JSON. Empty relationships are filtered out before decoding, and the
     * included records are attached after construction.
     */
    constructor(id: String, attributes: JsonElement?, json_relationships: JsonElement?, includedRecords: List<Record>) : this(
        id = id,
        attributes = attributes?.let { jsonFormat.decodeFromJsonElement<BasketAttributes>(it) },
        relationships = json_relationships?.let {
            jsonFormat.decodeFromJsonElement<BasketRelationships>(
                Relationships.filterEmptyRelationships(it)) }
    ) {
        // This runs after the primary constructor, so the relationships already exist when they
        // are linked to includedRecords.
        relationships?.buildFromIncluded(includedRecords)
    }

    companion object: AttributesField(Basket::class) {
        /**
         * Adds basket entries, their items and their selected items to the base includes.
         */
        override val defaultIncluded: List<String>
            get() = super.defaultIncluded + listOf("basket-entries", "basket-entries.items", "basket-entries.selected-item")
    }

    fun guestsForRecipe(recipeId: String): Int {
        val recipesBe = attributes?.recipesInfos ?: listOf()
        // Returns -1 when the basket has no attributes or no recipe with a matching id.
        return recipesBe.firstOrNull { "${it.id}" == recipeId }?.guests ?: -1
    }

    fun hasRecipe(recipeId: String): Boolean {
        val recipesBe = attributes?.recipesInfos ?: listOf()
        return recipesBe.any { "${it.id}" == recipeId }
    }

    // missingRecipesIds returns the ids of the basket's recipes that were not already provided locally
    fun missingRecipesIds(existingRecipes: List<Recipe>): List<String> {
        // For example, recipe ids 1, 2 and 3 with one existing recipe "2" give ["1", "3"]. Null
        // attributes give an empty list.
        return attributes?.recipesInfos?.
            map { "${it.id}" }?.
            filter { existingRecipes.map { r -> r.id }.indexOf(it) < 0 } ?: listOf()
    }

    fun rebuildRecipesRelationships(missingRecipes: List<Recipe>, existingRecipes: List<Recipe>) {
        val all: MutableList<Recipe> = mutableListOf()
        // filter recipes belonging to the basket
        all.addAll(existingRecipes.filter { hasRecipe(it.id) })
        // add newly fetched recipes
        all.addAll(missingRecipes)
        // Existing recipes that are not in the basket are dropped, while missing recipes are added
        // without a membership check.
        recipes = all
    }

    fun updateBasketEntry(newBe: BasketEntry): Basket {
        var b = this.copy()
        // idx is null when relationships or entries are absent and -1 when no entry has the same
        // id. In both cases the copy is returned unchanged.
        val idx = b.relationships?.basketEntries?.data?.indexOfFirst { it.id == newBe.id }
        if (idx != null && idx >= 0) {
            val newBes = b.relationships!!.basketEntries!!.data.toMutableList()
            newBes[idx] = newBe
            b = b.copy(relationships = b.relationships!!.copy(basketEntries = BasketEntryRelationshipList(newBes)))
        }
        return b
    }
}
