/*
 * Gives the constant id "miam" for any list, ignoring its contents.
 */
package com.lanroren.catalogue.screens.recipe

internal val ViewTypeLabel: (ArrayList<String>) -> String = { "miam" }
