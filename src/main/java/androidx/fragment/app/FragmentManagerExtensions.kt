package androidx.fragment.app

/**
 * The default tag is the dialog's class name, so showing the same dialog class again replaces the
 * earlier one.
 */
fun FragmentManager.showDialog(
    dialogFrag: DialogFragment,
    tag: String? = dialogFrag.javaClass.name
): DialogFragment {
    val ft = beginTransaction()
    // Remove any fragments with the same tag already displayed.
    val prev = findFragmentByTag(tag)
    if (prev != null) ft.remove(prev)

    // Popping this entry reverses the whole transaction, including the removal.
    ft.addToBackStack(null)

    // Show the fragment.
    dialogFrag.show(ft, tag)

    return dialogFrag
}
