/*
 * Renders the item selector's search panel as a pill-shaped search field stacked above a bordered
 * surface filled by IngredientInfoContent. The field keeps its own remembered text and reports to
 * the parameters' onChanges callback in three cases: when the keyboard's search action fires, when
 * the text becomes empty, and when the clear icon is tapped. Typing alone never sends a query. The
 * placeholder comes from a disabled Material decoration box drawn beneath the real text input.
 */
package tech.pelnelor.franprixui.template.itemSelector.search

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable
import com.pelnelor.sdk.components.itemSelector.search.ItemSelectorSearch
import com.pelnelor.sdk.components.itemSelector.search.ItemSelectorSearchParameters
import tech.pelnelor.franprixui.R

/**
 * Has no fields; all search text lives in composition state inside SearchBar, so one instance can
 * serve any number of screens.
 */
class ItemSelectorSearchLanroren : ItemSelectorSearch {

    @Composable
    override fun Content(params: ItemSelectorSearchParameters) {
        // The 24dp spacing applies only between the search bar and the info surface, on top of the
        // outer 24dp vertical padding.
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            SearchBar(params)
            IngredientInfo(params)
        }
    }

    @Composable
    private fun IngredientInfo(parameters: ItemSelectorSearchParameters) {
        // Zero elevation leaves the 1dp border as the only outline, with no shadow.
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, Colors.backgroundSecondary),
            elevation = 0.dp,
        ) {
            IngredientInfoContent(parameters)
        }
    }

    @Composable
    private fun SearchBar(parameters: ItemSelectorSearchParameters) {

        // TextFieldValue is kept instead of a plain String because it also holds the selection,
        // which the search action rewrites. The remembered value survives recomposition but resets
        // when SearchBar leaves the composition.
        val text: MutableState<TextFieldValue> = remember {
            mutableStateOf(TextFieldValue(""))
        }

        // Recomputed on every recomposition: typing "a" switches the outline from grey to primary,
        // and clearing switches it back.
        val border = if (text.value.text.isNotEmpty()) {
            Colors.primary
        } else {
            Colors.grey
        }

        // Can be null when no software keyboard controller is available, which is why hide() is
        // called with ?. below.
        val keyboardController = LocalSoftwareKeyboardController.current

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // RoundedCornerShape(50) means 50 percent of the height, so both ends of the bar
                // are fully rounded.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            BorderStroke(1.dp, border),
                            shape = RoundedCornerShape(50)
                        )
                        .padding(horizontal = 18.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Purely decorative, so it has no content description for accessibility
                    // services.
                    Image(
                        painterResource(R.drawable.ic_mealz_search),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(Colors.grey)
                    )
                    // weight(1f) gives the field all width left after the icon, keeping the clear
                    // button at the end. On search, the current text is sent, the keyboard hides,
                    // and the whole text is selected: for "milk" the selection becomes 0..4, so
                    // the next keystroke replaces the query. The decoration box draws the
                    // placeholder first, so the real input renders on top of it.
                    BasicTextField(
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 0.dp)
                            .weight(1f),
                        value = text.value,
                        onValueChange = { value ->
                            text.value = value
                            if (value.text.isEmpty()) {
                                // Only the empty case notifies on edit, so erasing every character
                                // by hand resets results just like the clear button does.
                                parameters.onChanges("")
                            }
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(
                            onSearch = {
                                parameters.onChanges(text.value.text)
                                keyboardController?.hide()
                                text.value =
                                    text.value.copy(selection = TextRange(0, text.value.text.length))
                            }
                        ),
                        singleLine = true,
                        maxLines = 1,
                        decorationBox = { innerTextField ->
                            TextFieldDecoration(text.value)
                            innerTextField()
                        }
                    )
                    // The clear button exists only while there is text. Tapping it resets text and
                    // selection with a blank TextFieldValue and reports the empty query.
                    if (text.value.text.isNotEmpty()) {
                        Clickable(
                            onClick = {
                                text.value = TextFieldValue()
                                parameters.onChanges("")
                            },
                            content = {
                                DeleteIcon(Colors.orange01Light)
                            }
                        )
                    }
                }
            }
        }
    }


    /**
     * TextFieldDecorationBox is marked experimental in the material library, hence the opt-in.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun TextFieldDecoration(value: TextFieldValue) {
        // Used only to draw the placeholder while value.text is empty. Its innerTextField is an
        // empty lambda and its padding is zero because the caller draws the real input itself
        // right after this call.
        TextFieldDefaults.TextFieldDecorationBox(
            value = value.text,
            innerTextField = {},
            enabled = false,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = MutableInteractionSource(),
            placeholder = {
                Text(
                    text = stringResource(R.string.miam_itemSelector_ingredient_search),
                    color = Colors.foreground
                )
            },
            contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp)
        )
    }


}
