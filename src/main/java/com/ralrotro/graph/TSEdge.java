package com.ralrotro.graph;

/**
 * A directed edge from a source node to a target node. An edge is connected
 * when it is listed in its nodes' edge lists; an edge of a graph that cannot
 * connect is one of the graph's disconnected edges.
 */
public class TSEdge extends TSGraphMember {

    protected TSNode sourceNode;
    protected TSNode targetNode;

    /**
     * True exactly while the edge is listed in its nodes' edge lists and in its graph's connected
     * edges.
     */
    private boolean connected;

    protected TSEdge() {
    }

    public TSNode getSourceNode() {
        return sourceNode;
    }

    public TSNode getTargetNode() {
        return targetNode;
    }

    /**
     * Sets the source node; a connected edge is reconnected to it.
     */
    public void setSourceNode(TSNode source) {
        // Recorded before disconnect() clears it. Disconnecting uses the old source, so it must
        // happen before the field changes.
        boolean wasConnected = isConnected();
        disconnect();
        sourceNode = source;
        // An edge that was not connected stays disconnected, with only its end changed.
        if (wasConnected) {
            connect();
        }
    }

    /**
     * Sets the target node; a connected edge is reconnected to it.
     */
    public void setTargetNode(TSNode target) {
        // Same order as setSourceNode: the edge leaves the old target's list before the field
        // changes.
        boolean wasConnected = isConnected();
        disconnect();
        targetNode = target;
        if (wasConnected) {
            connect();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * An edge can connect to a node that belongs to a graph.
     */
    public boolean canConnect(TSNode node) {
        // A null node, or a node not in a graph, cannot be connected to.
        return node != null && node.isOwned();
    }

    /**
     * Connects an edge that belongs to a graph to its source and target, if
     * it can connect to both.
     */
    protected void connect() {
        // If any condition fails, the edge stays where it was. A second call does nothing.
        if (!connected && isOwned() && canConnect(sourceNode) && canConnect(targetNode)) {
            sourceNode.outEdges.add(this);
            targetNode.inEdges.add(this);
            connected = true;

            TSGraph graph = getOwnerGraph();
            // The edge moves from its graph's disconnected list to the connected list.
            graph.disconnectedEdges.remove(this);
            graph.edges.add(this);
        }
    }

    /**
     * Takes the edge out of its nodes' edge lists.
     */
    public void disconnect() {
        if (connected) {
            // Uses the current ends, so the ends must only change after this.
            sourceNode.outEdges.remove(this);
            targetNode.inEdges.remove(this);
            connected = false;

            TSGraph graph = getOwnerGraph();
            graph.edges.remove(this);
            // The edge stays in its graph, now listed as disconnected.
            graph.disconnectedEdges.add(this);
        }
    }

    /**
     * Takes the edge out of its graph, if it has one.
     */
    public void dispose() {
        // Does nothing for an edge that has no graph.
        if (isOwned()) {
            getOwnerGraph().remove(this);
        }
    }
}
