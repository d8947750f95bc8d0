/*
 * Draws a meal-planner search bar in Compose as a row holding a single-line text field. The field
 * keeps its text in its own remembered state and reports every edit to the caller through
 * MealPlannerSearchParameters.updateSearch. The leading icon changes from a search glyph to a
 * clear button once text is present, and the trailing filter icon sends taps to filtersTapped. A
 * close image appears beside the field after the field first gains focus. A second overload draws
 * an outlined field whose text is held by the caller, and the preview connects the first version
 * to a local string state.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image

/**
 * Implements MealPlannerSearch by passing Content on to the private search bar; the class has no
 * fields, so all state lives in the composition.
 */
class MealPlannerSearchImp : MealPlannerSearch {

    @Composable
    override fun Content(parameters: MealPlannerSearchParameters) {
        SearchBarText(parameters)
    }

    @Composable
    private fun SearchBarText(parameters: MealPlannerSearchParameters) {
        // The field keeps its own copy of the text instead of reading it back from parameters, so
        // the caller only sees edits. The text starts empty and remember keeps it across
        // recompositions.
        var value by remember { mutableStateOf("") }
        // Becomes true the first time the field gains focus and stays true after focus is lost;
        // only a tap on the close image beside the field sets it back to false.
        var searchBarExpanded by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the field whatever row width is left after the optional close image
            // is measured, so showing that image shrinks the field instead of pushing it past the
            // edge.
            TextField(
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) searchBarExpanded = true
                    },
                value = value,
                onValueChange = { newText ->
                    value = newText
                    parameters.updateSearch(newText)
                },
                leadingIcon = {
                    if (value.isEmpty()) {
                        // While the field is empty it shows the search glyph, which has no click
                        // action; the first typed character recomposes this slot into the clear
                        // button.
                        Image(
                            modifier = Modifier.padding(start = 16.dp, end = 8.dp),
                            painter = painterResource(id = Image.ic_search_black),
                            contentDescription = Localisation.Search.iconSearchCd.localised
                        )
                    } else {
                        Image(
                            modifier = Modifier
                                .padding(8.dp)
                                .clickable {
                                    // Clearing resets the local text and also reports an empty
                                    // string, so the caller's search returns to its starting value
                                    // in the same tap; focus and the expanded flag stay as they
                                    // were.
                                    value = ""
                                    parameters.updateSearch("")
                                },
                            painter = painterResource(id = Image.ic_close_white),
                            contentDescription = Localisation.Search.closeIconCd.localised
                        )
                    }
                },
                trailingIcon = {
                    Icon(
                        modifier = Modifier
                            .clickable(onClick = parameters.filtersTapped),
                        tint = Color.White,
                        painter = painterResource(id = Image.mat_filter_alt_black_24dp),
                        contentDescription = "Voice Search Icon"
                    )
                },
                shape = RoundedCornerShape(4.dp),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.White,
                    backgroundColor = Colors.grey_0d7,
                    placeholderColor = Color.White
                ),
                placeholder = {
                    Text(
                        text = Localisation.Search.mealPlannerSearchBarHint.localised,
                        color = Color.White
                    )
                },
                singleLine = true
            )
            // Closing collapses the expanded search bar
            if (searchBarExpanded) {
                // A tap here only hides this image; the typed text and the caller's search keep
                // their current values.
                Image(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickable { searchBarExpanded = false },
                    painter = painterResource(id = Image.ic_close_white),
                    contentDescription = Localisation.Search.closeIconCd.localised
                )
            }
        }
    }

    /**
     * The caller owns the text in this overload and must pass each onTextChange result back in as
     * searchText, or typed characters will not appear. Pressing the keyboard Done key clears the
     * local flag first and then calls submit.
     */
    @Composable
    fun SearchBarText(
        searchText: String,
        onTextChange: (String) -> Unit,
        submit: () -> Unit
    ) {
        // remember keeps this flag across recompositions at each call site; the Done action writes
        // it, and the leading button passes it to SearchBarCloseAction to get its click handler.
        val expandedState = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The border uses the primary color while focused and light grey otherwise.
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
                        onClick = SearchBarCloseAction(expandedState)
                    ) {
                    }

                }
            )
        }
    }
}

/**
 * The preview stores typed text in a remembered string through updateSearch, and filtersTapped
 * only prints a line to standard output.
 */
@Preview
@Composable
fun PreviewSearchBar() {
    val imp = MealPlannerSearchImp()
    val searchText = remember { mutableStateOf("") }
    val updateSearch: (String) -> Unit = { newSearchValue -> searchText.value = newSearchValue }
    val filtersTapped = { println("tapped filters") }
    imp.Content(MealPlannerSearchParameters(updateSearch = updateSearch, filtersTapped = filtersTapped))
}
