/*
 * Sends recipe like records to a REST endpoint and reads them back, using the Ktor client held by
 * Client. Create and update wrap the record with RecordWrapper.fromRecord, send it with POST or
 * PATCH, and unwrap the response into a RecipeLike. Reads split the recipe ids into chunks, send
 * one filtered GET per chunk and join the results. Every request failure is logged through
 * LogHandler and rethrown unchanged.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.RecipeLike
import com.pelnelor.core.model.RecordWrapper
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class RecipeLikeDataSourceImp(
    val client: Client
) :
    RecipeLikeDataSource {
    /**
     * Returns the record unwrapped from the server's reply, not the input, so fields the server
     * assigns appear in the result.
     */
    override suspend fun createRecipeLike(recipeLike: RecipeLike): RecipeLike {
        val urlString = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.RECIPE_LIKE.path)
        }.buildString()
        val body: Any = RecordWrapper.fromRecord(recipeLike)

        val wrapper = try {
            val resp = client.http.post(urlString) {
                setBody(body)
            }

            resp.body<RecordWrapper>()
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e}")
            throw e
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e}")
            throw e

        }

        // The cast throws ClassCastException if the unwrapped record is of another type.
        val record = wrapper.toRecord() as RecipeLike

        return record
    }

    override suspend fun updateRecipeLike(recipeLike: RecipeLike): RecipeLike {
        // A missing id fails before any request is made, because the id is the last path segment
        // of the URL.
        val id = recipeLike.id ?: throw NullPointerException("missing recipe like ID.")

        val urlString = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.RECIPE_LIKE.path, id)
        }.buildString()
        val body: Any = RecordWrapper.fromRecord(recipeLike)

        val wrapper = try {
            val resp = client.http.patch(urlString) {
                setBody(body)
            }

            resp.body<RecordWrapper>()
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e}")
            throw e
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e}")
            throw e
        }

        val record = wrapper.toRecord() as RecipeLike

        return record
    }

    // Requests the likes in chunks of pageSize recipe ids per call
    override suspend fun getRecipeLikes(recipesIds: List<String>, pageSize: Int): List<RecipeLike> {

        // pageSize is both the chunk size and the page[size] value. chunked rejects values below
        // 1, and an empty id list makes no request. With 5 ids and pageSize 2, the chunks are 2, 2
        // and 1 ids, which gives three GETs whose results are joined in chunk order.
        return recipesIds.chunked(pageSize).flatMap { chunk ->
            getRecipeLikesByRecipeIds(chunk, pageSize)
        }.toMutableList()
    }


    override suspend fun getRecipeLikesByRecipeIds(
        recipesIds: List<String>,
        pageSize: Int,
    ): List<RecipeLike> {
        val builder = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.RECIPE_LIKE.path)
            parameters.append(PAGE_SIZE_PARAMETER, pageSize.toString())
            // Ids are joined with commas, so ["7","9"] is sent as filter[recipe_id]=7,9 after URL
            // encoding.
            parameters.append(FILTER_RECIPE_ID_PARAMETER, recipesIds.joinToString(","))
            parameters.append(FILTER_IS_PAST_PARAMETER, IS_PAST)
        }
        val url = builder.buildString()

        val results = try {
            client.http.get {
                url(url)
                method = HttpMethod.Get
            }.body<RecordWrapper>()
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e}")
            throw e
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e}")
            throw e
        }

        // Each unwrapped record is cast to RecipeLike, and a record of another type throws
        // ClassCastException.
        return results.toRecords().map { it as RecipeLike }
    }

    companion object {
        /**
         * Holds the query parameter names and the fixed is_past filter value that every read
         * sends.
         */
        private const val IS_PAST = "true,false"
        private const val PAGE_SIZE_PARAMETER = "page[size]"
        private const val FILTER_IS_PAST_PARAMETER = "filter[is_past]"
        private const val FILTER_RECIPE_ID_PARAMETER = "filter[recipe_id]"
    }
}
