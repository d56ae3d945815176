package com.ralrotro.drawing;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class walks the path edges of a drawing edge, from its source
 * edge to its target edge.
 *
 */
class PathEdgeIterator implements Iterator {
    TSPEdge currentEdge;
    TSDEdge drawingEdge;

    /**
     * Constructor.
     */
    public PathEdgeIterator() {
        this(null);
    }

    /**
     * Constructor, specifies the edge the iterator should iterate.
     * See <code>reset(TSDEdge edge)</code> for more information.
     */
    public PathEdgeIterator(TSDEdge edge) {
        reset(edge);
    }

    /**
     * Reset iterator to start.
     */
    public void reset(TSDEdge edge) {
        if (edge != null) {
            // A null edge gives an empty iteration, so next() never dereferences a null
            // drawingEdge.
            currentEdge = edge.getSourceEdge();
        } else {
            currentEdge = null;
        }
        drawingEdge = edge;
    }

    public Object next() throws NoSuchElementException {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        TSPEdge temp = currentEdge;
        // The target edge is compared by identity and ends the walk. With one path edge the source
        // edge is also the target edge, so exactly one edge is returned.
        if (currentEdge == drawingEdge.getTargetEdge()) {
            currentEdge = null;
        } else {
            // The node after each path edge is expected to be a TSPNode.
            currentEdge = ((TSPNode) currentEdge.getTargetNode()).getOutEdge();
        }
        return temp;
    }

    public boolean hasNext() {
        return currentEdge != null;
    }

    /**
     * Remove not supported.
     */
    public void remove() {
        throw new RuntimeException("Operation not supported");
    }

}
