/*
 * Renders the default search view of the item selector: a label naming the ingredient being
 * replaced, then a rounded search field. The typed text lives only in this composable's remembered
 * state. The parent hears about it through onChanges only on search, on tapping the clear cross,
 * or when an edit empties the field.
 */
package com.pelnelor.sdk.components.itemSelector.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

/**
 * Stock search view: the ingredient being replaced, then a search field. Submitting sends the
 * query through onChanges; clearing the field sends an empty query.
 */
class ItemSelectorSearchImp : ItemSelectorSearch {

    @Composable
    override fun Content(parameters: ItemSelectorSearchParameters) {
        // Remembered, so the typed text survives recomposition but starts empty again if the view
        // leaves composition and returns.
        val text: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue("")) }
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // trim removes spaces only at the ends. Name "Milk", quantity "1" and unit "" give
            // "Milk 1", but an empty quantity between name and unit leaves a double space.
            Text(
                text = "${parameters.ingredientName} ${parameters.ingredientQuantity} ${parameters.ingredientUnit}".trim(),
                style = Typography.bodyBold
            )
            // Typing alone does not search. Only an edit that empties the field sends "" at once,
            // so an emptied field resets the query without pressing search. The keyboard's search
            // key sends the text as typed.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = text.value,
                onValueChange = { value ->
                    text.value = value
                    if (value.text.isEmpty()) parameters.onChanges("")
                },
                leadingIcon = { SearchIconLambda() },
                placeholder = { SearchLabelLambda() },
                trailingIcon = {
                    if (text.value.text.isNotEmpty()) {
                        // The button appears only while there is text. It must send "" itself,
                        // because emptying the state in code does not go through onValueChange.
                        val clear = ClearSearchTextLambda(text)
                        IconButton(onClick = {
                            clear()
                            parameters.onChanges("")
                        }) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = "Clear search")
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { parameters.onChanges(text.value.text) }),
                singleLine = true,
                shape = RoundedCornerShape(50),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = Colors.primary,
                    unfocusedBorderColor = Colors.grey
                )
            )
        }
    }
}
