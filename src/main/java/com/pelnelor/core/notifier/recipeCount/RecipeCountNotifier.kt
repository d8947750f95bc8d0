/*
 * Turns basket events into a stream of recipe counts. On construction it subscribes to the given
 * basket notifier, and for each basket-changing event it pushes the number of recipes in that
 * event's basket. Listeners of this notifier therefore receive plain Int values, one for each
 * matching basket event.
 */
package com.pelnelor.core.notifier.recipeCount

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.AbstractNotifier
import com.pelnelor.core.notifier.Notifier
import com.pelnelor.core.notifier.basket.BasketNotification

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RecipeCountNotifier(basketNotifier: Notifier<BasketNotification>) :
  AbstractNotifier<Int>() {

  override val coroutineHandler: CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, exception ->
      LogHandler.error(" in RecipeCountNotifier $exception ${exception.stackTraceToString()}")
    }

  init {
    // Listening starts inside a launched coroutine, so any failure while listening goes to
    // coroutineHandler.
    launch(coroutineHandler) {
      // Basket events outside the five matched types fall into the empty else branch and push
      // nothing.
      basketNotifier.listen { basketNotification ->
        when (basketNotification) {
          is BasketNotification.RecipesAdded -> {
            // Every matched case pushes the full count, not a change in count; for example, a
            // basket holding 3 recipes pushes 3.
            push(basketNotification.basket.recipes.size)
          }
          is BasketNotification.RecipesUpdated -> {
            push(basketNotification.basket.recipes.size)
          }
          is BasketNotification.RecipesRemoved -> {
            push(basketNotification.basket.recipes.size)
          }
          is BasketNotification.BasketInit -> {
            // Init and reset also push the count, so listeners get a value when the basket is
            // first set up or cleared.
            push(basketNotification.basket.recipes.size)
          }
          is BasketNotification.BasketReset -> {
            push(basketNotification.basket.recipes.size)
          }
          else -> {}
        }
      }
    }
  }
}
