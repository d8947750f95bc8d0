/*
 * Shows a full-screen catalog search bar: a back arrow that calls onClose, then a pill-shaped
 * outlined field with a search icon, a one-line text input and a clear button. The typed text is
 * kept in a remembered MutableState, which sets the border colour, whether the clear button shows
 * and the value given to the decoration. Pressing the keyboard's search action trims the text and
 * passes it to onApply. When the screen first appears, a one-time effect focuses the input and
 * then opens the soft keyboard.
 */
package tech.pelnelor.franprixui.template.catalog.search

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable
import com.pelnelor.sdk.components.catalog.success.search.CatalogSuccessSearch
import com.pelnelor.sdk.components.catalog.success.search.CatalogSuccessSearchParameters
import kotlinx.coroutines.delay
import tech.pelnelor.franprixui.R

/**
 * Implements CatalogSuccessSearch by drawing the screen in Content; the close and apply callbacks
 * come from the parameters it receives.
 */
public class CatalogSearchLanroren:
    CatalogSuccessSearch
{

    // Builds a disabled, single-line decoration box with zero content padding and an empty
    // placeholder. Its inner content is an empty Text with small vertical padding, so it adds
    // height but shows nothing.
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun TextFieldDecoration(
        query: MutableState<String>
    ) {
        // The value is passed only so the decoration box can tell empty from filled; the real
        // input is drawn by the caller after this call.
        TextFieldDefaults.TextFieldDecorationBox(
            value = query.value,
            innerTextField = {
                // Extra VerticalPadding
                Text(
                    text = "",
                    modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.miam_vertical_padding_small))
                )
            },
            enabled = false,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = MutableInteractionSource(),
            isError = false,
            placeholder = {},
            contentPadding = PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            )
        )
    }

    @Composable
    override fun Content(parameters: CatalogSuccessSearchParameters) {
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // Starts empty and survives recomposition, but is reset to "" whenever Content leaves the
        // composition and comes back.
        val query = remember { mutableStateOf("") }
        // Any character counts, even whitespace, so " " turns the border primary while "" keeps it
        // grey.
        val borderColor = if (query.value.isNotEmpty()) { Colors.primary } else { Colors.grey }

        // UI
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Colors.white)
        ) {
            // The 16dp padding applies on all sides around the back arrow and the pill together.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Closing leaves the query as it is and does not call onApply.
                Clickable(
                    onClick = {
                        parameters.onClose()
                    }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_mealz_keyboard_backspace),
                        contentDescription = null
                    )
                }

                // The 12dp start padding separates the pill from the arrow. The border is drawn
                // before the 18dp/10dp inner padding, so the outline surrounds that space.
                // RoundedCornerShape(50) means 50 percent corners, which gives round ends.
                Row(
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .fillMaxWidth()
                        .border(
                            border = BorderStroke(width = 1.dp, color = borderColor),
                            shape = RoundedCornerShape(50)
                        )
                        .padding(
                            horizontal = 18.dp,
                            vertical = 10.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Start Icon
                    Image(
                        painter = painterResource(id = R.drawable.ic_mealz_search),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(Colors.grey)
                    )

                    // weight(1f) lets the input fill the width left between the search icon and
                    // the clear button. On search the stored text is trimmed first, so "  pasta "
                    // becomes "pasta" both in the field and in onApply. A query of only spaces
                    // becomes "", which also hides the clear button and greys the border.
                    BasicTextField(
                        value = query.value,
                        onValueChange = {
                            query.value = it
                        },
                        modifier = Modifier
                            .padding(
                                horizontal = 10.dp,
                                vertical = 0.dp
                            )
                            .weight(1f)
                            .focusRequester(focusRequester),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Search
                        ),
                        keyboardActions = KeyboardActions(onSearch = {
                            query.value = query.value.trim()
                            parameters.onApply(query.value.trim())
                        }),
                        singleLine = true,
                        maxLines = 1,
                        decorationBox = { innerTextField ->
                            TextFieldDecoration(query = query)
                            innerTextField()
                        }
                    )

                    // Re-evaluated on every change of query. Clearing only empties the text;
                    // onApply is not called, so the results are not updated.
                    if (query.value.isNotEmpty()) {
                        // Clear button
                        Clickable(
                            onClick = {
                                query.value = ""
                            }
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_mealz_close),
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
        }

        // The Unit key makes this run once per entry into the composition. Focus is requested
        // first, then the 100 ms delay runs, then the keyboard is shown. If no keyboard controller
        // is available, only focus is applied.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            delay(100)
            keyboardController?.show()
        }
    }
}
