/*
 * Maps three recipe difficulty levels to the integer values 1, 2 and 3.
 */
package com.pelnelor.core.model

enum class RecipeDifficulty(val value: Int) {
  Easy(1),
  Medium(2),
  Hard(3)
}
