/*
 * Starts entry one full height below, sliding the button up.
 */
package tech.pelnelor.franprixui.template.myMealButton

object SlideInOffsetProvider : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int {
        return fullHeight
    }
}
