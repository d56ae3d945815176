package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSNode;

/**
 * A bend of a drawing edge: a node of the edge's path, with the path edge
 * that leaves it.
 */
public class TSPNode extends TSNode {

    /**
     * Set by TSDEdge.addPathNode right after the bend is made. hasOutEdge is false only before
     * that.
     */
    TSPEdge outPathEdge;

    private TSPoint center;

    TSPNode(TSConstPoint center) {
        // Keeps its own TSPoint built from the given point.
        this.center = new TSPoint(center);
    }

    public TSPEdge getOutEdge() {
        return outPathEdge;
    }

    public boolean hasOutEdge() {
        return outPathEdge != null;
    }

    public TSConstPoint getLocalCenter() {
        return center;
    }

    public void setLocalCenter(TSConstPoint point) {
        // Replaces the point rather than changing it, so a center returned earlier keeps its
        // value.
        center = new TSPoint(point);
    }
}
