/*
 * Registers an AnimatorPauseListener on a given Animator through a static, non-inlined helper
 * object restricted to API level 19 and above.
 */
package animation

import android.animation.Animator

import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

import kotlin.jvm.JvmStatic

@RequiresApi(19)
object AnimatorPauseListenerHelper {
	/** Adds the pause listener to the `animator`.  */
	@JvmStatic
	@DoNotInline
	fun addPauseListener(animator: Animator, listener: Animator.AnimatorPauseListener) {
		animator.addPauseListener(listener)
	}
}
