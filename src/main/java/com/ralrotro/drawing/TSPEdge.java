package com.ralrotro.drawing;

import com.ralrotro.graph.TSEdge;

/**
 * A piece of the path of a drawing edge, between two of its path nodes or
 * the edge's end nodes. Path edges are never connected to their nodes.
 */
public class TSPEdge extends TSEdge {

    /**
     * Only code in this package can make path edges, as TSDEdge does.
     */
    TSPEdge() {
    }
}
