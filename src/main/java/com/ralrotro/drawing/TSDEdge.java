package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.LinkedNodeList;

import java.util.Iterator;
import java.util.List;

/**
 * An edge of a drawing. Its path runs from the source node through its bends,
 * the path nodes, to the target node; it can attach to connectors of its
 * nodes and carry labels.
 */
public class TSDEdge extends TSEdge {

    private boolean visible = true;
    private boolean metaEdge;
    private TSConnector sourceConnector;
    private TSConnector targetConnector;
    private EdgeClipping sourceClipping;
    private EdgeClipping targetClipping;
    private List labels = new LinkedNodeList();

    /**
     * The first and the last path edge, and how many there are.
     */
    private TSPEdge sourceEdge;
    private TSPEdge targetEdge;
    private int pathEdgeCount;

    protected TSDEdge() {
        // A new edge has one path edge that is both first and last. Path edges always number one
        // more than the bends.
        sourceEdge = targetEdge = new TSPEdge();
        pathEdgeCount = 1;
    }

    public void setSourceNode(TSNode source) {
        super.setSourceNode(source);
        // Only the first path edge takes the source node and only the last takes the target, so
        // setting a node after bends are added still reaches the right end.
        sourceEdge.setSourceNode(source);
    }

    public void setTargetNode(TSNode target) {
        super.setTargetNode(target);
        targetEdge.setTargetNode(target);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isMetaEdge() {
        return metaEdge;
    }

    public void setMetaEdge(boolean metaEdge) {
        this.metaEdge = metaEdge;
    }

    public TSConnector getSourceConnector() {
        return sourceConnector;
    }

    public void setSourceConnector(TSConnector connector) {
        // reattach keeps each connector's edge list in step with this field.
        sourceConnector = reattach(sourceConnector, connector);
    }

    public TSConnector getTargetConnector() {
        return targetConnector;
    }

    public void setTargetConnector(TSConnector connector) {
        targetConnector = reattach(targetConnector, connector);
    }

    /**
     * Moves one end of this edge from the old connector to the new one.
     */
    private TSConnector reattach(TSConnector oldConnector, TSConnector newConnector) {
        if (oldConnector != null) {
            // Removing before adding means that reattaching to the same connector leaves one
            // entry, not two.
            oldConnector.edges.remove(this);
        }
        if (newConnector != null) {
            newConnector.edges.add(this);
        }
        return newConnector;
    }

    public EdgeClipping getSourceClipping() {
        return sourceClipping;
    }

    public void setSourceClipping(EdgeClipping clipping) {
        sourceClipping = clipping;
    }

    /**
     * Sets the source clipping to the given offsets.
     */
    public void setSourceClipping(double xOffset, double yOffset, boolean calculated) {
        // Always passes false as the fourth value of the clipping.
        setSourceClipping(new EdgeClipping(xOffset, yOffset, calculated, false));
    }

    public EdgeClipping getTargetClipping() {
        return targetClipping;
    }

    public void setTargetClipping(EdgeClipping clipping) {
        targetClipping = clipping;
    }

    /**
     * Sets the target clipping to the given offsets.
     */
    public void setTargetClipping(double xOffset, double yOffset, boolean calculated) {
        setTargetClipping(new EdgeClipping(xOffset, yOffset, calculated, false));
    }

    /**
     * Returns the path edge that leaves the source node.
     */
    public TSPEdge getSourceEdge() {
        return sourceEdge;
    }

    /**
     * Returns the path edge that enters the target node.
     */
    public TSPEdge getTargetEdge() {
        return targetEdge;
    }

    public int numberOfPathEdges() {
        return pathEdgeCount;
    }

    /**
     * Adds a bend at the given point that splits the given path edge: the path
     * edge ends at the new path node, and a new path edge leaves it.
     *
     * @return The new path node.
     */
    public TSPNode addPathNode(TSPEdge pathEdge, TSConstPoint point) {
        // The path edge must belong to this edge. Example: with one path edge A from S to T,
        // adding a bend N leaves A from S to N and a new edge from N to T. The new edge becomes
        // the target edge, and the count goes from 1 to 2.
        TSPNode node = new TSPNode(point);
        TSPEdge newEdge = new TSPEdge();

        newEdge.setSourceNode(node);
        // The target must be read before the next step sets it to the new node.
        newEdge.setTargetNode(pathEdge.getTargetNode());

        pathEdge.setTargetNode(node);
        node.outPathEdge = newEdge;

        // Splitting a path edge in the middle leaves the target edge as it is.
        if (pathEdge == targetEdge) {
            targetEdge = newEdge;
        }
        pathEdgeCount++;

        return node;
    }

    /**
     * Returns an iterator over the path edges, from the source to the target.
     */
    public Iterator pathEdgeIterator() {
        return new PathEdgeIterator(this);
    }

    /**
     * Returns an iterator over the bends, the path nodes, from the source to
     * the target.
     */
    public Iterator pathNodeIterator() {
        return new PathNodeIterator(this);
    }

    /**
     * Creates a label for this edge; it is not inserted yet.
     */
    public TSEdgeLabel newLabel() {
        return new TSEdgeLabel();
    }

    public void insert(TSEdgeLabel label) {
        label.attach(this);
        labels.add(label);
    }

    public List labels() {
        return labels;
    }
}
