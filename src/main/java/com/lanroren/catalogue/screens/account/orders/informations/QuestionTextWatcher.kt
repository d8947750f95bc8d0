/*
 * Forwards each edit of a question field to its QuestionItem's textCallback, together with whether
 * the field now holds any text.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.text.Editable
import android.text.TextWatcher
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel.HelpItem

class QuestionTextWatcher(val item: HelpItem.QuestionItem) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val hasText = !s?.toString().isNullOrEmpty()
        // A null Editable is skipped entirely, while an empty string is still reported with
        // hasText false, so clearing the field reaches the callback.
        s?.toString()?.run {
            item.textCallback(hasText, this)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
