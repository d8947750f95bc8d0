/*
 * Ends exit one full height below, sliding the button down.
 */
package tech.pelnelor.franprixui.template.myMealButton

object SlideOutOffsetProvider : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int {
        return fullHeight
    }
}
