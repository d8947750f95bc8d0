@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.focus

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.isEligibleForFocusSearch
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode

/**
 * A comparator that orders two focus targets for traversal.
 *
 * Targets that are eligible for focus search come before ineligible ones. Two eligible targets
 * are compared by walking the ancestor chain of each target's [LayoutNode] from the root down
 * and comparing the placement order of the first pair of ancestors that differ.
 */
internal object FocusTraversalComparator : Comparator<FocusTargetNode?> {
    /**
     * @return a negative value if [a] comes first, a positive value if [b] comes first, and
     * `0` if both targets are ineligible for focus search or share the same [LayoutNode].
     * @throws IllegalStateException if no differing ancestor is found within the shared depth.
     */
    override fun compare(a: FocusTargetNode?, b: FocusTargetNode?): Int {
        // The type is nullable only to match the Comparator's type argument; a null target throws
        // IllegalArgumentException instead of being ordered.
        if (a == null) throw IllegalArgumentException("compare requires non-null focus targets")
        if (b == null) throw IllegalArgumentException("compare requires non-null focus targets")
        // Eligibility is settled first, so an ineligible target never reaches the layout-node
        // walk.
        if (!a.isEligibleForFocusSearch || !b.isEligibleForFocusSearch) {
            // an eligible target is ordered before an ineligible one; two ineligible targets
            // are treated as equal
            return when {
                a.isEligibleForFocusSearch -> return -1
                b.isEligibleForFocusSearch -> return 1
                else -> return 0
            }
        }
        // Compare a & b via their ancestor chains.
        var nodeA = a.requireLayoutNode()
        var nodeB = b.requireLayoutNode()
        // Targets on one layout node compare equal, so a stable sort keeps their input order.
        if (nodeA == nodeB) return 0
        // create a stack of this node's ancestors
        val aAncestors = mutableVectorOf<LayoutNode>()
        var aAncestor: LayoutNode? = nodeA
        while (aAncestor != null) {
            // Inserting at the front leaves the root at index 0 and the node itself last.
            aAncestors.add(0, aAncestor)
            aAncestor = aAncestor.parent
        }
        val bAncestors = mutableVectorOf<LayoutNode>()
        var bAncestor: LayoutNode? = nodeB
        while (bAncestor != null) {
            bAncestors.add(0, bAncestor)
            bAncestor = bAncestor.parent
        }
        // compare the elements in the stacks, starting from the root
        val minSize = minOf(aAncestors.size, bAncestors.size) - 1 // last element is compared
        for (index in 0..minSize) {
            nodeA = aAncestors[index]
            nodeB = bAncestors[index]
            if (nodeA != nodeB) {
                // Beyond index 0 the differing pair share the previous entry as parent, so
                // placeOrder ranks siblings.
                return nodeA.placeOrder.compareTo(nodeB.placeOrder)
            }
        }
        // one of the ancestral chains is a superset of the other
        throw IllegalStateException(
            "Could not find a common ancestor between the two FocusModifiers."
        )
    }
}
