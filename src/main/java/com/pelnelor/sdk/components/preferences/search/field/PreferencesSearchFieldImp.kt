/*
 * Default search field: a padded row with a back button beside a pill-shaped, bordered text field
 * whose placeholder is a search icon. The text lives in state local to the composable. Each edit
 * is passed to param.onChange as plain text, and the back icon calls param.back. The caller never
 * sets the text; it only hears about it through onChange.
 */
package com.pelnelor.sdk.components.preferences.search.field

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.R
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable

class PreferencesSearchFieldImp : PreferencesSearchField {

    @Composable
    fun BackButton(back: () -> Unit) {
        // A grey back icon with no content description, wrapped in the shared Clickable so a tap
        // runs back.
        Clickable(
            onClick = { back() },
            content = { Icon(painter = painterResource(id = R.drawable.ic_back), tint = Colors.grey_11, contentDescription = null) }
        )
    }

    @Composable
    override fun Content(param: PreferencesSearchFieldParameters) {
        // remember keeps the value across recompositions but not when the composable leaves the
        // composition. The field therefore starts blank each time it enters.
        var state by remember {
            mutableStateOf(TextFieldValue(""))
        }

        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackButton(back = param.back)
            // The inner row takes the remaining width. RoundedCornerShape(50) means corners at 50
            // percent, which turns the border into a pill.
            Row(
                Modifier
                    .fillMaxWidth()
                    .border(BorderStroke(1.dp, Colors.grey), RoundedCornerShape(50)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Transparent indicator colors hide the text field's underline, leaving only the
                // outer rounded border visible against the white background.
                val colors = TextFieldDefaults.textFieldColors(
                    disabledTextColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    backgroundColor = Color.White,
                )
                TextField(
                    state,
                    {
                        // The local state is updated first so the field shows the edit. onChange
                        // then gets only the text, without selection or composition. The
                        // TextFieldValue overload also reports cursor moves, so onChange can
                        // receive unchanged text.
                        state = it
                        param.onChange(state.text)
                    },
                    colors = colors,
                    placeholder = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = null,
                            tint = Colors.grey_93,
                        )
                    },
                )
            }
        }
    }
}
