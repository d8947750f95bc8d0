/*
 * Supplies a fixed list of radio question choices to an adapter, returning the same list every
 * call.
 */
package com.lanroren.catalogue.screens.account.orders.informations

class RadioChoicesSupplier(private val choices: List<OrderHelpEntryFragmentViewModel.QuestionChoice>) : Function0<List<OrderHelpEntryFragmentViewModel.QuestionChoice>> {
    override fun invoke(): List<OrderHelpEntryFragmentViewModel.QuestionChoice> {
        return choices
    }
}
