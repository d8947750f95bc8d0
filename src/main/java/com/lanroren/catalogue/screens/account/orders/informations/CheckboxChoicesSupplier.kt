package com.lanroren.catalogue.screens.account.orders.informations

/**
 * Returns the same list it was constructed with, on every call.
 */
class CheckboxChoicesSupplier(private val choices: List<ZenleRoEntryFragmentViewModel.QuestionChoice>) : Function0<List<ZenleRoEntryFragmentViewModel.QuestionChoice>> {
    override fun invoke(): List<ZenleRoEntryFragmentViewModel.QuestionChoice> {
        return choices
    }
}
