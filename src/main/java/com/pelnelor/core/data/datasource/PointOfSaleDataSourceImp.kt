/*
 * Looks up a point of sale by external ID and supplier ID. It builds a filtered URL on the
 * point-of-sale endpoint and decodes the response as PointOfSales. It returns the first entry, or
 * null when the list is empty.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.PointOfSale
import com.pelnelor.core.model.PointOfSales

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal class PointOfSaleDataSourceImp(
   val client :Client,
) : PointOfSaleDataSource {

    companion object{
        private const val FIELD_POS_NAME = "fields[point-of-sales]"
        private const val FILTER_EXT_ID = "filter[ext-id]"
        private const val FILTER_SUPPLIER_ID = "filter[supplier-id]"
    }
    override suspend fun getPosFormExtId(extId: String, supplierId: String): PointOfSale? {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.POINT_OF_SALE.path)
            parameters.append(FILTER_EXT_ID, extId)
            parameters.append(FILTER_SUPPLIER_ID,supplierId)
            // Only the id field is requested, so the returned PointOfSale is filled from the
            // identifier alone.
            parameters.append(FIELD_POS_NAME, "id")
        }.buildString()

        // Request and decoding failures are logged and rethrown, so an HTTP error propagates
        // instead of turning into a null result.
        val pos = try {
            client.http.get(url).body<PointOfSales>()
        } catch (e: RedirectResponseException) {
            LogHandler.Companion.error("Error: ${e.message}")
            throw e
        } catch (e: ClientRequestException) {
            LogHandler.Companion.error("Error: ${e.message}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.Companion.error("Error: ${e.message}")
            throw e
        } catch (e: Exception) {
            LogHandler.Companion.error("Error: ${e.message}")
            throw e
        }

        // Null means the server returned no match, not that the call failed. With several matches,
        // only the first in response order is used.
        if (pos.data.isEmpty()) {
            LogHandler.Companion.error("Point of sale not found or incorrect")
            return null
        }
        else return pos.data.first()
    }
}
