/*
 * Fetches one supplier record and posts basket-update notifications to the supplier endpoint
 * through the shared HTTP client. Both methods build an absolute URL from Client.baseUrl and then
 * send the request. On any failure they log the message and rethrow the same exception, so callers
 * still see the error.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.RecordWrapper
import com.pelnelor.core.model.Supplier
import com.pelnelor.core.model.SupplierNotificationWrapper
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

class SupplierDataSourceImp(val client: Client) : SupplierDataSource {

    override suspend fun getSupplier(supplierId: String): Supplier {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.SUPPLIER.path, supplierId)
            // Asks for only the fields listed by Supplier.fields(), sent under Supplier's field
            // parameter name.
            parameters.append(Supplier.fieldParameterName, Supplier.fields())
        }.buildString()
        val wrapper = try {
            // The body is decoded into the generic RecordWrapper, which is converted after the
            // try.
            client.http.get(url) { method = HttpMethod.Get }.body<RecordWrapper>()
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
        // If toRecord returns another type, the cast throws ClassCastException; because the cast
        // sits outside the try, that failure is not logged.
        return wrapper.toRecord() as Supplier
    }

    override suspend fun notifyBasketUpdated(
        basketToken: String,
        supplierId: String,
        status: String,
        price: String?
    ) {
        val url = URLBuilder(Client.baseUrl).apply {
            // Builds the path <SUPPLIER path>/<supplierId>/webhooks/basket_updated.
            appendPathSegments(
                APIEndpoint.SUPPLIER.path,
                supplierId,
                WEBHOOKS,
                BASKET_UPDATE
            )
        }.buildString()
        val wrapper = SupplierNotificationWrapper(
            basketToken,
            status,
            price
        )
        try {
            // The body is sent with static type Any. The response is read as Unit, so the method
            // returns nothing.
            client.http.post(url) { setBody<Any>(wrapper) }.body<Unit>()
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
        private const val WEBHOOKS = "webhooks"
        private const val BASKET_UPDATE = "basket_updated"
    }
}
