package com.ralrotro.graph;

import com.ralrotro.util.LinkedNodeList;

import java.util.List;

/**
 * Manages a set of graphs, the intergraph that holds the edges between nodes
 * of different graphs, and the child graphs of nodes and edges.
 */
public class TSGraphManager extends TSGraphObject {

    LinkedNodeList graphs = new LinkedNodeList();

    TSGraph intergraph;

    /**
     * Creates a graph, owned by this manager.
     */
    public TSGraph addGraph() {
        // The factory is called first so that a subclass can supply its own graph type; the owner
        // is set before the graph is listed.
        TSGraph graph = newGraph();
        graph.owner = this;
        graphs.add(graph);
        return graph;
    }

    /**
     * The graph factory.
     */
    protected TSGraph newGraph() {
        return new TSGraph();
    }

    /**
     * Returns the graphs added to this manager, without the intergraph.
     */
    public List graphs() {
        return graphs;
    }

    /**
     * Returns the intergraph, which holds the edges between nodes of
     * different graphs.
     */
    public TSGraph intergraph() {
        // The intergraph is created once, on first use, and is never put in the graphs list, so
        // graphs() leaves it out.
        if (intergraph == null) {
            intergraph = newGraph();
            intergraph.owner = this;
        }
        return intergraph;
    }

    public List intergraphEdges() {
        // Calling this creates the intergraph if it does not exist yet.
        return intergraph().edges();
    }

    /**
     * Creates an edge; it is not inserted yet.
     */
    public TSEdge newEdge() {
        return newEdge(0);
    }

    /**
     * Creates an edge of the given type; this manager has one kind of edge
     * for every type.
     */
    public TSEdge newEdge(int type) {
        return new TSEdge();
    }

    /**
     * Inserts the edge between the given nodes: into their graph when they
     * share one, otherwise into the intergraph.
     */
    public void insert(TSEdge edge, TSNode source, TSNode target) {
        // Both endpoints are set before the edge reaches any graph's insert.
        edge.setSourceNode(source);
        edge.setTargetNode(target);

        if (source.getOwner() == target.getOwner()) {
            source.getOwnerGraph().insert(edge);
        }
        else {
            intergraph().insert(edge);
        }
    }

    /**
     * Takes the edge out of its graph.
     */
    public void remove(TSEdge edge) {
        // An edge that is not owned is ignored, so removing an edge twice does nothing.
        if (edge.isOwned()) {
            edge.getOwnerGraph().remove(edge);
        }
    }

    /**
     * Removes every graph with its nodes and edges.
     */
    public void emptyTopology() {
        // The intergraph is emptied but kept; intergraph() goes on returning the same object.
        if (intergraph != null) {
            intergraph.emptyTopology();
        }
        while (!graphs.isEmpty()) {
            // Each graph leaves the list before it is emptied, and its owner is cleared so it no
            // longer counts as owned.
            TSGraph graph = (TSGraph) graphs.remove(0);
            graph.emptyTopology();
            graph.owner = null;
        }
    }
}
