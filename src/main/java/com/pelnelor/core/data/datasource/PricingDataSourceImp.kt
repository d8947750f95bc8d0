/*
 * Fetches the price of one recipe at one point of sale over HTTP and deserializes the response
 * body into a Pricing. The URL is the shared client's base URL plus the recipe endpoint path, the
 * recipe id and a fixed pricing segment, with the point-of-sale id and an optional serving count
 * as query parameters; any exception is logged and then rethrown unchanged.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Pricing
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal class PricingDataSourceImp(
    val client: Client,
) : PricingDataSource {

    override suspend fun getRecipePrice(
        idRecipe: String,
        idPos: String,
        serves: Int?
    ): Pricing {
        return try {
            val url = URLBuilder(Client.baseUrl).apply {
                appendPathSegments(
                    APIEndpoint.RECIPE.path,
                    idRecipe,
                    PRICING
                )
                parameters.append(POINT_OF_SALE_ID, idPos)
                // A null serves leaves the parameter out of the query entirely instead of sending
                // an empty value.
                serves?.let {
                    parameters.append(SERVES, serves.toString())
                }
            }.buildString()

            client.http.get(url) {
                method = HttpMethod.Get
            }.body()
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
    }

    companion object {
        private const val PRICING = "pricing"
        private const val SERVES = "serves"
        private const val POINT_OF_SALE_ID = "point_of_sale_id"
    }
}
