/*
 * Draws the like button as a heart image inside a padded, clickable box, crossfading between
 * filled and outline icons over 750ms. The heart shown comes from a state seeded once from the
 * parameters. A tap first notifies the injected MiamManager when the parameters say the recipe is
 * not liked, then runs the caller's like action.
 */
package tech.pelnelor.franprixui.template.likeButton

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanroren.catalogue.business.miam.MiamManager
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.sdk.components.baseComponent.likeButton.success.LikeButtonSuccess
import com.pelnelor.sdk.components.baseComponent.likeButton.success.LikeButtonSuccessParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LikeButtonLanroren : LikeButtonSuccess, KoinComponent {
    /**
     * Koin resolves this lazily on first access, so a missing binding fails at the first tap
     * rather than at construction.
     */
    private val miamManager: MiamManager by inject()

    @Composable
    override fun Content(param: LikeButtonSuccessParameters) {
        // This is remembered with no key, so it keeps the first isLiked value for this composition
        // even if later parameters differ.
        val state = remember {
            mutableStateOf(param.isLiked)
        }

        Box(
            modifier = Modifier
                .padding(8.dp)
                .clickable {
                    // A tap on an unliked heart likes the recipe, which Piano hears of.
                    if (!param.isLiked) miamManager.onFavoriteClicked()
                    // This runs after the MiamManager check, so that check sees isLiked as it was
                    // before the action.
                    param.likeAction.invoke()
                }
        ) {
            // The crossfade follows state.value, and the label only names the animation for
            // tooling.
            Crossfade(state.value, animationSpec = tween(750), label = "Fading 750ms") { isLiked ->
                if (isLiked) {
                    Image(
                        painterResource(Image.favoriteFilled),
                        contentDescription = "favorite filled",
                        modifier = Modifier.size(20.dp)
                    )
                } else {
                    Image(
                        painterResource(Image.favorite),
                        contentDescription = "favorite unfilled",
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }
    }
}
