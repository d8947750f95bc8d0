/*
 * Pairs a tag with whether it is checked, unchecked by default.
 */
package com.pelnelor.core.model

data class CheckableTag(
    val tag: Tag,
    val isChecked: Boolean = false,
)
