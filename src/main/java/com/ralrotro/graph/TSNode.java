package com.ralrotro.graph;

import com.ralrotro.util.LinkedNodeList;

import java.util.Iterator;
import java.util.List;

/**
 * A node of a graph, with the connected edges that enter and leave it.
 */
public class TSNode extends TSGraphMember {

    LinkedNodeList inEdges = new LinkedNodeList();
    LinkedNodeList outEdges = new LinkedNodeList();

    private boolean visited;
    private boolean marked;

    public List inEdges() {
        return inEdges;
    }

    public List outEdges() {
        return outEdges;
    }

    /**
     * Returns the first edge entering this node, or null.
     */
    public TSEdge inEdge() {
        // Only the first in-edge is returned; any others are reached through inEdges().
        return inEdges.isEmpty() ? null : (TSEdge) inEdges.getFirst();
    }

    /**
     * A root node has no in-edges.
     */
    public boolean isRoot() {
        // Only in-edges count; a node whose only edges leave it is still a root.
        return inEdges.isEmpty();
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    /**
     * Adds the nodes reached along out-edges within the given depth, and the
     * edges walked, to the lists.
     */
    public void findChildren(List nodes, List edges, int depth) {
        find(nodes, edges, depth, false, true);
    }

    /**
     * Adds the nodes reached along in-edges within the given depth, and the
     * edges walked, to the lists.
     */
    public void findParents(List nodes, List edges, int depth) {
        find(nodes, edges, depth, true, false);
    }

    /**
     * Adds the nodes reached along edges of either direction within the given
     * depth, and the edges walked, to the lists.
     */
    public void findNeighbors(List nodes, List edges, int depth) {
        find(nodes, edges, depth, true, true);
    }

    /**
     * Walks breadth first from this node; neither this node nor any node or
     * edge is added twice.
     */
    private void find(List nodes, List edges, int depth, boolean in, boolean out) {
        // Each level holds the nodes newly reached in the step before. A depth of 0 or less adds
        // nothing.
        List level = new LinkedNodeList();
        level.add(this);

        // The walk ends early once a level reaches no new node. For a→b→c with depth 2 from a,
        // step 0 adds b and a→b, and step 1 adds c and b→c.
        for (int d = 0; d < depth && !level.isEmpty(); d++) {
            List next = new LinkedNodeList();
            Iterator it = level.iterator();

            while (it.hasNext()) {
                TSNode node = (TSNode) it.next();
                if (in) {
                    reach(node.inEdges, true, nodes, edges, next);
                }
                if (out) {
                    reach(node.outEdges, false, nodes, edges, next);
                }
            }
            level = next;
        }
    }

    private void reach(List edgeList, boolean toSource, List nodes, List edges, List next) {
        Iterator it = edgeList.iterator();

        while (it.hasNext()) {
            TSEdge edge = (TSEdge) it.next();
            // When walking in-edges the far end is the source; when walking out-edges it is the
            // target.
            TSNode node = toSource ? edge.getSourceNode() : edge.getTargetNode();

            // An edge met from both of its ends is added only once.
            if (!edges.contains(edge)) {
                edges.add(edge);
            }
            // Here "this" is always the start node, since reach is only called on it. A self-loop
            // still adds its edge. A node already in the caller's list is neither added again nor
            // walked from.
            if (node != this && !nodes.contains(node)) {
                nodes.add(node);
                next.add(node);
            }
        }
    }
}
