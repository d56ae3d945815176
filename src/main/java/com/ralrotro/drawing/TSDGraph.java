package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.Iterator;

/**
 * A graph of a drawing, with its bounds, its margins and the hide graph that
 * holds its hidden nodes and edges.
 */
public class TSDGraph extends TSGraph {

    private TSDGraphTailor tailor = new TSDGraphTailor();

    /**
     * Starts as an empty rect at the origin until updateBounds runs.
     */
    private TSRect bounds = new TSRect(0, 0, 0, 0);

    private TSExpTransform transform = new TSExpTransform();

    private TSDGraph hideGraph;

    /**
     * The graph whose hide graph this is, or null.
     */
    private TSDGraph hideFrom;

    /**
     * The type is ignored; every node is a TSDNode.
     */
    public TSNode newNode(int type) {
        return new TSDNode();
    }

    protected TSEdge newEdge(int type) {
        return new TSDEdge();
    }

    /**
     * Returns the margins of this graph.
     */
    public TSDGraphTailor getTailor() {
        return tailor;
    }

    /**
     * Returns the bounds of the nodes, as last updated.
     */
    public TSConstRect getLocalBounds() {
        return bounds;
    }

    /**
     * Sets the bounds to those of the nodes; a graph without nodes has empty
     * bounds at the origin.
     */
    public void updateBounds() {
        Iterator it = nodes().iterator();
        TSRect rect = null;

        while (it.hasNext()) {
            TSConstRect nodeBounds = ((TSDNode) it.next()).getLocalBounds();
            if (rect == null) {
                // A new rect, so merging never changes the first node's own bounds.
                rect = new TSRect(nodeBounds);
            }
            else {
                rect.merge(nodeBounds);
            }
        }
        bounds = rect == null ? new TSRect(0, 0, 0, 0) : rect;
    }

    public TSConstPoint getLocalCenter() {
        return bounds.getCenter();
    }

    /**
     * Moves the nodes and bends of this graph so that its center is at the
     * given point.
     */
    public void setLocalCenter(TSConstPoint center) {
        // Uses the bounds as last updated. Example: center (10, 20) moved to (50, 20) gives dx 40
        // and dy 0, and every node and bend moves 40 to the right.
        double dx = center.getX() - bounds.getCenterX();
        double dy = center.getY() - bounds.getCenterY();
        Iterator it = nodes().iterator();

        while (it.hasNext()) {
            TSDNode node = (TSDNode) it.next();
            TSConstRect r = node.getLocalBounds();
            // The internal setter skips the owner bounds update for each node; the bounds are
            // updated once at the end, even while bounds updating is disabled.
            node.setLocalBoundsInternal(r.getLeft() + dx, r.getTop() + dy, r.getRight() + dx, r.getBottom() + dy);
        }

        it = edges().iterator();
        while (it.hasNext()) {
            Iterator bends = ((TSDEdge) it.next()).pathNodeIterator();
            while (bends.hasNext()) {
                TSPNode bend = (TSPNode) bends.next();
                TSConstPoint p = bend.getLocalCenter();
                bend.setLocalCenter(new TSPoint(p.getX() + dx, p.getY() + dy));
            }
        }
        updateBounds();
    }

    /**
     * Returns the transform that places this graph in the graph of its
     * parent node.
     */
    public TSExpTransform getTransform() {
        return transform;
    }

    public boolean isBoundsUpdatingEnabled() {
        // A graph with no owner always counts as updating its bounds.
        return !isOwned() || ((TSDGraphManager) getOwnerGraphManager()).isBoundsUpdatingEnabled();
    }

    /**
     * Returns the hide graph of this graph, or null if it has none.
     */
    public TSDGraph hideGraph() {
        return hideGraph;
    }

    /**
     * Returns the hide graph of this graph, made if it has none. It belongs
     * to the same graph manager, but is not one of its graphs.
     */
    public TSDGraph createHideGraph() {
        if (hideGraph == null) {
            hideGraph = new TSDGraph();
            // The hide graph shares the owner but is never added to the manager's graphs. Because
            // of that, the manager's updateBounds does not reach it.
            hideGraph.owner = getOwner();
            hideGraph.hideFrom = this;
        }
        return hideGraph;
    }

    public boolean isHideGraph() {
        return hideFrom != null;
    }

    /**
     * Returns the graph whose hide graph this is, or null.
     */
    public TSDGraph hideFromGraph() {
        return hideFrom;
    }
}
