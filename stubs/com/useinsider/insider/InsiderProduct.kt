// Stand-in for the Insider SDK's product (com.useinsider.insider.InsiderProduct), built by
// Insider.Instance.createNewProduct.
package com.useinsider.insider

/**
 * Only stores constructor values and setter calls in an ordered map, which toString prints.
 */
class InsiderProduct internal constructor(
    productId: String,
    name: String?,
    taxonomy: List<String?>,
    imageUrl: String?,
    price: Double,
    currency: String,
) {
    private val fields = linkedMapOf<String, Any?>(
        "id" to productId, "name" to name, "taxonomy" to taxonomy,
        "image_url" to imageUrl, "price" to price, "currency" to currency,
    )

    fun setPromotionDiscount(discount: Double) {
        fields["promotion_discount"] = discount
    }

    fun setPromotionName(name: String) {
        fields["promotion_name"] = name
    }

    fun setCustomAttributeWithString(key: String, value: String?) {
        fields[key] = value
    }

    fun setInStock(inStock: Boolean) {
        fields["in_stock"] = inStock
    }

    fun setSalePrice(salePrice: Double) {
        fields["sale_price"] = salePrice
    }

    fun setQuantity(quantity: Int) {
        fields["quantity"] = quantity
    }

    override fun toString() = fields.toString()
}
