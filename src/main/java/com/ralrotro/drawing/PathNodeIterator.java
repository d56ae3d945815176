package com.ralrotro.drawing;

import com.ralrotro.graph.TSEdge;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class walks the intermediate path nodes of a drawing edge and
 * supports traditional iterator semantics. It yields nothing if the
 * edge has fewer than two path edges.
 *
 */
class PathNodeIterator implements Iterator {
    TSPNode currentNode;
    TSDEdge drawingEdge;

    /**
     * Constructor.
     */
    public PathNodeIterator() {
        this(null);
    }

    /**
     * Constructor, specifies the edge the iterator should iterate.
     * See <code>reset(TSDEdge edge)</code> for more information.
     */
    public PathNodeIterator(TSDEdge edge) {
        reset(edge);
    }

    /**
     * Reset iterator to start.
     */
    public void reset(TSDEdge edge) {
        // With fewer than two path edges there are no intermediate path nodes. For example, 3 path
        // edges yield 2 nodes.
        if ((edge != null) && (edge.numberOfPathEdges() > 1)) {
            // The first intermediate node is the node where the source edge ends.
            currentNode = (TSPNode) edge.getSourceEdge().getTargetNode();
        } else {
            currentNode = null;
        }
        drawingEdge = edge;
    }

    public Object next() throws NoSuchElementException {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        TSPNode temp = currentNode;
        if (currentNode.hasOutEdge()) {
            TSEdge edge = currentNode.getOutEdge();
            // The target edge's end node is the edge's endpoint, not a path node, so the walk
            // stops before reaching it.
            if (edge != drawingEdge.getTargetEdge()) {
                currentNode = (TSPNode) edge.getTargetNode();
            } else {
                currentNode = null;
            }
        } else {
            // A node with no out edge also ends the walk.
            currentNode = null;
        }
        return temp;
    }

    public boolean hasNext() {
        return currentNode != null;
    }

    /**
     * Remove not supported.
     */
    public void remove() {
        throw new RuntimeException("Operation not supported");
    }
}
