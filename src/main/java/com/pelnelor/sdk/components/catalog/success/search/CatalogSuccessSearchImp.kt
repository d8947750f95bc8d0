/*
 * Renders a full-screen white catalog search screen: a back control on top, then a rounded,
 * bordered row holding a single-line text field and a search control. The field's text lives in
 * one remembered string state created in Content. That state is passed to the text-change, focus
 * and search-action handlers and to the search control, so all of them read and write the same
 * value. Closing goes through params.onClose, and the search control hands the current text to
 * params.onApply.
 */
package com.pelnelor.sdk.components.catalog.success.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable

/**
 * Content is the entry point; BackButton, SearchButton and SearchContainer are the pieces it
 * assembles.
 */
class CatalogSuccessSearchImp : CatalogSuccessSearch {
    @Composable
    override fun Content(params: CatalogSuccessSearchParameters) {
        // Starts empty and survives recompositions; every handler and the search control below
        // share this one state object.
        val textState = remember { mutableStateOf("") }

        Box(modifier = Modifier.fillMaxSize().background(Colors.white)) {
            Column(modifier = Modifier.padding(horizontal = 10.dp), verticalArrangement = Arrangement.Top) {
                BackButton(params.onClose)
                SearchContainer {
                    val focusRequester = FocusRequester()
                    // The field shows textState.value, so what the user types appears only when a
                    // handler writes it into that state. The handlers are remembered keyed on
                    // params and textState, so they are rebuilt only when one of those changes.
                    TextField(
                        value = textState.value,
                        onValueChange = remember(params, textState) { SearchTextUpdater(textState, params) },
                        modifier = Modifier.focusRequester(focusRequester)
                            .onFocusChanged(remember(textState) { SearchClearOnFocus(textState) }),
                        placeholder = {},
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(
                            onSearch = remember(params, textState) { SearchApplyAction(textState, params) }
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            disabledTextColor = Color.Transparent,
                            backgroundColor = Color.White,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        )
                    )
                    // Reads textState.value at tap time, so onApply receives whatever the field
                    // holds at that moment.
                    SearchButton(textState, params.onApply)
                }
            }
        }
    }

    @Composable
    fun BackButton(close: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // Tapping calls close, which Content supplies as params.onClose.
            Clickable(
                onClick = close
            ) {
            }
        }
    }

    @Composable
    fun SearchButton(textState: MutableState<String>, apply: (String) -> Unit) {
        Clickable(
            onClick = { apply(textState.value) }
        ) {
        }
    }

    @Composable
    fun SearchContainer(children: @Composable () -> Unit) {
        // RoundedCornerShape(50) rounds each corner by half the smaller side, giving pill-shaped
        // ends; SpaceBetween places the field at the start and the search control at the end.
        Row(
            modifier = Modifier.fillMaxWidth()
                .border(BorderStroke(1.dp, Colors.primary), RoundedCornerShape(50)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            children.invoke()
        }
    }
}
