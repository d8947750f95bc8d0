package com.pelnelor.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * The like of one recipe by the user; a new like has no id until the API has saved it.
 */
@Serializable
@SerialName("recipe-likes")
data class RecipeLike(
    override val id: String? = null,
    override val attributes: RecipeLikeAttributes? = null,
    override val relationships: RecipeLikeRelationships? = null,
) : Record() {
    constructor(id: String, attributes: JsonElement?, json_relationships: JsonElement?, includedRecords: List<Record>) : this(
        id = id,
        attributes = attributes?.let { jsonFormat.decodeFromJsonElement<RecipeLikeAttributes>(it) },
    )

    val isLiked: Boolean
        get() = attributes?.isPast == false
}

/**
 * [isPast] is true once the user has taken the like back.
 */
@Serializable
data class RecipeLikeAttributes(
    @SerialName("recipe-id")
    val recipeId: String,
    @SerialName("is-past")
    val isPast: Boolean = false,
) : Attributes()
