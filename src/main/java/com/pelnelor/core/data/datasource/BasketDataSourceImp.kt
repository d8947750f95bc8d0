/*
 * Builds query URLs from Client.baseUrl for the basket endpoints and sends them through the
 * injected client. Each method follows the same path: assemble path segments and query parameters
 * with URLBuilder, call GET, POST, DELETE or PATCH, then decode a RecordWrapper and cast its
 * record to Basket. All methods but the removal request the Basket field list, and every one asks
 * for Basket.includedRelationships, so replies carry related records. The only state held is the
 * client.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.data.datasource.APIEndpoint.BASKET
import com.pelnelor.core.data.datasource.APIEndpoint.RECIPE
import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.RecipeInfos
import com.pelnelor.core.model.RecordWrapper

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal class BasketDataSourceImp(private val client: Client) :
    BasketDataSource {
    /**
     * Path segments and query parameter names shared by the request builders below.
     */
    companion object {
        const val CURRENT_BASKET = "current"
        const val POINT_OF_SALE_PARAMETER = "point_of_sale_id"
        const val ADD_INGREDIENT = "add-ingredient"
        const val FROM_INGREDIENT_GUEST = "from-ingredient"
        const val RECIPE_ID_PARAMETER = "recipe_ids[]"
        const val GUESTS_PARAMETER = "guests"
        const val UPDATE_RECIPES_GUEST = "recipes_guests"
        const val INGREDIENT_ID_PARAMETER = "ingredient_id"
        const val REMOVE_INGREDIENT = "remove-ingredient"
        const val GUESTS_FALLBACK = "999"
        const val RECIPE_WITH_INGREDIENTS_PARAMETER = "light_mode"
        const val SELECTED_ITEM_ID_PARAMETER = "selected_item_id"
        const val RESET_BASKET = "reset"
    }

    /**
     * GET basket/current scoped to a point of sale; the cast throws ClassCastException if the
     * decoded record is not a Basket.
     */
    override suspend fun getCurrentBasketFromPos(posId: String) =
        URLBuilder(Client.baseUrl).apply {
            appendPathSegments(BASKET.path, CURRENT_BASKET)
            parameters.append(POINT_OF_SALE_PARAMETER, posId)
            parameters.append(Basket.fieldParameterName, Basket.fields())
            parameters.append("include", Basket.includedRelationships)

        }.buildString().let {
            client.get<RecordWrapper>(it)
        }.toRecord() as Basket

    /**
     * Same request shape as getCurrentBasketFromPos but on the reset segment, still sent as GET.
     */
    override suspend fun resetBasket(posId: String) = URLBuilder(Client.baseUrl).apply {
        appendPathSegments(BASKET.path, RESET_BASKET)
        parameters.append(POINT_OF_SALE_PARAMETER, posId)
        parameters.append(Basket.fieldParameterName, Basket.fields())
        parameters.append("include", Basket.includedRelationships)
    }.buildString().let {
        client.get<RecordWrapper>(it)
    }.toRecord() as Basket

    /**
     * POSTs to basket/{basketId}/recipe; withoutIngredients travels as light_mode "true" or
     * "false".
     */
    override suspend fun addRecipesToBasket(
        basketId: String,
        recipeInfos: List<RecipeInfos>,
        withoutIngredients: Boolean
    ) = URLBuilder(Client.baseUrl).apply {
        appendPathSegments(BASKET.path, basketId)
        appendPathSegments(RECIPE.path)
        parameters.append(Basket.fieldParameterName, Basket.fields())
        parameters.append(
            RECIPE_WITH_INGREDIENTS_PARAMETER, withoutIngredients.toString()
        )
        parameters.append("include", Basket.includedRelationships)
    }.buildString().let {
        // The body comes from List.toString, which writes brackets and ", " separators: id 12 with
        // 4 guests gives { "data": [{ "recipe_id":"12", "guests":"4"}] }, with guests sent as a
        // string.
        client.post<RecordWrapper>(it, "{ \"data\": ${recipeInfos.map { info -> "{ \"recipe_id\":\"${info.id}\", \"guests\":\"${info.guests}\"}" }} }")
    }.toRecord() as Basket

    /**
     * Each id becomes a repeated recipe_ids[] parameter; no field list is requested.
     */
    override suspend fun removeRecipesFromBasket(basketId: String, recipeIds: List<String>) =
        URLBuilder(Client.baseUrl).apply {
            appendPathSegments(BASKET.path, basketId)
            appendPathSegments(RECIPE.path)
            recipeIds.forEach {
                parameters.append(RECIPE_ID_PARAMETER, it)
            }
            parameters.append("include", Basket.includedRelationships)
        }.buildString().let {
            // The reply is taken as a raw HttpResponse and decoded into RecordWrapper afterwards.
            client.delete<HttpResponse>(it)
        }.body<RecordWrapper>().toRecord() as Basket

    /**
     * PATCHes the whole basket, wrapped by RecordWrapper.fromRecord, to basket/{id}.
     */
    override suspend fun updateBasket(basket: Basket) = URLBuilder(Client.baseUrl).apply {
        appendPathSegments(BASKET.path, basket.id)
        parameters.append(Basket.fieldParameterName, Basket.fields())
        parameters.append("include", Basket.includedRelationships)
    }.buildString().let {
        client.patch<RecordWrapper>(
            it, RecordWrapper.fromRecord(basket)
        )
    }.toRecord() as Basket

    override suspend fun updateRecipesInBasket(basketId: String, recipeInfos: List<RecipeInfos>) =
        URLBuilder(Client.baseUrl).apply {
            appendPathSegments(BASKET.path, basketId)
            appendPathSegments(UPDATE_RECIPES_GUEST)
            // Only the first entry's guests applies to every id: [(1,2),(3,6)] sends guests=2 with
            // recipe_ids[]=1 and 3. An empty list sends GUESTS_FALLBACK and no ids.
            parameters.append(GUESTS_PARAMETER, if (recipeInfos.isEmpty()) GUESTS_FALLBACK else recipeInfos[0].guests.toString())
            recipeInfos.forEach { parameters.append(RECIPE_ID_PARAMETER, it.id.toString()) }
            parameters.append("include", Basket.includedRelationships)
        }.buildString().let {
            // The body is an empty JSON object; the update travels entirely in query parameters.
            client.patch<RecordWrapper>(
                it, "{}"
            )
        }.toRecord() as Basket
}
