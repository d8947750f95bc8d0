/*
 * Supplies the footer's loading content as one shared composable object with no state; INSTANCE is
 * what the footer's singleton holder wraps under its key.
 */
package tech.pelnelor.coursesuui.template.recipeDetail.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Loading content of the footer: a small white spinner centered in a row.
internal class RecipeDetailFooterLanrorenLambda(arity: Int) : @Composable () -> Unit {

    /**
     * The 16dp side and 12dp vertical padding surround the 20dp indicator, so the row comes to
     * about 44dp tall; with no progress value given, the indicator spins indefinitely.
     */
    @Composable
    override fun invoke() = Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) { CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Colors.white) }


    companion object {
        @JvmField
        val INSTANCE = RecipeDetailFooterLanrorenLambda(2)
    }
}
