package com.lanroren.catalogue.screens.account.orders.informations

/**
 * Returns `item.products` on every call rather than a list captured at construction.
 */
class ProductsSupplierFunction(private val item: ZenleRoEntryFragmentViewModel.HelpItem.OrderProductsItem) : Function0<List<ZenleRoEntryFragmentViewModel.ProductItemObject>> {
    override fun invoke(): List<ZenleRoEntryFragmentViewModel.ProductItemObject> {
        return item.products
    }
}
