package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.LinkedNodeList;

import java.util.Iterator;
import java.util.List;

/**
 * Hides nodes and edges of a drawing by moving them into the hide graph of
 * their graph, and shows them again. A hidden node takes its edges along.
 */
public class TSHidingManager extends TSComplexityManager {

    public TSHidingManager(TSDGraphManager manager) {
        super(manager);
    }

    /**
     * Returns the hiding manager of the given graph manager, made on first
     * use.
     */
    public static TSHidingManager getManager(TSDGraphManager manager) {
        return manager.getHidingManager();
    }

    /**
     * Whether the node is hidden, that is, in a hide graph.
     */
    public static boolean isHidden(TSDNode node) {
        // A node with no owner, or with an owner that is not a TSDGraph, is never counted as
        // hidden.
        return node.getOwner() instanceof TSDGraph && ((TSDGraph) node.getOwner()).isHideGraph();
    }

    /**
     * Hides the given nodes of the graph, with their edges, and the given
     * edges; either list may be null. The result lists hold what was hidden.
     */
    public void hide(TSDGraph graph, List nodes, List edges) {
        // Collected in local lists, so the result lists are replaced only once the move is done.
        LinkedNodeList hiddenNodes = new LinkedNodeList();
        LinkedNodeList hiddenEdges = new LinkedNodeList();
        // Made before anything moves, even when there is nothing to hide.
        TSDGraph hideGraph = graph.createHideGraph();

        if (nodes != null) {
            Iterator it = nodes.iterator();
            while (it.hasNext()) {
                TSDNode node = (TSDNode) it.next();
                // Skips nodes of other graphs, nodes already hidden, and repeats in the given
                // list.
                if (node.getOwner() == graph && !hiddenNodes.contains(node)) {
                    hiddenNodes.add(node);
                    // A node's edges go with it, including edges owned by other graphs that are
                    // not hide graphs.
                    addEdges(hiddenEdges, node.inEdges(), graph);
                    addEdges(hiddenEdges, node.outEdges(), graph);
                }
            }
        }
        if (edges != null) {
            addEdges(hiddenEdges, edges, graph);
        }

        // Everything goes into the hide graph in one move, so edges reconnect only after all their
        // nodes are there.
        move(hiddenNodes, hiddenEdges, hideGraph);
        updateBounds(graph);
        resultNodeList = hiddenNodes;
        resultEdgeList = hiddenEdges;
    }

    /**
     * Shows the given hidden nodes and edges of the graph again; either list
     * may be null. With <code>withEdges</code> the hidden edges of the nodes
     * whose other ends are shown come along. The result lists hold what was
     * shown.
     */
    public void unhide(TSDGraph graph, List nodes, List edges, boolean withEdges) {
        LinkedNodeList shownNodes = new LinkedNodeList();
        LinkedNodeList shownEdges = new LinkedNodeList();
        // Null when this graph has never hidden anything. Then nothing is shown and both result
        // lists come back empty.
        TSDGraph hideGraph = graph.hideGraph();

        if (hideGraph != null) {
            if (nodes != null) {
                Iterator it = nodes.iterator();
                while (it.hasNext()) {
                    TSDNode node = (TSDNode) it.next();
                    // Only nodes in this graph's own hide graph are shown, each once.
                    if (node.getOwner() == hideGraph && !shownNodes.contains(node)) {
                        shownNodes.add(node);
                    }
                }
            }
            if (edges != null) {
                // Only edges owned by the hide graph can be shown.
                addEdges(shownEdges, edges, hideGraph);
            }

            // Nodes move first, so that isHidden() sees them as shown when their edges are checked
            // below.
            move(shownNodes, null, graph);

            // An edge comes along only if neither end is still hidden. An edge between a shown
            // node and a hidden one stays hidden.
            if (withEdges) {
                Iterator it = shownNodes.iterator();
                while (it.hasNext()) {
                    TSDNode node = (TSDNode) it.next();
                    addShownEdges(shownEdges, node.inEdges(), hideGraph);
                    addShownEdges(shownEdges, node.outEdges(), hideGraph);
                }
            }

            // With a null graph, the graph manager places each edge from its two ends.
            move(null, shownEdges, null);
            updateBounds(graph);
        }

        resultNodeList = shownNodes;
        resultEdgeList = shownEdges;
    }

