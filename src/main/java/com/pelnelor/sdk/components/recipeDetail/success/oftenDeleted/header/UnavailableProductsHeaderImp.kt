/*
 * Draws a collapsible section header, with a one-line title next to an arrow button that calls the
 * caller's toggle callback. The header keeps no open or closed state of its own. It reads isOpen
 * from the parameters, so the caller must pass a new value after toggle for the arrow to turn and
 * the title's weight to change.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class UnavailableProductsHeaderImp : UnavailableProductsHeader {

    @Suppress("FunctionNaming")
    @Composable
    override fun Content(params: UnavailableProductsHeaderParameters) {
        // The toggle icon turns a quarter when the section is open
        val rotation by animateFloatAsState(
            targetValue = if (params.isOpen) 90f else 0f,
            label = "Icon rotation state ",
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 6f and 1f weights split the row width 6:1, giving the title about 86% of it.
            // Because maxLines is 1, a long title is cut rather than wrapped.
            Text(
                modifier = Modifier.weight(6f),
                text = params.title,
                fontWeight = if (params.isOpen) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
            )
            IconButton(
                modifier = Modifier.weight(1f).rotate(rotation),
                onClick = { params.toggle() },
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                )
            }
        }
    }
}
