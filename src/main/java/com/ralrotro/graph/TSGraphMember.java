package com.ralrotro.graph;

/**
 * A node or an edge: a member of a graph that can own a child graph.
 */
public class TSGraphMember extends TSGraphObject {

    private TSGraph childGraph;

    /**
     * Returns the graph that owns this member.
     */
    public TSGraph getOwnerGraph() {
        // Members are owned by graphs; an owner of any other type makes this cast throw
        // ClassCastException.
        return (TSGraph) getOwner();
    }

    public TSGraph getChildGraph() {
        return childGraph;
    }

    public boolean hasChildGraph() {
        return childGraph != null;
    }

    /**
     * Makes the given graph the child graph of this member, whose parent it
     * becomes; null removes the child graph.
     */
    public void setChildGraph(TSGraph graph) {
        // The old child graph's parent is cleared first, so it no longer points back to this
        // member.
        if (childGraph != null) {
            childGraph.parent = null;
        }
        childGraph = graph;
        if (graph != null) {
            graph.parent = this;
        }
    }
}
