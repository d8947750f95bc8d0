/*
 * Fetches items and item prices from a remote HTTP API. Each method builds a URL from the client's
 * base URL, the item endpoint path, extra path segments and query parameters, then sends a GET
 * request through client.http and decodes the response body. Any exception is logged through
 * LogHandler and rethrown unchanged. The two item queries convert the decoded RecordWrapper into a
 * list of Item.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Item
import com.pelnelor.core.model.Price
import com.pelnelor.core.model.RecordWrapper
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

/**
 * Keeps no state between calls, so the three methods can be called in any order; client supplies
 * the HTTP engine used by every request.
 */
class ItemDataSourceImp(private val client: Client) : ItemDataSource {
    /**
     * Asks the search endpoint for items linked to one ingredient at one point of sale, with
     * optimization fixed to favorite.
     */
    override suspend fun fetchWithIngredientId(ingredientId: String, posId: String): List<Item> {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.ITEM.path)
            appendPathSegments(SEARCH)
            parameters.append(INGREDIENT_ID, ingredientId)
            parameters.append(OPTIMIZATION, FAVORITE)
            parameters.append(POINT_OF_SALE_ID, posId)
        }.buildString()
        // Each branch logs the message and rethrows the same exception, so callers still see its
        // original type; the final Exception branch also catches body decoding failures.
        val wrapper = try {
            client.http.get(url) {
                method = HttpMethod.Get
            }.body<RecordWrapper>()
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e.message}")
            throw e
        }
        // Every record must be an Item, or the cast throws ClassCastException; an empty wrapper
        // gives an empty list.
        return wrapper.toRecords().map { it as Item }
    }

    /**
     * With itemId "42" the URL becomes base/<item
     * path>/42/price?pricebook_key=<priceBook>&point_of_sale_id=<posId>; the segment and the query
     * values are URL-encoded by URLBuilder.
     */
    override suspend fun getPrice(itemId: String, posId: String, priceBook: String): Double {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.ITEM.path)
            appendPathSegments(itemId)
            appendPathSegments(PRICE)
            parameters.append(PRICEBOOK_KEY, priceBook)
            parameters.append(POINT_OF_SALE_ID, posId)
        }.buildString()
        val price = try {
            client.http.get(url) {
                method = HttpMethod.Get
            }.body<Price>()
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e.message}")
            throw e
        }
        // Returns only the numeric price field; the rest of the decoded Price is discarded.
        return price.price
    }

    /**
     * Sends the same query as fetchWithIngredientId plus a name filter; the order of the query
     * parameters does not change their meaning.
     */
    override suspend fun search(search: String, posId: String, ingredientId: String): List<Item> {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.ITEM.path)
            appendPathSegments(SEARCH)
            parameters.append(INGREDIENT_ID, ingredientId)
            parameters.append(POINT_OF_SALE_ID, posId)
            parameters.append(OPTIMIZATION, FAVORITE)
            parameters.append(NAME, search)
        }.buildString()
        val wrapper = try {
            client.http.get(url) {
                method = HttpMethod.Get
            }.body<RecordWrapper>()
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e.message}")
            throw e
        }
        return wrapper.toRecords().map { it as Item }
    }

    /**
     * Query keys and path segments shared by all three request builders.
     */
    companion object {
        private const val INGREDIENT_ID = "ingredient_id"
        private const val FAVORITE = "favorite"
        private const val OPTIMIZATION = "optimization"
        private const val POINT_OF_SALE_ID = "point_of_sale_id"
        private const val SEARCH = "search"
        private const val PRICE = "price"
        private const val PRICEBOOK_KEY = "pricebook_key"
        private const val NAME = "name"
    }
}
