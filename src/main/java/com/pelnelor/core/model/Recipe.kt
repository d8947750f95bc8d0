/*
 * Recipe record decoded from JSON, with its ingredients, sponsors and steps resolved from included
 * records, plus derived values: difficulty, total time, sponsorship and ordered steps.
 */
package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlin.time.Duration

@Serializable
@SerialName("recipes")
data class Recipe(
    override val id: String,
    override val attributes: RecipeAttributes? = null,
    override val relationships: RecipeRelationships? = null,
) : Record() {

    /**
     * Decodes attributes, drops empty relationships before decoding them, then the init block
     * resolves the relationship lists against includedRecords.
     */
    constructor(id: String, attributes: JsonElement?, json_relationships: JsonElement?, includedRecords: List<Record>) : this(
        id = id,
        attributes = attributes?.let { jsonFormat.decodeFromJsonElement<RecipeAttributes>(it) },
        relationships = json_relationships?.let {
            jsonFormat.decodeFromJsonElement<RecipeRelationships>(Relationships.filterEmptyRelationships(it))
        }
    ) {
        relationships?.buildFromIncluded(includedRecords)
    }

    companion object : AttributesField(Recipe::class)

    /**
     * The difficulty level of the attributes; an unknown or missing level reads as easy.
     */
    val difficulty: RecipeDifficulty
        get() = RecipeDifficulty.values().firstOrNull { it.value == attributes?.difficulty } ?: RecipeDifficulty.Easy

    /**
     * Preparation, cooking and resting time together, as "1h05" or "40min".
     */
    val totalTime: String
        get() {
            // Missing times are skipped; with none the total is zero and reads "0min".
            val total = listOfNotNull(attributes?.preparationTime, attributes?.cookingTime, attributes?.restingTime)
                .fold(Duration.ZERO) { sum, duration -> sum + duration }
            // Seconds are dropped. 20 minutes of preparation plus 45 of cooking make 65 minutes,
            // so hours 1 and minutes 5 read "1h05", while 40 minutes alone reads "40min".
            return total.toComponents { hours, minutes, _, _ ->
                if (hours > 0) "${hours}h${minutes.toString().padStart(2, '0')}" else "${minutes}min"
            }
        }

    /**
     * True only when a sponsors list is present and holds at least one sponsor.
     */
    val isSponsored: Boolean
        get() = !relationships?.sponsors?.data.isNullOrEmpty()

    /**
     * The steps in their order; steps without a number come last.
     */
    val sortedStep: List<RecipeStep>
        get() = relationships?.recipeSteps?.data.orEmpty().sortedBy { it.attributes?.stepNumber ?: Int.MAX_VALUE }
}

@Serializable
data class RecipeRelationships(
    @Serializable(with = IngredientRelationshipListSerializer::class)
    var ingredients: IngredientRelationshipList? = null,
    @Serializable(with = SponsorRelationshipListSerializer::class)
    var sponsors: SponsorRelationshipList? = null,
    @SerialName("recipe-steps")
    @Serializable(with = RecipeStepListListSerializer::class)
    var recipeSteps: RecipeStepListRelationship? = null,
) : Relationships() {
    /**
     * Each list is rebuilt from the same included records; a list absent from the JSON stays null.
     */
    override fun buildFromIncluded(includedRecords: List<Record>) {
        ingredients?.buildFromIncluded(includedRecords)
        sponsors?.buildFromIncluded(includedRecords)
        recipeSteps?.buildFromIncluded(includedRecords)
    }
}

@Serializable(with = IngredientRelationshipListSerializer::class)
class IngredientRelationshipList(override var data: List<Ingredient>) : RelationshipList() {
    fun buildFromIncluded(includedRecords: List<Record>) {
        // Keeps only Ingredient records from what buildedFromIncluded returns and replaces data
        // with them.
        data = buildedFromIncluded(includedRecords, Ingredient::class).filterIsInstance<Ingredient>()
    }
}

/**
 * Ties IngredientRelationshipList to the shared record list serializer, wrapping decoded
 * ingredients with its constructor.
 */
object IngredientRelationshipListSerializer :
    RecordListRelationshipSerializer<Ingredient, IngredientRelationshipList>(Ingredient.serializer(), ::IngredientRelationshipList)

@Serializable(with = SponsorRelationshipListSerializer::class)
class SponsorRelationshipList(override var data: List<Sponsor>) : RelationshipList() {
    fun buildFromIncluded(includedRecords: List<Record>) {
        // Same rebuild as the ingredient list, keeping only Sponsor records.
        data = buildedFromIncluded(includedRecords, Sponsor::class).filterIsInstance<Sponsor>()
    }
}

object SponsorRelationshipListSerializer :
    RecordListRelationshipSerializer<Sponsor, SponsorRelationshipList>(Sponsor.serializer(), ::SponsorRelationshipList)
