package com.pelnelor.core.services

/**
 * A page or dialog of the SDK: its title, how to go back from it and, for a dialog, how to close
 * it.
 */
data class Route(
    val title: String,
    val backToRoute: () -> Unit,
    val closeDialog: (() -> Unit)? = null,
)
