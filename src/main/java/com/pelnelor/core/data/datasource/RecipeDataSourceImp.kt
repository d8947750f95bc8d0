package com.pelnelor.core.data.datasource

import com.pelnelor.core.data.repository.recipe.RecipeSort
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.RecipePlan
import com.pelnelor.core.model.RecipePricing
import com.pelnelor.core.model.RecordCounterWrapper
import com.pelnelor.core.model.RecordWrapper
import com.pelnelor.core.model.SuggestionsCriteria
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

/**
 * Implements RecipeDataSource by building query URLs on Client.baseUrl and sending them through
 * client.http, decoding each response body into a model type. Every network method follows the
 * same shape: build the URL, make one request inside a try block that logs and rethrows, then
 * unwrap the decoded wrapper.
 */
internal class RecipeDataSourceImp(val client: Client) : RecipeDataSource {

    /**
     * Builds the listing URL that getRecipes and getRecipesWithPOS share, so both always send
     * paging, the Recipe field list, the picture filter and the include list. Each filter entry
     * becomes a bracketed query key. For example, {"category" to "12"} is sent as
     * filter[category]=12. Insertion order of the map is kept in the query string.
     */
    suspend fun buildBaseGetRecipesURL(
        filters: Map<String, String>,
        included: List<String>,
        pageSize: Int,
        pageNumber: Int,
        sort: RecipeSort,
    ): String {
        return URLBuilder(Client.baseUrl).apply {
            // Appended as one path segment after whatever path Client.baseUrl already carries.
            appendPathSegments(APIEndpoint.RECIPE.path)

            parameters.append(PAGE_SIZE_PARAMETER, pageSize.toString())
            parameters.append(PAGE_NUMBER_PARAMETER, pageNumber.toString())
            // Limits the returned attributes to those listed by Recipe.fields(), under the
            // parameter name Recipe chooses.
            parameters.append(Recipe.fieldParameterName, Recipe.fields())
            // Sent on every listing and single-recipe request, so recipes without a picture are
            // filtered out by the server.
            parameters.append(ONLY_WITH_PICTURE_RECIPE_FILTER, "true")

            // NO_SORT leaves the sort parameter out entirely instead of sending an empty value.
            if (sort != RecipeSort.NO_SORT)
                parameters.append("sort", sort.sortName)

            // The list passed through withIngredient() is joined with commas. For example, a
            // result of ["ingredients", "sponsor"] is sent as include=ingredients,sponsor.
            parameters.append("include", included.withIngredient().joinToString(","))
            filters.forEach { filter ->
                parameters.append("filter[${filter.key}]", filter.value)
            }
        }.buildString()
    }

