/*
 * Draws the default empty page from an EmptyPageParameters: a centered column with an image, a
 * title, a bold subtitle and, only when haveAnAction is set, a button that runs the action
 * callback. Every text and the image come from params, while sizes, spacing and alignment are
 * fixed here.
 */
package com.pelnelor.sdk.components.baseComponent.emptyPage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

class EmptyPageImp: EmptyPage {
    @Composable
    override fun Content(params: EmptyPageParameters) {
        // The full-size Box centers the column on both axes, so short content sits in the middle
        // of the screen.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The 16dp horizontal padding keeps centered text off the screen edges, and
            // fillMaxWidth lets TextAlign.Center wrap lines across the remaining width.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // params.image is a drawable resource id loaded through painterResource; a null
                // contentDescription marks the image as decorative.
                Image(
                    painter = painterResource(params.image),
                    modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                    contentDescription = null,
                )
                Text(
                    text = params.title,
                    style = TextStyle(
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                    ),
                    textAlign = TextAlign.Center,
                )
                // Same size and line height as the title; only FontWeight.Black sets the subtitle
                // apart.
                Text(
                    text = params.subtitle,
                    fontWeight = FontWeight.Black,
                    style = TextStyle(
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                    ),
                    textAlign = TextAlign.Center,
                )
                // actionText and action have no effect unless haveAnAction is true, even when they
                // are set.
                if (params.haveAnAction) {
                    Button(onClick = params.action) {
                        Text(
                            text = params.actionText,
                            style = Typography.button,
                        )
                    }
                }
            }
        }
    }
}
