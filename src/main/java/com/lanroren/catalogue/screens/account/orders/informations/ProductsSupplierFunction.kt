/*
 * Supplies an order's products to an adapter, reading item.products on each call instead of
 * copying it at construction.
 */
package com.lanroren.catalogue.screens.account.orders.informations

class ProductsSupplierFunction(private val item: OrderHelpEntryFragmentViewModel.HelpItem.OrderProductsItem) : Function0<List<OrderHelpEntryFragmentViewModel.ProductItemObject>> {
    override fun invoke(): List<OrderHelpEntryFragmentViewModel.ProductItemObject> {
        return item.products
    }
}