    /**
     * Fetches one recipe by putting its id in the path rather than in a filter. included may be
     * null because withIngredient() is called on the nullable list. The result is always built
     * into a URL with an include parameter.
     */
    override suspend fun getRecipeById(
        id: String,
        included: List<String>?
    ): Recipe {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.RECIPE.path, id)
            parameters.append(Recipe.fieldParameterName, Recipe.fields())
            parameters.append(ONLY_WITH_PICTURE_RECIPE_FILTER, "true")
            parameters.append("include", included.withIngredient().joinToString(","))
        }.buildString()

        // Each catch branch logs the exception message and rethrows the same object, so callers
        // still receive the original exception type. The branches differ only in the type they
        // match.
        val result: RecordWrapper = try {
            client.http.get(url) { method = HttpMethod.Get }.body()
        } catch (exception: RedirectResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ClientRequestException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ServerResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: Exception) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        }

        // Throws ClassCastException if the decoded record is not a Recipe.
        return result.toRecord() as Recipe
    }

    /**
     * Splits the ids into groups of pageSize and requests them one after another, keeping the
     * returned order. For example, 45 ids with pageSize 20 give chunks of 20, 20 and 5, so three
     * requests are made. An empty id list makes no request and returns an empty list. pageSize
     * must be positive, or chunked throws IllegalArgumentException. Any failed chunk aborts the
     * whole call, and results from earlier chunks are discarded.
     */
    override suspend fun getRecipeByIds(
        recipesIds: List<String>,
        included: List<String>?,
        pageSize: Int,
    ): List<Recipe> {
        return mutableListOf<Recipe>().apply {
            recipesIds.chunked(pageSize).forEach {
                addAll(
                    getRecipeByIdsChunk(
                        recipesIds = it,
                        included = included.withIngredient(),
                        pageSize = pageSize
                    )
                )
            }
        }
    }

    /**
     * Fetches one batch of recipes whose ids go into filter[id] as a comma-joined list. The page
     * size is sent so the server returns the whole batch on one page. Callers should therefore
     * keep the list no longer than pageSize.
     */
    override suspend fun getRecipeByIdsChunk(
        recipesIds: List<String>,
        included: List<String>?,
        pageSize: Int,
    ): List<Recipe> {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.RECIPE.path)
            parameters.append(PAGE_SIZE_PARAMETER, pageSize.toString())
            parameters.append(FILTER_ID_PARAMETER, recipesIds.joinToString(","))
            parameters.append(Recipe.fieldParameterName, Recipe.fields())
            parameters.append(ONLY_WITH_PICTURE_RECIPE_FILTER, "true")

            // A null included omits the include parameter here, unlike getRecipeById which always
            // sends it.
            if (included != null)
                parameters.append("include", included.withIngredient().joinToString(","))
        }.buildString()

        val result: RecordWrapper = try {
            client.http.get(url) { method = HttpMethod.Get }.body()
        } catch (exception: RedirectResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ClientRequestException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ServerResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: Exception) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        }

        // Every record must be a Recipe, or the cast throws.
        return result.toRecords().map { it as Recipe }
    }

    /**
     * Asks the recipe-plan endpoint for mealcount main dishes fitting the budget for guestCount
     * guests at a point of sale. Only the id field is requested, so the method returns just the
     * ids of the planned recipes.
     */
    override suspend fun getRecipeForBudgetConstraint(
        pointOfSale: String,
        budget: Int,
        guestCount: Int,
        mealcount: Int,
    ): List<String> {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.RECIPE_PLAN.path)
            parameters.append(POINT_OF_SALE_ID_PARAMETER, pointOfSale)
            parameters.append(GUEST_PARAMETER_FILTER, guestCount.toString())
            parameters.append(BUDGET_PARAMETER, budget.toString())
            parameters.append(RECIPE_COUNT_PARAMETER, mealcount.toString())
            parameters.append(Recipe.fieldParameterName, "id")
            parameters.append(FILTER_ON_RECIPE_TYPE, MAIN_DISHES_TYPE)
            // Also sent by getRecipesMaxCountForBudgetConstraint, getRecipeSuggestions and
            // getRecipeWithAvailableIngredientsNumberOfResult. When primordialOnly is true,
            // getRecipesWithPOS sends it as well.
            parameters.append(PRIMARY_COMPLETION_PER, ONE_HUNDRED_PERCENT)
        }.buildString()

        val result: RecordWrapper = try {
            client.http.get(url) { method = HttpMethod.Get }.body()
        } catch (exception: RedirectResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ClientRequestException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ServerResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: Exception) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        }

        // Each record is cast to Recipe only to read its id.
        return result.toRecords().map { (it as Recipe).id }
    }

    /**
     * Counts matching recipes with the smallest payload: one result per page and only the id
     * field. The total comes from RecordCounterWrapper.getCount(), not from the page contents.
     * Filter keys are wrapped the same way as in buildBaseGetRecipesURL.
     */
    override suspend fun getRecipeNumberOfResult(
        filters: Map<String, String>,
    ): Int {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.RECIPE.path)
            parameters.append(PAGE_SIZE_PARAMETER, "1")
            parameters.append(Recipe.fieldParameterName, "id")
            parameters.append(ONLY_WITH_PICTURE_RECIPE_FILTER, "true")

            filters.forEach { filter ->
                parameters.append("filter[${filter.key}]", filter.value)
            }
        }.buildString()

        val result: RecordCounterWrapper = try {
            client.http.get(url) { method = HttpMethod.Get }.body()
        } catch (exception: RedirectResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ClientRequestException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ServerResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: Exception) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        }

        return result.getCount()
    }

    /**
     * Requests the pricing sub-resource of one recipe at <recipe path>/<recipeId>/pricing. The
     * body is decoded straight into RecipePricing without a wrapper.
     */
    override suspend fun getRecipePrice(
        recipeId: String,
        posId: String,
        priceBook: String,
        serves: Int,
    ): RecipePricing {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.RECIPE.path, recipeId)
            appendPathSegments("pricing")
            // Sent as a bare point_of_sale_id key here, while the listing requests use the
            // bracketed filter form.
            parameters.append(POINT_OF_SALE_ID_FILTER_NAME, posId)
            parameters.append(PRICEBOOK_KEY_PARAMETER, priceBook)
            parameters.append(SERVES_PARAMETER, serves.toString())
        }.buildString()

        return try {
            client.http.get(url) { method = HttpMethod.Get }.body()
        } catch (exception: RedirectResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ClientRequestException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ServerResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: Exception) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        }
    }

    /**
     * POSTs the criteria object as the request body, with supplier, point of sale and guest count
     * given as query parameters. It returns the decoded records as recipes.
     */
    override suspend fun getRecipeSuggestions(
        supplierId: String,
        size: Int?,
        criteria: SuggestionsCriteria,
        included: List<String>,
        pointOfSale: String,
        guestCount: Int,
    ): List<Recipe> {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.RECIPE_SUGGESTIONS.path)

            parameters.append(SUPPLIER_ID_PARAMETER, supplierId)
            // A null size omits page[size], leaving the page size to the server.
            if (size != null)
                parameters.append(PAGE_SIZE_PARAMETER, size.toString())
            parameters.append(ONLY_WITH_PICTURE_RECIPE_FILTER, "true")
            parameters.append("include", included.withIngredient().joinToString(","))
            parameters.append(PRIMARY_COMPLETION_PER, ONE_HUNDRED_PERCENT)
            parameters.append(POINT_OF_SALE_ID_PARAMETER, pointOfSale)
            parameters.append(GUEST_PARAMETER_FILTER, guestCount.toString())
        }.buildString()

        val result: RecordWrapper = try {
            client.http.post(url) { setBody<Any>(criteria) }.body()
        } catch (exception: RedirectResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ClientRequestException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ServerResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: Exception) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        }

        return result.toRecords().map { it as Recipe }
    }

    /**
     * Adds three filters to the caller's map and counts through getRecipeNumberOfResult, which
     * wraps every key in filter[...]. For example, posId "42" and guestCount 4 become
     * filter[point_of_sale_id]=42 and filter[guests]=4. Because map + replaces existing keys,
     * these values override any caller entries with the same names.
     */
    override suspend fun getRecipeWithAvailableIngredientsNumberOfResult(
        filters: Map<String, String>,
        posId: String,
        guestCount: Int,
    ): Int {
        return this.getRecipeNumberOfResult(
            filters = filters +
                (POINT_OF_SALE_ID_FILTER_NAME to posId) +
                (GUEST_PARAMETER_FILTER_NAME to guestCount.toString()) +
                (PRIMARY_COMPLETION_PER_FILTER_NAME to ONE_HUNDRED_PERCENT)
        )
    }

    /**
     * Fetches one page of recipes through the shared listing URL, with no point-of-sale
     * parameters.
     */
    override suspend fun getRecipes(
        filters: Map<String, String>,
        included: List<String>,
        pageSize: Int,
        pageNumber: Int,
        sort: RecipeSort,
    ): List<Recipe> {
        val url = buildBaseGetRecipesURL(
            filters,
            included,
            pageSize,
            pageNumber,
            sort
        )

        val result: RecordWrapper = try {
            client.http.get(url) { method = HttpMethod.Get }.body()
        } catch (exception: RedirectResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ClientRequestException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ServerResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: Exception) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        }

        return result.toRecords().map { it as Recipe }
    }

    /**
     * Asks the max-plan endpoint how many main dishes fit the budget for guestCount guests. It
     * returns RecipePlan.maxRecipes, without fetching any recipes.
     */
    override suspend fun getRecipesMaxCountForBudgetConstraint(
        pointOfSale: String,
        budget: Int,
        guestCount: Int,
    ): Int {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.RECIPE_MAX_PLAN.path)
            parameters.append(POINT_OF_SALE_ID_PARAMETER, pointOfSale)
            parameters.append(GUEST_PARAMETER_FILTER, guestCount.toString())
            parameters.append(BUDGET_PARAMETER, budget.toString())
            parameters.append(FILTER_ON_RECIPE_TYPE, MAIN_DISHES_TYPE)
            parameters.append(PRIMARY_COMPLETION_PER, ONE_HUNDRED_PERCENT)
        }.buildString()

        val result: RecipePlan = try {
            client.http.get(url) { method = HttpMethod.Get }.body()
        } catch (exception: RedirectResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ClientRequestException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ServerResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: Exception) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        }

        return result.maxRecipes
    }

    /**
     * Starts from the shared listing URL and parses that string again with URLBuilder to append
     * point-of-sale and guest filters. The caller's filters, sort and paging are kept unchanged.
     */
    override suspend fun getRecipesWithPOS(
        filters: Map<String, String>,
        included: List<String>,
        pageSize: Int,
        pageNumber: Int,
        sort: RecipeSort,
        pointOfSale: String,
        guestCount: Int,
        primordialOnly: Boolean,
    ): List<Recipe> {
        val baseUrl = buildBaseGetRecipesURL(
            filters,
            included,
            pageSize,
            pageNumber,
            sort
        )

        val url = URLBuilder(baseUrl).apply {
            // The completion filter is only sent when primordialOnly is true. Otherwise recipes
            // come back regardless of that filter.
            if (primordialOnly)
                parameters.append(PRIMARY_COMPLETION_PER, ONE_HUNDRED_PERCENT)
            parameters.append(POINT_OF_SALE_ID_PARAMETER, pointOfSale)
            parameters.append(GUEST_PARAMETER_FILTER, guestCount.toString())
        }.buildString()

        val result: RecordWrapper = try {
            client.http.get(url) { method = HttpMethod.Get }.body()
        } catch (exception: RedirectResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ClientRequestException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ServerResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: Exception) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        }

        return result.toRecords().map { it as Recipe }
    }

    /**
     * Bracketed constants are used as query keys as they stand. The *_FILTER_NAME constants are
     * bare keys, either wrapped into filter[...] by getRecipeNumberOfResult or sent unwrapped for
     * pricing.
     */
    companion object {
        private const val PAGE_SIZE_PARAMETER = "page[size]"
        private const val PAGE_NUMBER_PARAMETER = "page[number]"
        private const val FILTER_ID_PARAMETER = "filter[id]"
        private const val ONLY_WITH_PICTURE_RECIPE_FILTER = "filter[exclude_no_picture]"
        private const val POINT_OF_SALE_ID_PARAMETER = "filter[point_of_sale_id]"
        private const val POINT_OF_SALE_ID_FILTER_NAME = "point_of_sale_id"
        private const val PRICEBOOK_KEY_PARAMETER = "pricebook_key"
        private const val SERVES_PARAMETER = "serves"
        private const val GUEST_PARAMETER_FILTER = "filter[guests]"
        private const val GUEST_PARAMETER_FILTER_NAME = "guests"
        private const val BUDGET_PARAMETER = "budget"
        private const val RECIPE_COUNT_PARAMETER = "recipes_count"
        private const val SUPPLIER_ID_PARAMETER = "supplier_id"
        private const val MAIN_DISHES_TYPE = "main-dish"
        private const val ONE_HUNDRED_PERCENT = "100,100"
        private const val FILTER_ON_RECIPE_TYPE = "filter[recipe_type_id]"
        private const val PRIMARY_COMPLETION_PER = "filter[primary_completion_perc]"
        private const val PRIMARY_COMPLETION_PER_FILTER_NAME = "primary_completion_perc"
    }
}
