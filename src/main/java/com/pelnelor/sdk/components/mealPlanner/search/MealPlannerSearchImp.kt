package com.pelnelor.sdk.components.mealPlanner.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension

class MealPlannerSearchImp: MealPlannerSearch {
    @Composable
    override fun Content(
        mealPlannerSearchParameters: MealPlannerSearchParameters
    ) {
        // Kept with remember, so the text survives recomposition but resets when this composable
        // leaves the composition.
        var textState = remember { mutableStateOf("") }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(Dimension.mPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the search field all the width the filter button leaves free.
            Box(modifier = Modifier.weight(1f)) {
                SearchBarText(textState.value,
                    { value ->
                        textState.value = value
                        // Called on every keystroke, including an empty string when the field is
                        // cleared.
                        mealPlannerSearchParameters.updateSearch(value)
                    },
                    {
                        // Done sends the current text again, so updateSearch gets the same value
                        // it already got on the last keystroke.
                        mealPlannerSearchParameters.updateSearch(textState.value)
                    }
                )
            }
            // filtersTapped is passed as is, so a tap runs it with no argument.
            IconButton(
                onClick = mealPlannerSearchParameters.filtersTapped
            ) {
            }
        }
    }
    @Composable
    fun SearchBarText(
        searchText: String,
        onTextChange: (String) -> Unit,
        submit: () -> Unit
    ) {
        // Set to false on Done and handed to SearchBarCloseAction; this composable never sets it
        // to true.
        val expandedState = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth(),
                value = searchText,
                onValueChange = onTextChange,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        expandedState.value = false
                        submit()
                    }
                ),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = Colors.primary,
                    unfocusedBorderColor = Colors.lightgrey
                ),
                placeholder = {
                },

                leadingIcon = {
                    IconButton(
                        onClick = {
                            SearchBarCloseAction(expandedState)
                        }
                    ) {
                    }

                }
            )
        }
    }
}
