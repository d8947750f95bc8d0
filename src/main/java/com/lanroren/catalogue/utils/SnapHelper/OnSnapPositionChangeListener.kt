/*
 * Single-method callback contract that is handed an Int position.
 */
package com.lanroren.catalogue.utils.SnapHelper

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
