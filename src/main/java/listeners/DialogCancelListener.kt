package listeners

import android.content.DialogInterface

/** Dialog button listener that cancels the dialog. */
class DialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