    /**
     * Lists the hidden nodes and edges of the graph in the result lists.
     */
    public void getHiddenObjects(TSDGraph graph) {
        // Starts fresh lists, so a graph without a hide graph gives two empty lists.
        reset();
        TSDGraph hideGraph = graph.hideGraph();

        if (hideGraph != null) {
            resultNodeList.addAll(hideGraph.nodes());
            resultEdgeList.addAll(hideGraph.edges());
            // edges() holds only connected edges, so the disconnected hidden edges are added
            // separately.
            resultEdgeList.addAll(hideGraph.disconnectedEdges());
        }
    }

    /**
     * Adds the edges that are not already in the list and that belong to the
     * given graph, or for a graph that is not a hide graph, to any graph but
     * a hide graph.
     */
    private static void addEdges(List list, List edges, TSDGraph graph) {
        Iterator it = edges.iterator();
        while (it.hasNext()) {
            TSEdge edge = (TSEdge) it.next();
            TSGraph owner = edge.getOwnerGraph();
            // For a hide graph, only its own edges count. For any other graph, an edge counts if
            // it is owned by any graph that is not a hide graph. Unowned edges never count.
            boolean fromGraph = graph.isHideGraph()
                ? owner == graph
                : owner != null && !(owner instanceof TSDGraph && ((TSDGraph) owner).isHideGraph());

            if (fromGraph && !list.contains(edge)) {
                list.add(edge);
            }
        }
    }

    /**
     * Adds the hidden edges whose two ends are both shown.
     */
    private static void addShownEdges(List list, List edges, TSDGraph hideGraph) {
        Iterator it = edges.iterator();
        while (it.hasNext()) {
            TSEdge edge = (TSEdge) it.next();
            // Both ends must be TSDNode objects, or the casts fail.
            if (edge.getOwner() == hideGraph && !list.contains(edge)
                && !isHidden((TSDNode) edge.getSourceNode()) && !isHidden((TSDNode) edge.getTargetNode())) {
                list.add(edge);
            }
        }
    }

    /**
     * Updates the bounds of the graph while bounds updating is enabled.
     */
    private static void updateBounds(TSDGraph graph) {
        // While updating is disabled, the bounds are left as they were.
        if (graph.isBoundsUpdatingEnabled()) {
            graph.updateBounds();
        }
    }

    /**
     * Moves the nodes into the given graph, then the edges: into the given
     * graph, or where the graph manager puts them when it is null.
     */
    private void move(List nodes, List edges, TSDGraph graph) {
        Iterator it;

        // Edges leave their graphs first, which disconnects them. Then no edge stays listed on a
        // node while that node changes graph.
        if (edges != null) {
            it = edges.iterator();
            while (it.hasNext()) {
                TSEdge edge = (TSEdge) it.next();
                // Every edge passed here must be owned by a graph.
                edge.getOwnerGraph().remove(edge);
            }
        }
        // Nodes are only ever passed here together with a target graph.
        if (nodes != null) {
            it = nodes.iterator();
            while (it.hasNext()) {
                TSNode node = (TSNode) it.next();
                node.getOwnerGraph().remove(node);
                graph.insert(node);
            }
        }
        // Inserting an edge reconnects it if both ends are now in a graph. Otherwise it is kept
        // among the disconnected edges.
        if (edges != null) {
            it = edges.iterator();
            while (it.hasNext()) {
                TSEdge edge = (TSEdge) it.next();
                if (graph != null) {
                    graph.insert(edge);
                }
                else {
                    graphManager.insert(edge, edge.getSourceNode(), edge.getTargetNode());
                }
            }
        }
    }
}
