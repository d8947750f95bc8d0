package com.lanroren.catalogue.datamodel.payment

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.google.gson.annotations.SerializedName

/**
 * Sortie de la requête de validité du paiement.
 *
 * @property state Validité du panier d’achat.
 * @property bpNumber Numéro d’identification du client.
 * @property amountToPay Montant total à payer.
 * @property clickAndCollect Données de la commande.
 * @property paymentMethodsOutput Données de paiement.
 * @see [PaymentMethodsApiResponse]
 */
data class PaymentValidityOutput(
    @SerializedName("state")
    val state: String,
    @SerializedName("numero_bp")
    val bpNumber: String,
    @SerializedName("amount_to_pay")
    val amountToPay: Double,
    @SerializedName("click_and_collect")
    val clickAndCollect: ClickAndCollectOutput? = null,
    @SerializedName("payment_methods")
    val paymentMethodsOutput: PaymentMethodsApiResponse? = null
)
