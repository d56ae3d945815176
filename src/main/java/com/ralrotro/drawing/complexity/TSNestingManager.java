package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSSize;

/**
 * Expands nodes to show their child graphs, and collapses them back to what
 * they were.
 */
public class TSNestingManager {

    /**
     * Expands a node that has a child graph and is not expanded; its size,
     * original size and shape are kept for collapsing.
     */
    public static void expand(TSDNode node) {
        // Does nothing if the node has no child graph or is already expanded. A second expand
        // would overwrite the kept state.
        if (node.getChildGraphForestEdge() != null && !node.isExpanded()) {
            node.getChildGraphForestEdge().setExpandedNodeExtension(
                new TSExpandedNodeExtension(
                    node.getLocalSize(),
                    new TSSize(node.getLocalOriginalWidth(), node.getLocalOriginalHeight()),
                    node.getShape()));
        }
    }

    /**
     * Collapses an expanded node back to its size, original size and shape
     * from before it was expanded.
     */
    public static void collapse(TSDNode node) {
        // Does nothing for a node that is not expanded.
        if (node.isExpanded()) {
            // Every kept value is read before the extension is cleared on the last line.
            TSExpandedNodeExtension extension = node.expandedNodeExtension();
            TSConstSize originalSize = extension.getPreExpandOriginalSize();

            node.setLocalSize(extension.getPreExpandSize());
            node.setLocalOriginalWidth(originalSize.getWidth());
            node.setLocalOriginalHeight(originalSize.getHeight());
            node.setShape(extension.getPreExpandShape());
            // Clearing the extension marks the node collapsed.
            node.getChildGraphForestEdge().setExpandedNodeExtension(null);
        }
    }

    public static boolean isExpanded(TSDNode node) {
        return node.isExpanded();
    }
}
