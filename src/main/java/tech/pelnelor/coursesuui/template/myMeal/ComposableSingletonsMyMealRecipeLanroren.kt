/*
 * Holds one prebuilt composable that draws a link row: a localised basket-preview label then a
 * small arrow icon, both in the theme's primary color.
 */
package tech.pelnelor.coursesuui.template.myMeal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import tech.pelnelor.franprixui.R

object ComposableSingletonsMyMealRecipeLanroren {
   /**
    * Being a val of an object, the lambda is created once and reused by every caller.
    */
   internal val showProductsLink: @Composable () -> Unit =
   @Composable {
      // SpaceEvenly splits leftover width into equal gaps around both children.
      Row(Modifier
         .padding(horizontal = 10.dp, vertical = 12.dp), horizontalArrangement =
            Arrangement.SpaceEvenly,
         verticalAlignment = Alignment.CenterVertically) {
         // The subtitle style is copied so only its font size changes.
         Text(text = Localisation.Recipe.showBasketPreview.localised, style =
               Typography.subtitleBold.copy(fontSize = 14.sp), color = Colors.primary)
         // The content description labels the icon for screen readers.
         Icon(painter = painterResource(id = R.drawable.ic_mealz_back),
            contentDescription = "Icon arrow view products", modifier = Modifier
            .padding(start = 8.dp)
            .size(16.dp), tint = Colors.primary)
      }
   }
}
