/*
 * Names a mutable list of Product built on ArrayList, so it can be used wherever an ArrayList or
 * List of Product is expected.
 */
package com.lanroren.catalogue.datamodel.product

import java.util.ArrayList

class CrossProductsOutput:ArrayList<Product>() {

  // Explicit overrides that simply delegate to ArrayList
  override fun remove(element: Product): Boolean = super.remove(element)

  override fun contains(element: Product): Boolean = super.contains(element)

  /**
   * Throws IndexOutOfBoundsException for an index outside 0 until size, as ArrayList does.
   */
  override fun removeAt(index: Int): Product = super.removeAt(index)

  override fun indexOf(element: Product): Int  = super.indexOf(element)

  override fun lastIndexOf(element: Product): Int  = super.lastIndexOf(element)

  override val size: Int get() = super.size

}
