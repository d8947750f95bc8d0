/*
 * Three stateless composables for the my-meal recipe card: a tappable wrapper around the shared
 * "show products" label and arrow, a guest-count badge, and a delete control. Callers pass the
 * click handler, the guest count and the deleting flag. Nothing is remembered between
 * compositions, so changing isDeleting on the next recomposition is what swaps the bin icon for
 * the spinner.
 */
package tech.pelnelor.coursesuui.template.myMeal

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

/**
 * The card's "see the products" button: the shared label-and-arrow content, tappable.
 */
@Composable
internal fun OrderListAddRecipeFab(onClick: () -> Unit) {
    // The clickable sits on the outer Row, so the whole label-and-arrow area takes the tap. The
    // shared singleton lambda is invoked rather than a new one being built per composition.
    Row(modifier = Modifier.clickable(onClick = onClick)) {
        ComposableSingletonsMyMealRecipeLanroren.showProductsLink()
    }
}

/**
 * Guest count followed by the guests icon, inside the image badge.
 */
@Composable
internal fun BadgeContent(guestCount: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = guestCount.toString(), style = Typography.bodyBold, color = Colors.black)
        Image(
            painter = painterResource(Image.guests),
            contentDescription = "guests icon",
            modifier = Modifier.size(16.dp).padding(start = 2.dp)
        )
    }
}

/**
 * The bin icon, or a spinner while the recipe is being removed.
 */
@Composable
internal fun DeleteIcon(isDeleting: Boolean) {
    // Driven only by the caller's flag: true shows a 16dp primary-coloured spinner, and false
    // shows the grey-tinted bin at its natural size.
    if (isDeleting) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Colors.primary, strokeWidth = 2.dp)
    } else {
        Image(
            painter = painterResource(Image.delete),
            contentDescription = "delete recipe",
            colorFilter = ColorFilter.tint(Colors.grey)
        )
    }
}
