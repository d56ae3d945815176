package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.util.LinkedNodeList;

import java.util.List;

/**
 * The base of the managers that reduce the complexity of a drawing by hiding,
 * nesting or folding. An operation leaves the nodes and edges it touched in
 * the result lists.
 */
public class TSComplexityManager {

    /**
     * The graph manager of the drawing.
     */
    protected TSDGraphManager graphManager;

    /**
     * Each operation replaces these lists. A list handed out earlier keeps what the earlier
     * operation left.
     */
    protected List resultNodeList;
    protected List resultEdgeList;

    public TSComplexityManager(TSDGraphManager manager) {
        graphManager = manager;
        // Makes the result lists exist before the first operation, so the getters never return
        // null.
        reset();
    }

    /**
     * Starts the result lists anew.
     */
    protected void reset() {
        // New lists rather than cleared ones, so lists the caller already holds keep their
        // contents.
        resultNodeList = new LinkedNodeList();
        resultEdgeList = new LinkedNodeList();
    }

    public TSDGraphManager getGraphManager() {
        return graphManager;
    }

    public List getResultNodeList() {
        return resultNodeList;
    }

    public List getResultEdgeList() {
        return resultEdgeList;
    }
}
