/*
 * Wraps a ViewInfo tree in nodes with parent links, so callers can walk up to the root, list all
 * descendants, and rebuild a ViewInfo from the mutable children list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tooling

import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.tooling.data.UiToolingDataApi

@OptIn(UiToolingDataApi::class)
internal class ViewInfoNode(var parent: ViewInfoNode?, val viewInfo: ViewInfo) {
    val children = viewInfo.children.map { ViewInfoNode(this, it) }.toMutableList()

    val root: ViewInfoNode
        get() {
            // Climbs parent links recursively, and a node with no parent is its own root.
            return parent?.root ?: this
        }

    // Pre-order: this node first, then the descendants of each child in turn.
    val descendants: Sequence<ViewInfoNode> = sequence {
        yield(this@ViewInfoNode)
        yieldAll(children.flatMap { it.descendants })
    }

    fun toViewInfo(): ViewInfo =
        ViewInfo(
            viewInfo.fileName,
            viewInfo.lineNumber,
            viewInfo.bounds,
            viewInfo.location,
            children.map { it.toViewInfo() },
            viewInfo.layoutInfo
        )
}
