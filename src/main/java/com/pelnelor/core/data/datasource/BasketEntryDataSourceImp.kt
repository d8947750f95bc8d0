/*
 * Implements the basket-entry calls of `BasketEntryDataSource` against a remote API, through the
 * Ktor HTTP client held by the injected `Client`: one GET lookup and three PATCH changes. Every
 * method takes the same path. It builds a URL from `Client.baseUrl` with path segments and query
 * parameters, sends the request, decodes the reply as a `RecordWrapper`, and casts `toRecord()` to
 * `BasketEntry`. Failures are logged through `LogHandler` and rethrown unchanged, so callers still
 * receive the original exception. The class keeps no state between calls beyond `client`.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient
import com.pelnelor.core.model.RecordWrapper
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class BasketEntryDataSourceImp(private val client: Client): BasketEntryDataSource {
    /**
     * Looks up the entry the server resolves for one ingredient and guest count. For example,
     * basket "b1", ingredient "i9" and 4 guests produce
     * base/<BASKET>/b1/<BASKET_ENTRIES>/from-ingredient?ingredient_id=i9&guests=4&include=selected-item.
     */
    override suspend fun getBasketEntryForIngredient(basketId: String, ingredientId: String, guests: Int): BasketEntry {
        val url: String = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.BASKET.path, basketId)
            appendPathSegments(APIEndpoint.BASKET_ENTRIES.path)
            appendPathSegments("from-ingredient")
            parameters.append("ingredient_id", ingredientId)
            parameters.append("guests", "$guests")
            parameters.append("include", "selected-item")
        }.buildString()
        // Each catch logs the message and rethrows the same exception object, so the exception
        // type callers see is not changed here.
        val response: RecordWrapper = try {
            client.http.get(url).body<RecordWrapper>()
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e.message}")
            throw e
        }
        // The cast throws `ClassCastException` if the decoded record is not a `BasketEntry`.
        return response.toRecord() as BasketEntry
    }

    /**
     * Removes the ingredient's product from an existing entry, addressed by both basket id and
     * entry id.
     */
    override suspend fun removeProductFromBasket(
        basketId: String,
        basketEntry: BasketEntry,
        ingredient: Ingredient,
        guests: Int
    ): BasketEntry {
        val url: String = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.BASKET.path, basketId)
            appendPathSegments(APIEndpoint.BASKET_ENTRIES.path, basketEntry.id)
            appendPathSegments("remove-ingredient")
            parameters.append("ingredient_id", ingredient.id)
            // A missing selected item stops the call with `IllegalStateException` from `error()`,
            // before any request is sent.
            parameters.append("selected_item_id",
                basketEntry.selectedItem?.id ?: error("No Selected Item when removing product from basket in BasketEntryDataSource")
            )
            parameters.append("guests", "$guests")
            parameters.append("include", BasketEntry.includedRelationships)
        }.buildString()
        // The action is carried entirely by the path and query, so the body is only an empty JSON
        // object.
        val body: String = "{}"
        val response: RecordWrapper = try {
            client.http.patch(url) { setBody(body) }.body<RecordWrapper>()
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e.message}")
            throw e
        }
        return response.toRecord() as BasketEntry
    }

    /**
     * Sends the whole entry back, addressed by the entry id alone with no basket segment. The
     * server's updated copy is returned.
     */
    override suspend fun updateBasketEntry(basketEntry: BasketEntry): BasketEntry {
        val url: String = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.BASKET_ENTRIES.path, basketEntry.id)
            // Limits the reply to the fields that `BasketEntry.fields()` lists under
            // `BasketEntry.fieldParameterName`.
            parameters.append(BasketEntry.fieldParameterName, BasketEntry.fields())
            parameters.append("include", BasketEntry.includedRelationships)
        }.buildString()
        // A null wrapper is sent as an empty body
        val body: RecordWrapper? = RecordWrapper.fromRecord(basketEntry)
        val response: RecordWrapper = try {
            client.http.patch(url) { setBody(body) }.body<RecordWrapper>()
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e.message}")
            throw e
        }
        return response.toRecord() as BasketEntry
    }

    /**
     * Adds the ingredient's product to an entry. Unlike removal, it does not require a selected
     * item to be present.
     */
    override suspend fun addProductToBasket(
        basketId: String,
        basketEntry: BasketEntry,
        ingredient: Ingredient,
        guests: Int
    ): BasketEntry {
        val url: String = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.BASKET.path, basketId)
            appendPathSegments(APIEndpoint.BASKET_ENTRIES.path, basketEntry.id)
            appendPathSegments("add-ingredient")
            parameters.append("ingredient_id", ingredient.id)
            // Reads the id from the attributes rather than from `selectedItem`. When attributes or
            // the id are null, the parameter is left out instead of failing.
            basketEntry.attributes?.selectedItemId?.let { parameters.append("selected_item_id", it.toString()) }
            parameters.append("guests", "$guests")
            parameters.append("include", BasketEntry.includedRelationships)
        }.buildString()
        val body: String = "{}"
        val response: RecordWrapper = try {
            client.http.patch(url) { setBody(body) }.body<RecordWrapper>()
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e.message}")
            throw e
        }
        // As in the other methods, a reply that decodes to a record other than `BasketEntry` fails
        // here with `ClassCastException`.
        return response.toRecord() as BasketEntry
    }
}
