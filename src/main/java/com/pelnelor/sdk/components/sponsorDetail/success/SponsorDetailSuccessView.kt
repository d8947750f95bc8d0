/*
 * Builds the sponsor detail page from a list of blocks. The configured top bar gets the logo and
 * the back action. Then a lazy column draws each block with the composable that matches its type
 * name.
 */
package com.pelnelor.sdk.components.sponsorDetail.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelnelor.core.model.SponsorBlock
import com.pelnelor.core.model.SponsorBlockTypesList
import com.pelnelor.sdk.components.sponsorDetail.success.sponsorBlock.SponsorImageAndTextBlock
import com.pelnelor.sdk.components.sponsorDetail.success.sponsorBlock.SponsorImageBlock
import com.pelnelor.sdk.components.sponsorDetail.success.sponsorBlock.SponsorImageWithTextBlock
import com.pelnelor.sdk.components.sponsorDetail.success.sponsorBlock.SponsorTextAndImageBlock
import com.pelnelor.sdk.components.sponsorDetail.success.sponsorBlock.SponsorTextBlock
import com.pelnelor.sdk.components.sponsorDetail.success.topBar.SponsorDetailTopBarParameters
import com.pelnelor.sdk.di.TemplateDI

/**
 * The sponsor page: the configured top bar, then the blocks in position order, each drawn for
 * its type. Blocks of an unknown type are left out.
 */
@Composable
fun SponsorDetailSuccessView(sponsorBlocks: List<SponsorBlock>, previous: () -> Unit, sponsorLogo: String?) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        // The bar view is read from TemplateDI, so a replaced top bar is used here in place of the
        // stock one.
        TemplateDI.sponsorDetail.success.topBar.view.Content(SponsorDetailTopBarParameters(sponsorLogo, previous))
        LazyColumn {
            // A sorted copy is made on each recomposition. Blocks without attributes or position
            // sort last, and because sortedBy is stable, such blocks keep their input order.
            items(sponsorBlocks.sortedBy { it.attributes?.position ?: Int.MAX_VALUE }) { block ->
                val content = block.attributes?.content ?: ""
                val picture = block.attributes?.pictureUrl ?: ""
                // The type name is upper-cased before comparison with the enum constant names, so
                // "image_and_text" matches IMAGE_AND_TEXT. A null anywhere in the chain matches no
                // branch and the block draws nothing.
                when (block.relationships?.sponsorBlockType?.data?.attributes?.name?.uppercase()) {
                    SponsorBlockTypesList.TEXT.name -> SponsorTextBlock(content)
                    SponsorBlockTypesList.IMAGE.name -> SponsorImageBlock(picture)
                    SponsorBlockTypesList.IMAGE_AND_TEXT.name -> SponsorImageAndTextBlock(content, picture)
                    SponsorBlockTypesList.TEXT_AND_IMAGE.name -> SponsorTextAndImageBlock(content, picture)
                    SponsorBlockTypesList.IMAGE_WITH_TEXT.name -> SponsorImageWithTextBlock(content, picture)
                    else -> {}
                }
            }
        }
    }
}
