/*
 * Renders the empty state of the favorites page as an EmptyPage implementation: a centred column
 * with an illustration, an explanatory label and a full-width call-to-action button. Both texts
 * come from string resources, so the wording follows the app locale. The button's only behaviour
 * is to run the action supplied in the EmptyPageParameters.
 */
package tech.pelnelor.franprixui.template.favorite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPage
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters

import tech.pelnelor.franprixui.R

class FavoriteEmptyLanroren : EmptyPage {

    @Composable
    override fun Content(
        params: EmptyPageParameters
    ) {
        // The padding wraps the whole column, so the full-width button below spans the available
        // width minus 33dp on each side.
        Column(
            modifier = Modifier.padding(
                horizontal = 33.dp,
                vertical = 21.dp
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_empty_favorites),
                contentDescription = "favorite"
            )

            // Vertical padding of 16dp separates the label from both the image above and the
            // button below.
            Text(
                text = stringResource(id = R.string.mealz_favorites_page_empty_label_no_recipes),

                modifier = Modifier.padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
            )

            // A null elevation removes the default button shadow. The click handler defers to
            // params.action, so whoever builds the parameters decides what the button does.
            Button(
                onClick = { params.action() },
                modifier = Modifier.fillMaxWidth(),
                elevation = null,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.primary,
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.mealz_empty_catalog_cta),
                    color = Colors.white,
                )
            }
        }
    }
}
