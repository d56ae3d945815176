package com.ralrotro.drawing.complexity;

/**
 * The link from a drawing node to its child graph in the nesting forest. It
 * holds what the node was before it was expanded, while it is expanded.
 */
public class TSDChildGraphForestEdge {

    /**
     * Null while the node is collapsed. Only the nesting manager sets it.
     */
    private TSExpandedNodeExtension expandedNodeExtension;

    /**
     * Returns the extension of the expanded node, or null if it is collapsed.
     */
    public TSExpandedNodeExtension getExpandedNodeExtension() {
        return expandedNodeExtension;
    }

    /**
     * Package-private, so only the complexity package expands and collapses. Passing null marks
     * the node collapsed.
     */
    void setExpandedNodeExtension(TSExpandedNodeExtension extension) {
        expandedNodeExtension = extension;
    }
}
