package com.ralrotro.graph;

import com.ralrotro.util.LinkedNodeList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A graph: nodes, the edges connected between them, and the edges that it
 * holds but that could not connect. Nodes and edges are made by the graph's
 * factories and placed with <code>insert</code>.
 */
public class TSGraph extends TSGraphObject {

    /**
     * Package-private, so TSEdge can move itself between edges and disconnectedEdges.
     */
    LinkedNodeList nodes = new LinkedNodeList();
    LinkedNodeList edges = new LinkedNodeList();
    LinkedNodeList disconnectedEdges = new LinkedNodeList();

    /**
     * The member whose child graph this graph is.
     */
    TSGraphMember parent;

    public TSGraph() {
    }

    /**
     * Creates a node for this graph; it is not inserted yet.
     */
    public TSNode newNode() {
        return newNode(0);
    }

    /**
     * Creates a node of the given type for this graph; it is not inserted
     * yet. This graph has one kind of node for every type.
     */
    public TSNode newNode(int type) {
        // The type is ignored here, so every call gives a plain TSNode.
        return new TSNode();
    }

    /**
     * Creates an edge for this graph; it is not inserted yet.
     */
    public TSEdge newEdge() {
        return newEdge(0);
    }

    /**
     * The edge factory; this graph has one kind of edge for every type.
     */
    protected TSEdge newEdge(int type) {
        return new TSEdge();
    }

    public void insert(TSNode node) {
        // Does not take the node out of an earlier graph. Callers remove it first.
        node.owner = this;
        nodes.add(node);
    }

    /**
     * Inserts the edge and connects it if it can; otherwise it is one of the
     * disconnected edges.
     */
    public void insert(TSEdge edge) {
        edge.owner = this;
        // Listed as disconnected first. connect() moves it to edges only if both ends are in a
        // graph. So an owned edge is always in exactly one of the two lists.
        disconnectedEdges.add(edge);
        edge.connect();
    }

    /**
     * Takes the node out of this graph. Its edges are left as they are: the
     * caller removes or moves them.
     */
    public void remove(TSNode node) {
        // The node's edges stay in its edge lists and in their graphs.
        nodes.remove(node);
        node.owner = null;
    }

    public void remove(TSEdge edge) {
        // Disconnect runs while the owner is still set, since it needs the owner graph. It then
        // leaves the edge in disconnectedEdges, which is dropped next.
        edge.disconnect();
        disconnectedEdges.remove(edge);
        edge.owner = null;
    }

    public List nodes() {
        return nodes;
    }

    /**
     * Returns the connected edges.
     */
    public List edges() {
        return edges;
    }

    public List disconnectedEdges() {
        return disconnectedEdges;
    }

    public int numberOfNodes() {
        return nodes.size();
    }

    public int numberOfEdges() {
        return edges.size();
    }

    public int numberOfDisconnectedEdges() {
        return disconnectedEdges.size();
    }

    /**
     * Removes every edge and node.
     */
    public void emptyTopology() {
        // Edges go before nodes. Each call takes the first element again, since remove() shrinks
        // the list. Removing a connected edge passes it through disconnectedEdges and back out.
        while (!edges.isEmpty()) {
            remove((TSEdge) edges.getFirst());
        }
        while (!disconnectedEdges.isEmpty()) {
            remove((TSEdge) disconnectedEdges.getFirst());
        }
        while (!nodes.isEmpty()) {
            remove((TSNode) nodes.getFirst());
        }
    }

    /**
     * Adds a copy of the source graph's nodes and edges to this graph, edges
     * between the copies of their nodes. With <code>allCopies</code> the tags
     * are copied too.
     */
    public void copy(Object source, boolean allCopies) {
        TSGraph graph = (TSGraph) source;
        // Maps each source node to its copy. An edge end outside the source graph maps to null, so
        // that copy stays disconnected.
        HashMap copies = new HashMap();
        Iterator it = graph.nodes().iterator();

        while (it.hasNext()) {
            TSNode node = (TSNode) it.next();
            TSNode copy = newNode();
            copies.put(node, copy);
            copyTag(node, copy, allCopies);
            insert(copy);
        }

        // Both connected and disconnected edges are copied, from a separate list.
        List sourceEdges = new LinkedNodeList(graph.edges());
        sourceEdges.addAll(graph.disconnectedEdges());
        it = sourceEdges.iterator();

        while (it.hasNext()) {
            TSEdge edge = (TSEdge) it.next();
            TSEdge copy = newEdge();
            // Ends are set before insert, so insert can connect the copy.
            copy.setSourceNode((TSNode) copies.get(edge.getSourceNode()));
            copy.setTargetNode((TSNode) copies.get(edge.getTargetNode()));
            copyTag(edge, copy, allCopies);
            insert(copy);
        }
        copyTag(graph, this, allCopies);
    }

    private static void copyTag(TSGraphObject from, TSGraphObject to, boolean allCopies) {
        if (allCopies) {
            to.setTag(from.getTag());
        }
    }

    public void setAllNodesVisited(boolean visited) {
        Iterator it = nodes.iterator();
        while (it.hasNext()) {
            ((TSNode) it.next()).setVisited(visited);
        }
    }

    public TSGraphManager getOwnerGraphManager() {
        // The owner must be a TSGraphManager or null.
        return (TSGraphManager) getOwner();
    }

    /**
     * Returns the member whose child graph this is, or null.
     */
    public TSGraphMember getParent() {
        return parent;
    }

    /**
     * Whether this is the intergraph of its graph manager.
     */
    public boolean isIntergraph() {
        // A graph that is not owned is never the intergraph.
        return isOwned() && getOwnerGraphManager().intergraph == this;
    }
}
