/*
 * Loads images into an ImageView with Coil, switches a greyscale filter on or off, and draws
 * CODE_128 barcodes. URL loading swaps the CDN host for the image host, then queues a request
 * scaled to fit, with an optional placeholder. When the input is empty, the view shows the default
 * resource if one is given, otherwise it is cleared. loadImageOrGone sets the view's visibility
 * from whether a URL exists. Barcodes are drawn in a posted task so the view's measured size is
 * used.
 */
package com.lanroren.catalogue.utils.extensions

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Scale
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import timber.log.Timber

const val CDN_LANROREN_URL = "https://cdn.shop.example"
const val TWIC_PICS_URL = "https://img.shop.example"

inline fun ImageView.loadImage(url: String?, defaultImageResource: Int? = null) {
    if (url.isNullOrEmpty().not()) {
        // The `.not()` call hides the null check from the compiler, so `!!` is needed even though
        // url is known to be non-empty here.
        val testUrl = url!!
        // Images from the CDN are loaded through the TwicPics host instead
        val finalUrl = if (testUrl.contains(CDN_LANROREN_URL)) {
            // Every occurrence of the CDN prefix is replaced, not only the leading one.
            testUrl.replace(CDN_LANROREN_URL, TWIC_PICS_URL)
        } else {
            testUrl
        }
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(finalUrl)
            .target(this)
        request.scale(Scale.FIT)
        if (defaultImageResource != null) {
            request.placeholder(defaultImageResource)
        }
        imageLoader.enqueue(request.build())
    } else if (defaultImageResource != null) {
        setImageResource(defaultImageResource)
    } else {
        setImageDrawable(null)
    }
}

inline fun ImageView.loadImage(img: Drawable?, defaultImageResource: Int? = null) {
    if (img != null) {
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(img)
            .target(this)
        request.scale(Scale.FIT)
        if (defaultImageResource != null) {
            request.placeholder(defaultImageResource)
        }
        imageLoader.enqueue(request.build())
    } else if (defaultImageResource != null) {
        setImageResource(defaultImageResource)
    } else {
        setImageDrawable(null)
    }
}

inline fun ImageView.loadImageOrGone(url: String?) {
    // Visibility is set before any loading, so with an empty URL the old image is kept but the
    // view's visibility is still set from the empty URL.
    setVisible(url.isNullOrEmpty().not())
    if (url.isNullOrEmpty().not()) {
        loadImage(url)
    }
}

fun ImageView.applyGreyScale() {
    val matrix = ColorMatrix()
    // Saturation 0 turns every colour into its grey value.
    matrix.setSaturation(0f)
    colorFilter = ColorMatrixColorFilter(matrix)
}

fun ImageView.removeGreyScale() {
    val matrix = ColorMatrix()
    // Saturation 1 is the identity matrix, so colours show unchanged while a filter stays set.
    matrix.setSaturation(1f)
    colorFilter = ColorMatrixColorFilter(matrix)
}

fun ImageView.setBarCodeImageBitmap(code: String) {
    if (code.isNotEmpty()) {
        // Encoded once the view is laid out, so its measured size is known
        post {
            try {
                val multiFormatWriter = MultiFormatWriter()
                // The barcode is sized to the view's measured pixels, so its width and height
                // follow the laid-out view.
                val bitMatrix =
                    multiFormatWriter.encode(
                        code,
                        BarcodeFormat.CODE_128,
                        measuredWidth,
                        measuredHeight
                    )
                val barcodeEncoder = BarcodeEncoder()
                val bitmap = barcodeEncoder.createBitmap(bitMatrix)
                setImageBitmap(bitmap)
            } catch (e: Exception) {
                // Any encoding failure is only logged, and the image keeps whatever it showed
                // before.
                Timber.e(e)
            }
        }
    }
}
