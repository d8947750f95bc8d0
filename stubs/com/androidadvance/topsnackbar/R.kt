// Stand-in for TopSnackbar's resource ids (com.androidadvance.topsnackbar.R): the id of the bar's
// text view, set by the TSnackbar stand-in itself (outside the app's and the framework's id ranges).
package com.androidadvance.topsnackbar

object R {
    object id {
        const val snackbar_text = 0x7e000001
    }
}
