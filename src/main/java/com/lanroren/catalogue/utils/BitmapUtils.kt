package com.lanroren.catalogue.utils

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * extension function to convert a Bitmap image
 * to a String "encoded" by the Base64 class
 */
fun Bitmap.encodeImage(): String? {
    // PNG is lossless, so the quality argument of 100 has no effect. The output is the same for
    // any value.
    val stream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, stream)
    val byteImage = stream.toByteArray()
    // Base64.DEFAULT inserts line breaks into long output. Callers comparing or embedding the
    // string get those newlines too.
    return Base64.encodeToString(byteImage, Base64.DEFAULT)
}
