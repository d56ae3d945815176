package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEventData;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.LinkedNodeList;
import com.ralrotro.util.LicenseManager;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Manages the folding of nodes into folder nodes and their unfolding. The folding manager
 * of a graph manager is obtained with <tt>getManager()</tt>.
 *
 *
 * @see com.ralrotro.drawing.TSDGraphManager
 */
public class TSFoldingManager extends TSComplexityManager {
	

    /**
     * Hiding manager used by the folding manager
     */
    protected TSHidingManager hidingManager;


    /**
     * Constructor.
     *
     * @param manager The graph manager to which this manager belong
     */
    public TSFoldingManager(final TSDGraphManager manager) {
       // Java requires the super call first, so the null check can only follow it.
       super(manager);
        
        if (manager == null) {
            throw new NullPointerException("Cannot create nesting manager, graph manager is null");
        }
    }
    
    
    /**
     * Override to account for the hiding manager.
     */
    protected void reset() {
        super.reset();
        
        // The hiding manager is looked up again on every reset so it matches the current graph
        // manager.
        hidingManager = TSHidingManager.getManager(graphManager);
    }
    
    
    /**
     * Folds the nodes in the list into a node in the owner graph.
     *
     * @param folderNode The node that will own the selected nodes through its child graph.
     * @param childGraph The graph which will contain all children of the folder node after
     *      folding.
     * @param selectedNodes List of selected nodes to be folded. These nodes must all
     *      have the same owner.
     * @param hide Indicate whether the resultant graph is hiding, that is hiding manager is
     *      called.
     * @return <tt>true</tt> for a successful folding, <tt>false</tt> otherwise.
     */
    public boolean fold(
        final TSDNode folderNode,
        final TSDGraph childGraph,
        final List selectedNodes,
        final boolean hide) {
        
        LicenseManager.checkLicense(LicenseManager.FOLDING);
        
        // Bounds are recomputed once, at the end, instead of after every node and edge moves.
        graphManager.setBoundsUpdatingEnabled(false);
         
        boolean returnValue = false;
        
        // This stays null for a null or empty selection. The validation below rejects a null
        // common graph, so folding nothing returns false.
        TSDGraph commonGraph = null;
         
        // first check if all parents are same
        if ((selectedNodes != null) && (selectedNodes.size() != 0)) {
            // need to check the validity of this request
                 
            Iterator nodeIterator = selectedNodes.iterator();
                 
            // get the first node
            TSDNode commonNode = (TSDNode) nodeIterator.next();
                 
            // check its graph
            commonGraph = (TSDGraph) commonNode.getOwnerGraph();
         
            // All selected nodes must share one owner graph for the fold to go ahead.
            boolean folderNodeHasSameParentAsOthers = true;
         
            if (commonGraph == null) {
                folderNodeHasSameParentAsOthers = false;
            }
         
            // A node that lives in a hide graph counts as belonging to the graph that the hide
            // graph belongs to.
            if ((commonGraph != null) && commonGraph.isHideGraph()) {
                commonGraph = commonGraph.hideFromGraph();
            }

            while ((folderNodeHasSameParentAsOthers) && (nodeIterator.hasNext())) {
                TSDGraph graph = (TSDGraph) ((TSDNode) nodeIterator.next()).getOwnerGraph();
         
                // use the graph the hide graph belongs to
                if ((graph != null) && graph.isHideGraph()) {
                    graph = graph.hideFromGraph();
                }
         
                if (graph != commonGraph) {
                    folderNodeHasSameParentAsOthers = false;
                }
            }
         
            // if any selected node has different graph
            // then return, fold is invalid
            if (!folderNodeHasSameParentAsOthers) {
                graphManager.setBoundsUpdatingEnabled(true);
                graphManager.updateBounds();

                return false;
            }
        }
         
        // check the other validation
        // 1.  the folder node has the same parent of other nodes in the list
        // 2.  the folder node's child graph is either nil or
        // the passed in child graph
        // 3.  the passed in child graph is empty
        if ((folderNode == null) ||

            ///1.
            (folderNode.getOwner() != commonGraph) ||

            ///2.
            ((folderNode.getChildGraph() != childGraph) && (folderNode.getChildGraph() != null)) ||
                 
            ///3.
            ((childGraph == null) ||
                (childGraph.numberOfNodes() != 0) ||
                (childGraph.numberOfEdges() != 0) ||

                    // check for nil common graph
                (commonGraph == null) ||
                (commonGraph.getOwnerGraphManager() == null) ||
                (commonGraph.isHideGraph()) ||
                (commonGraph.isIntergraph()))) {

            // A rejected request turns bounds updating back on before it returns.
            graphManager.setBoundsUpdatingEnabled(true);
            graphManager.updateBounds();

            return false;
        }
         
        LinkedNodeList outResultNodeList = new LinkedNodeList();
        LinkedNodeList outResultEdgeList = new LinkedNodeList();
        
        // The validation above only lets an existing child graph through if it is childGraph
        // itself. Either way, the folder node ends up owning childGraph.
        if (!folderNode.hasChildGraph()) {
            folderNode.setChildGraph(childGraph);
        }
         
        // fold() installs these fresh lists before performFold appends to them. foldChildren,
        // foldParents and foldNeighbors pass the old resultNodeList in as selectedNodes, so the
        // list being iterated is never the one being filled.
        resultNodeList = outResultNodeList;
        resultEdgeList = outResultEdgeList;
        
        performFold(commonGraph, folderNode, selectedNodes, hide);
        
        returnValue = true;
        
        // Set the folder node
        folderNode.setFolderNode(true);
        // Bounds must be current before the child graph's local bounds are read to place the
        // folder node.
        childGraph.updateBounds();
        commonGraph.updateBounds();
        
        // Try to set the position of the folder node near the population of the nodes
        // it folds
        TSConstRect bounds = new TSRect(childGraph.getLocalBounds());
        
        // An empty child graph leaves the folder node where it is. Otherwise, folded nodes
        // spanning (0,0)-(100,50) put the folder centre at (50,25).
        if (childGraph.nodes().size() != 0) {
            folderNode.setLocalCenter(bounds.getCenter());
        }
        
        graphManager.setBoundsUpdatingEnabled(true);
        graphManager.updateBounds();
        
        return returnValue;
    }
        
    
    /**
     * Helper function to perform the fold.
     * 
     * @param commonGraph The owner graph
     * @param folderNode The folder node whose child graph receives the nodes
     * @param selectedNodes List of nodes that are to be folded.
     * @param hide Indicate whether the resultant graph is hiding, that is hiding manager is
     *      called.
     */
    private void performFold(
        final TSDGraph commonGraph,
        final TSDNode folderNode, 
        final List selectedNodes,
        final boolean hide) {
        
        LinkedNodeList edgesToHide = new LinkedNodeList();
        LinkedNodeList hiddenSelectedNodes = new LinkedNodeList();
        LinkedNodeList alreadyHiddenEdges = new LinkedNodeList();
      
        // This is childGraph as set by fold() before it calls this method.
        TSDGraph childGraph = (TSDGraph) folderNode.getChildGraph();
        // Edges are removed and inserted through the graph manager rather than through the graph.
        TSDGraphManager ownerManager = (TSDGraphManager) commonGraph.getOwner();
        TSEdge edge;
        
        Iterator enumeration = selectedNodes.iterator();
        
        while (enumeration.hasNext()) {
            TSDNode currentNode = (TSDNode) enumeration.next();
            
            // If this node has been processed yet or not in this graph
            // don't bother with it
            if (!currentNode.isMarked()
                && ((currentNode.getOwner() == commonGraph)
                    || (currentNode.getOwner() == commonGraph.hideGraph()))) {
                
                resultNodeList.add(currentNode);
                // The mark does two jobs. It makes a node listed twice get moved only once, and it
                // lets the edge scans below classify edges by their endpoints. Marks stay set
                // until the node has moved.
                currentNode.setMarked(true);
               
                
                // Collect all already hidden nodes
                if (TSHidingManager.isHidden(currentNode)) {
                    hiddenSelectedNodes.add(currentNode);
                }
            }
        }
        
        // Try to find the edges that need to be removed and readded.
        enumeration = commonGraph.edges().iterator();
        
        while (enumeration.hasNext()) {
            edge = (TSDEdge) enumeration.next();
            
            // An edge with both ends selected goes wholly into the child graph. An edge with one
            // selected end crosses the fold boundary. Both kinds are removed and reinserted once
            // the nodes have moved.
            if (edge.getTargetNode().isMarked() && edge.getSourceNode().isMarked()) {
                
                // Both the source and target nodes have been selected
                resultEdgeList.add(edge);
            } else if (edge.getTargetNode().isMarked() || edge.getSourceNode().isMarked()) {
                
                // One of the nodes has been selected
                edgesToHide.add(edge);
            }
        }
        
        // Add the disconnected edges touching a selected node
        enumeration = commonGraph.disconnectedEdges().iterator();
        
        while (enumeration.hasNext()) {
            edge = (TSDEdge) enumeration.next();
            
            if (edge.getTargetNode().isMarked() || edge.getSourceNode().isMarked()) {
                resultEdgeList.add(edge);
            }
        }
        
        // Collect the hidden edges of the common graph that touch the selected nodes
        hidingManager.getHiddenObjects(commonGraph);
        
        LinkedNodeList unhiddenEdges = (LinkedNodeList) hidingManager.getResultEdgeList();
        Vector edgesToUnhide = new Vector();
        
        enumeration = unhiddenEdges.iterator();
        
        while (enumeration.hasNext()) {
            edge = (TSDEdge) enumeration.next();
            
            // Hidden edges between two selected nodes are unhidden with those nodes, moved, and
            // re-hidden in the child graph when hide is true.
            if (edge.getTargetNode().isMarked() && edge.getSourceNode().isMarked()) {
               
               // Both the source and target nodes have been selected
               alreadyHiddenEdges.add(edge);
               
            } else if (edge.getTargetNode().isMarked() || edge.getSourceNode().isMarked()) {
               
               // One of the nodes has been selected and need to be removed/added
                if (TSHidingManager.isHidden((TSDNode) edge.getTargetNode())
                    || TSHidingManager.isHidden((TSDNode) edge.getSourceNode())) {
                    // It has a hidden node so it needs to be unhidden/rehidden
                    edgesToUnhide.add(edge);
                }
            }
        }
      
        // Set the result edge to include all the hidden edges that will get added
        resultEdgeList.addAll(alreadyHiddenEdges);
        // Boundary edges that touch a hidden node join edgesToHide. Below, that list is
        // merged into resultEdgeList, so these edges are removed and reinserted with the rest.
        edgesToHide.addAll(edgesToUnhide);
      
        // Unhide the nodes inside the hide graph if any 
        if (commonGraph.hideGraph() != null) {
            // Hidden selected nodes and hidden edges between them are unhidden so they can be
            // moved. They are hidden again inside the child graph at the end, but only when hide
            // is true. With hide false they stay visible after the fold.
            hidingManager.unhide(commonGraph, hiddenSelectedNodes, alreadyHiddenEdges, false);
            // Boundary edges that have a hidden endpoint are unhidden on their own, without their
            // nodes.
            hidingManager.unhide(commonGraph, null, edgesToUnhide, false);
        }
      
        // Merges this list with the previous list of edges to remove them
        resultEdgeList.addAll(edgesToHide);
      
        // Remove all the edges from the graph manager
        enumeration = resultEdgeList.iterator();
        
        // The current firing state is saved so the per-item events below can restore it.
        TSBaseEventManager eventManager = getGraphManager().getEventManager();
        boolean fire = eventManager.isFiringEvents();
        
        eventManager.setFireEvents(false);
        graphManager.setBoundsUpdatingEnabled(false);
        graphManager.setGeometryChangeNotified(false);
        
        // All affected edges are detached before any node moves. Each is reinserted only after
        // both of its endpoints sit in their final graph.
        while (enumeration.hasNext()) {
            ownerManager.remove((TSDEdge) enumeration.next());
        }
        
        // Remove all the selected nodes from the commonGraph
        enumeration = resultNodeList.iterator();
        
        while (enumeration.hasNext()) {
            // Firing is switched off again on every pass because it is turned back on before
            // the per-node event.
            eventManager.setFireEvents(false);
           
            TSDNode currentNode = (TSDNode) enumeration.next();
           
            // Need to collapse nodes that are nested
            boolean expanded = TSNestingManager.isExpanded(currentNode);
           
            // An expanded nested node is collapsed while it changes graph and expanded again
            // afterwards.
            if (expanded) {
                TSNestingManager.collapse(currentNode);
            }
           
            commonGraph.remove(currentNode);
            childGraph.insert(currentNode);
           
            if (expanded) {
                TSNestingManager.expand(currentNode);
            }
           
            // Only the type 4L event for each moved node reaches listeners. The removal and
            // insertion of the node itself stay silent.
            eventManager.setFireEvents(fire);
            ownerManager.getEventManager()
                .fireEvent(
                    new TSComplexityChangeEvent(
                        4L,
                        new TSComplexityChangeEventData(currentNode, null, null)));
           
           // Clearing the mark here leaves no node marked once the fold completes.
           currentNode.setMarked(false);
           
        }
        
        // Add all the edges to the newly created folded graph.
        enumeration = resultEdgeList.iterator();
        
        while (enumeration.hasNext()) {
           eventManager.setFireEvents(false);
           
           edge = (TSDEdge) enumeration.next();
           // The edge is reinserted with the same endpoints, which have now reached their final
           // graph.
           ownerManager.insert(edge, edge.getSourceNode(), edge.getTargetNode());
           
           eventManager.setFireEvents(fire);
           ownerManager.getEventManager()
               .fireEvent(
                   new TSComplexityChangeEvent(
                       8L,
                       new TSComplexityChangeEventData(edge, null, null)));
        }        
        
        // Notifications and bounds updating come back only after every node and edge has been
        // moved.
        graphManager.setGeometryChangeNotified(true);
        graphManager.setBoundsUpdatingEnabled(true);
        graphManager.updateBounds();
        
        // Hide the previously hidden objects again inside the child graph.
        if (hide) {
            hidingManager.hide(childGraph, hiddenSelectedNodes, alreadyHiddenEdges);
        }
    }
    
    
    /**
     * Unfolds the given folder node and hides the previously hidden objects again.
     *
     * @param folderNode The folder node to unfold.
     * @return <tt>true</tt> for a successful unfolding, <tt>false</tt> otherwise.
     */
    public boolean unfold(final TSDNode folderNode) {
        return unfold(folderNode, true);
    }
    
    
    /**
     * Unfolds the given folder node. If the folder node is hidden, it is unhidden first.
     *
     * @param folderNode The folder node to unfold.
     * @param hide Indicate whether the resultant graph is hiding, that is hiding manager is
     *       called.
     * @return <tt>true</tt> for a successful unfolding, <tt>false</tt> otherwise.
     */
    public boolean unfold(TSDNode folderNode, boolean hide) {
        
        // Checks for a valid license
        LicenseManager.checkLicense(LicenseManager.FOLDING);
        
        TSSystem.tsAssert(folderNode != null);
        
        TSDGraph commonGraph = (TSDGraph) folderNode.getOwner();
        TSSystem.tsAssert(commonGraph != null);
        
        boolean result = false;    
        
        List removedEdges = new LinkedNodeList();
        List addedNodes = new LinkedNodeList();
        
        // A node that is not a folder node is left untouched and gives false.
        if (isFolderNode(folderNode)) {
            // A hidden folder node is unhidden first. The recursive call then finds it no longer
            // hidden and takes the unfold branch.
            if (TSHidingManager.isHidden(folderNode)) {
                
                // The folder node is hidden, unhide it
                List list = new LinkedNodeList();
                list.add(folderNode);
                
                TSDGraph hideGraph = commonGraph.hideFromGraph();
                hidingManager.unhide(hideGraph, list, null, true);
                
                // Unfold the folder node
                return unfold(folderNode, hide);
                
            } else {
                removedEdges.clear();
                addedNodes.clear();
                
                TSDGraph childGraph = (TSDGraph) folderNode.getChildGraph();
                // This defaults to true, so the final restore re-enables bounds updating
                // when the folder was not expanded.
                boolean isBoundsEnabled = true;
                    
                if (childGraph != null) {
                    
                    // Find the transform of the child graph
                    TSPoint point = new TSPoint(childGraph.getLocalCenter());
                    TSExpTransform transform;
                    
                    // An expanded folder's child graph already has its own transform, which is
                    // copied. Bounds updating of the child graph's manager is paused here and
                    // restored at the end.
                    if (TSNestingManager.isExpanded(folderNode)) {
                        transform = new TSExpTransform();
                        transform.copy(childGraph.getTransform());
                        
                        isBoundsEnabled = childGraph.isBoundsUpdatingEnabled();
                        ((TSDGraphManager) childGraph.getOwnerGraphManager())
                            .setBoundsUpdatingEnabled(false);
                        
                    } else {
                        transform = new TSExpTransform();
                        TSConstRect rchild = childGraph.getLocalBounds();
                        TSConstRect rfolder = new TSRect(folderNode.getLocalBounds());
                    
                        // The child graph's centre is shifted onto the folder node's centre. For
                        // example, a folder centred at (200,100) and a child graph centred at
                        // (50,25) give offset (150,75).
                        transform.setOffsetX(rfolder.getCenterX() - rchild.getCenterX());
                        transform.setOffsetY(rfolder.getCenterY() - rchild.getCenterY());
                    }
                
                    // The child graph's centre is moved by the same transform. In the example
                    // above, (50,25) becomes (200,100).
                    transform.transformPoint(point, point);
                
                    TSBaseEventManager eventManager = getGraphManager().getEventManager();
                    boolean fire = eventManager.isFiringEvents();
                    
                    graphManager.setGeometryChangeNotified(false);
                    graphManager.setBoundsUpdatingEnabled(false);
                    
                    // Update the center point of the graph
                    childGraph.setLocalCenter(point);
                
                    // If the hide graph is not empty, move its center point as well
                                
                    if ((childGraph.hideGraph() != null)
                        && ((childGraph.hideGraph().numberOfNodes() != 0)
                            || (childGraph.hideGraph().numberOfEdges() != 0)
                            || (childGraph.numberOfDisconnectedEdges() != 0))) {
                                
                        point = new TSPoint(childGraph.hideGraph().getLocalCenter());
                        transform.transformPoint(point, point);
                    
                        // Update the center point of the hide graph
                        childGraph.hideGraph().setLocalCenter(point);
                    }
                    
                    // Get all the hidden nodes and edges from the hide graph
                    LinkedNodeList hiddenNodes = new LinkedNodeList();
                    LinkedNodeList hiddenEdges = new LinkedNodeList();
                    TSGraph hideGraph = childGraph.hideGraph();
                    
                    if (hideGraph != null) {
                        hiddenNodes.addAll(hideGraph.nodes());
                        hiddenEdges.addAll(hideGraph.edges());
                        hiddenEdges.addAll(hideGraph.disconnectedEdges());
                        // All hidden content is unhidden so it can move into the common graph. The
                        // same lists are used below to hide it again there.
                        hidingManager.unhide(childGraph, hiddenNodes, hiddenEdges, false);
                    }
                    
                    // Collect all nodes and edges that are part of this graph that will
                    // need to be added/removed
                    addedNodes.addAll(childGraph.nodes());
                    removedEdges.addAll(childGraph.edges());
                    removedEdges.addAll(childGraph.disconnectedEdges());
                    
                    // The graph manager owning the common graph
                    TSDGraphManager ownerManager = (TSDGraphManager) commonGraph.getOwner();
                    
                    TSDNode sourceNode, targetNode;
                    // An intergraph edge with an end in the child graph must be removed and
                    // reinserted. If either of its ends is hidden, it is also queued for
                    // re-hiding.
                    Iterator enumeration = ownerManager.intergraphEdges().iterator();
                    
                    while (enumeration.hasNext()) {
                        TSEdge edge = (TSDEdge) enumeration.next();
                        sourceNode = (TSDNode) edge.getSourceNode();
                        targetNode = (TSDNode) edge.getTargetNode();
                    
                        // Check if the edge needs to be added or removed,
                        // if one of the nodes is part of the folding graph
                        if ((sourceNode.getOwner() == childGraph) || (targetNode.getOwner() == childGraph)) {
                            if (TSHidingManager.isHidden(sourceNode) || TSHidingManager.isHidden(targetNode)) {
                                hiddenEdges.add(edge);
                            }
                           
                            removedEdges.add(edge);
                        }
                    }
                   
                    // Now remove all the proper edges
                    enumeration = removedEdges.iterator();
                    
                    while (enumeration.hasNext()) {
                        ownerManager.remove((TSDEdge) enumeration.next());
                    }
                   
                    // Remove all nodes from the folder node's child graph and insert them in the common graph
                    enumeration = addedNodes.iterator();
                    
                    while (enumeration.hasNext()) {
                        TSDNode newNode = (TSDNode) enumeration.next();
                    
                        // Expanded nodes are collapsed while they are moved
                        boolean expanded = TSNestingManager.isExpanded(newNode);
                        eventManager.setFireEvents(false);
                    
                        if (expanded) {
                            TSNestingManager.collapse(newNode);
                        }
                    
                        childGraph.remove(newNode);
                        commonGraph.insert(newNode);
                    
                        if (expanded) {
                            TSNestingManager.expand(newNode);
                        }
                    
                        eventManager.setFireEvents(fire);
                        ownerManager.getEventManager()
                            .fireEvent(
                                new TSComplexityChangeEvent(
                                    16L,
                                    new TSComplexityChangeEventData(newNode, null, null)));
                    }
                   
                    // Add all the edges back into the this graph
                    enumeration = removedEdges.iterator();
                 
                    while (enumeration.hasNext()) {
                        TSEdge edge = (TSDEdge) enumeration.next();
                        eventManager.setFireEvents(false);
                    
                        // An edge is reinserted only when both of its ends are owned. Otherwise it
                        // is taken out of removedEdges, so the result list leaves it out.
                        if ((edge.getSourceNode() != null)
                            && (edge.getSourceNode().isOwned())
                            && ((edge.getTargetNode() != null)
                                && (edge.getTargetNode().isOwned()))) {
                            ownerManager.insert(edge, edge.getSourceNode(), edge.getTargetNode());
                        } else {
                            // drop edges whose end nodes are not owned
                            enumeration.remove();
                        }
                    
                        eventManager.setFireEvents(fire);
                        ownerManager.getEventManager()
                            .fireEvent(
                                new TSComplexityChangeEvent(
                                    32L,
                                    new TSComplexityChangeEventData(edge, null, null)));
                    }
                    
                    // Hide them if requested.
                    if (hide) {
                        hidingManager.hide(commonGraph, hiddenNodes, hiddenEdges);
                    }
                    
                    eventManager.setFireEvents(fire);
                    graphManager.setGeometryChangeNotified(true);
                    graphManager.setBoundsUpdatingEnabled(true);
                    graphManager.updateBounds();
                 
                    // Finally restore bounds updating of the child graph's manager
                    ((TSDGraphManager) childGraph.getOwnerGraphManager())
                        .setBoundsUpdatingEnabled(isBoundsEnabled);
                }
            
            }
            
            result = true;
        }
        
        // After an unfold, resultNodeList holds the nodes moved out and resultEdgeList the edges
        // put back. Both are empty when the node is not a folder node.
        resultNodeList = addedNodes;
        resultEdgeList = removedEdges;
        
        return result;
    }
    
    
    /**
     * Fold the children of the given node, up to the given depth.
     *
     * @param folderNode The node in which to put all the children
     * @param childGraph The graph of the folder node
     * @param nodeToFold Specify the node whose children is going to be folded
     * @param depth The depth up to which the children are collected.
     * @param includeNodeToFold <tt>true</tt> when the nodeToFold is going to fold
     *      into the folderNode, <tt>false</tt> otherwise
     * @return <tt>true</tt> for a successful folding, <tt>false</tt> otherwise.
     */
    public boolean foldChildren(
        final TSDNode folderNode,
        final TSDGraph childGraph,
        final TSDNode nodeToFold,
        final int depth,
        final boolean includeNodeToFold) {
        
        // The shared result lists are cleared so that the find call starts empty. The filled node
        // list then becomes the selection passed to fold().
        resultNodeList.clear();
        resultEdgeList.clear();
        
        TSDGraph nodeGraph = (TSDGraph) nodeToFold.getOwner();
        
        // A node with no owner graph cannot be folded and gives false.
        if (nodeGraph != null) {
            nodeToFold.findChildren(resultNodeList, resultEdgeList, depth);
            
            if (includeNodeToFold) {
                // The node to fold is appended last. If the find call already listed it, marking
                // in performFold moves it only once.
                resultNodeList.add(nodeToFold);
            }
            
            // The collected edges are not passed on; fold() works out the edges from the selected
            // nodes.
            return fold(folderNode, childGraph, resultNodeList, true);
        }
        
        return false;
    }
    
    
    /**
     * Fold the parents of the given node, up to the given depth.
     *
     * @param folderNode The node in which to put all the parents
     * @param childGraph The graph of the folder node
     * @param nodeToFold Specify the node whose parents is going to be folded
     * @param depth The depth up to which the parents are collected.
     * @param includeNodeToFold <tt>true</tt> when the nodeToFold is going to fold
     *      into the folderNode, <tt>false</tt> otherwise
     * @return <tt>true</tt> for a successful folding, <tt>false</tt> otherwise.
     */
    public boolean foldParents(
        final TSDNode folderNode,
        final TSDGraph childGraph,
        final TSDNode nodeToFold,
        final int depth,
        final boolean includeNodeToFold) {
        
        // The shared result lists are cleared so that findParents starts empty. Its node list
        // becomes the selection for fold().
        resultNodeList.clear();
        resultEdgeList.clear();
        
        TSDGraph nodeGraph = (TSDGraph) nodeToFold.getOwner();
        
        if (nodeGraph != null) {
            nodeToFold.findParents(resultNodeList, resultEdgeList, depth);
            
            if (includeNodeToFold) {
                resultNodeList.add(nodeToFold);
            }
            
            return fold(folderNode, childGraph, resultNodeList, true);
        }
        
        return false;
    }
    
    
    /**
     * Fold the neighbors of the given node, up to the given depth.
     *
     * @param folderNode The node in which to put all the neighbors
     * @param childGraph The graph of the folder node
     * @param nodeToFold Specify the node whose neighbors  is going to be folded
     * @param depth The depth up to which the neighbors are collected.
     * @param includeNodeToFold <tt>true</tt> when the nodeToFold is going to fold
     *      into the folderNode, <tt>false</tt> otherwise
     * @return <tt>true</tt> for a successful folding, <tt>false</tt> otherwise.
     */
    public boolean foldNeighbors(
        final TSDNode folderNode,
        final TSDGraph childGraph,
        final TSDNode nodeToFold,
        final int depth,
        final boolean includeNodeToFold) {
        
        // The shared result lists are cleared so that findNeighbors starts empty. Its node list
        // becomes the selection for fold().
        resultNodeList.clear();
        resultEdgeList.clear();
        
        TSDGraph nodeGraph = (TSDGraph) nodeToFold.getOwner();
        
        if (nodeGraph != null) {
            nodeToFold.findNeighbors(resultNodeList, resultEdgeList, depth);
            
            if (includeNodeToFold) {
                resultNodeList.add(nodeToFold);
            }
            
            return fold(folderNode, childGraph, resultNodeList, true);
        }
        
        return false;
    }
    
    
    /**
     * Determine if a node is a folder node.
     *
     * @param node The node to check
     * @return <tt>true</tt> if the node is a folder node, <tt>false</tt> otherwise.
     */
    public static boolean isFolderNode(final TSDNode node) {
        // A null node throws NullPointerException.
        return node.isFolderNode();
    }
    
    
    /**
     * Determines if a graph has any folder node.
     *
     * @param graph The graph to check.
     * @return <tt>true</tt> if the graph has one or more folder nodes, <tt>false</tt> if not.
     */
    public boolean hasFolderNodes(final TSDGraph graph) {
        boolean result = false;
        
        Iterator  nodes = graph.nodes().iterator();
        
        // The loop stops at the first folder node. An empty graph gives false.
        while ((!result) && (nodes.hasNext())) {
            TSDNode node = (TSDNode) nodes.next();
            result = isFolderNode(node);
        }
                
        return result;
    }
    
    
    /**
     * Get the folding manager given a graph manager.
     *
     * @param manager The graph manager from which to get the folding manager
     * @return The folder manager of the graph manager.
     */
    public static TSFoldingManager getManager(final TSDGraphManager manager) {
        return manager.getFoldingManager();
    }
        
} //end class TSFoldingManager
