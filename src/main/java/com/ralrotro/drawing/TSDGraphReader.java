/*
 * Reads a text description of a graph into drawing objects by overriding the GMFReader hooks for
 * graph data, topology, links, nodes and edges. Each override first lets the base class read the
 * entity, then reads that entity's optional geometry, connectors, labels, bends, clippings and
 * "tailor" option blocks. Optional keywords are handled by reading a token and pushing it back
 * when it does not match, so the order of entries inside each block matters. Connectors flagged as
 * not specified are held in pendingConnectors until edges turn them into clipping offsets, and any
 * left over are discarded after topology is read. Option entries are translated into option-key
 * strings and either stored in the TSOptionData or passed to a layout service, which is reset
 * before and applied after each graph's data.
 */
package com.ralrotro.drawing;

import com.ralrotro.drawing.complexity.TSExpandedNodeExtension;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.GMFReader;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSLicenseRuntimeException;
import com.ralrotro.util.TSProperty;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.TSOptionData;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * GMFReader subclass whose protected read methods each call the base implementation first and then
 * consume the drawing-specific tokens that follow, so an override must leave the token stream
 * positioned just after its own block.
 */
public class TSDGraphReader extends GMFReader {
   
    /**
     * Width and height from the most recent node, node label or edge label geometry block;
     * connector labels and connectors do not update it.
     */
    protected TSSize lastSize;    
    /**
     * Connectors read with "specified false", or read without the flag from version-5 input.
     * readEdgeData removes each one it meets as a source or target and converts it to a clipping
     * offset; readGraphManagerTopology discards the rest from their nodes and clears the list.
     */
    protected List pendingConnectors = new LinkedList();
    /**
     * Receiver of every setOption call in this class; while it is null, option blocks are still
     * parsed so the stream stays aligned, but their values are dropped and the layout service is
     * not applied.
     */
    TSOptionData options;
    
    /**
     * Style names, matched exactly by styleNameToCode and used as key prefixes in
     * translateOptionKey and as name prefixes in applyOption to tell circular spacing from
     * hierarchical spacing.
     */
    public static final String CIRCULAR_STYLE = "circular"; 
    public static final String HIERARCHICAL_STYLE = "hierarchical";    
    public static final String ORTHOGONAL_STYLE = "orthogonal"; 
    public static final String SYMMETRIC_STYLE = "symmetric"; 
    public static final String TREE_STYLE = "tree";        
    public static final String GRID_STYLE = "grid"; 
    
    public static final String ROUTE_EDGES_OPTION = "route.edges";
    public static final String EDGE_LABEL_OPTION = "edge.label";
    public static final String NODE_LABEL_OPTION = "node.label";
    public static final String CONNECTOR_LABEL_OPTION = "connector.label";
    public static final String ALL_LABEL_OPTION = "all.label";    
    public static final String NO_STYLE_OPTION = "no.style";    
    
    /**
     * Optional layout service; every use in this class checks it for null, so a reader without one
     * still parses the full input.
     */
    LayoutService layoutService;
    
    /**
     * Besides wrapping the reader, tries to load a layout service by class name; if loading fails
     * for any reason the exception is dropped and layoutService stays null.
     */
    public TSDGraphReader(Reader reader) {
        super(reader);
        try {
            // The named class must be loadable, have a public no-argument constructor and
            // implement LayoutService; a ClassCastException is caught by the same handler.
            layoutService = (LayoutService)(Class.forName("com.ralrotro.service.layout.cs").newInstance());                    
        }
        catch (Exception e) {

        }
    }
    
    /**
     * Factory override so that objects registered by ID while reading go into a
     * TSDGraphObjectTable instead of the base table.
     */
    protected TSGraphObjectTable createObjectTable() {
        return new TSDGraphObjectTable();
    }
    
    protected TSGraph readGraphData(TSGraphObjectTable table) throws IOException { 
        // The graph is taken from currentGraph before the base read and is returned at the end, so
        // it must already be a TSDGraph.
        TSDGraph graph = (TSDGraph)currentGraph;                     
        
        //Reset the layout service before reading this graph.
        if (getLayoutService() != null)
            getLayoutService().reset();
        
        // The base reader consumes the generic graph data; the layout and tailor sections are only
        // looked for after it, in that order.
        super.readGraphData(table);
       
        //Read layout section                                                                                     
        if (getString().equals("layout")) {
            // The layout block is bracketed here, while readLayoutSection reads only its contents.
            parseOpenBracket();
            //Read layout section of file                           
            readLayoutSection();
            parseCloseBracket();
        }
        else
            pushBack();
        
        //Read options section.    
        if (getString().equals("tailor"))
            readOptions(graph, table);
        else
            pushBack();
               
        //Load layout options into layout object.
        if (getLayoutService() != null && getOptions() != null)
            getLayoutService().apply(graph, getOptions());
        
        // The base method's return value is not used; the result is the graph cast from
        // currentGraph at the start.
        return graph;
    }
    
    
    /**
     * Reads the base topology, then registers the manager or graph in the options, drops unclaimed
     * pending connectors, and finally reads the optional hidden-objects section.
     */
    protected void readGraphManagerTopology(TSGraphObjectTable table) throws IOException{
        //Turn off bounds updating while the topology is read
        ((TSDGraphManager)graphManager).setBoundsUpdatingEnabled(false);
        // Bounds updating is switched off only for the duration of the base topology read and
        // switched on again right after it.
        super.readGraphManagerTopology(table);                        
        ((TSDGraphManager)graphManager).setBoundsUpdatingEnabled(true);

        // The graph manager is registered under its option key when present; only without a
        // manager does the current graph get registered instead.
        if (getOptions()!= null){
            if (graphManager != null)
                getOptions().setOption(null, "all:all:none:graphManager", graphManager);                
            else if (currentGraph != null)                
                getOptions().setOption(null, "all:none:graph", currentGraph);
        }                    
        
        // A connector still listed here was never matched by readEdgeData, which removes each
        // pending connector it converts, so these are removed from their owner nodes.
        Iterator it = pendingConnectors.iterator();
        while (it.hasNext()) {
            TSConnector connector = (TSConnector)it.next();
            // A connector with no owner is skipped rather than cast, since discard is called on
            // the owner node.
            if (connector.getOwner() != null)                    
                ((TSDNode)connector.getOwner()).discard(connector);
        }
        // Clearing keeps connectors from this read from carrying over into a later one.
        pendingConnectors.clear();
        
        //Read the hidden nodes and edges of each graph.
        String s = getString();
        // Expected form, e.g. "hiddenObjects { graph 3 { node 5 node 6 edge 9 } }": graph 3, nodes
        // 5 and 6 and edge 9 are looked up, hidden together, and the closing braces are consumed
        // as the tokens that end the inner and outer loops.
        if (s.equals("hiddenObjects")) {
            parseOpenBracket();        
            s = getString();
            while (s.equals("graph")) {      
                // The graph ID must already be in the table; the object is cast to TSDGraph
                // without a check.
                TSDGraph graph = (TSDGraph)table.get(getInt());
                List nodes = new Vector();
                List edges = new Vector();
                parseOpenBracket();   
                s = getString();
                while (s.equals("node")) {
                    // Node entries must all come before edge entries, because once an edge is read
                    // the node loop has already ended.
                    nodes.add((TSNode)table.get(getInt()));
                    s = getString();
                }   
                while (s.equals("edge")) {                    
                    edges.add((TSEdge)table.get(getInt()));
                    s = getString();
                }    
                // Hiding goes through the hiding manager of the graph's owner, so the graph's
                // owner must be a TSDGraphManager.
                TSHidingManager.getManager(((TSDGraphManager)graph.getOwner())).hide(graph, nodes, edges);                
                //done before reading next graph
                s = getString();
            }    
        }
        else
            pushBack();    
    }        

    /**
     * After the base links, reads zero or more "nest { ... }" entries, one per expanded nested
     * graph, until a token other than "nest" appears.
     */
    protected void readLinks(TSGraphObjectTable table) throws IOException {        
        super.readLinks(table);
        String s = getString();
        while (s.equals("nest")) {
            parseOpenBracket();
            readNestedGraph(table);
            parseCloseBracket();
            //read again to see if more nest links exist
            s = getString();        
        }
        //read one too many so push back
        pushBack();        
    }
    
    /**
     * Reads one nest entry in fixed order: child graph ID, pre-expand width and height, an
     * optional resizability value, then original width and height, and records them on the
     * expanded owner node.
     */
    protected void readNestedGraph(TSGraphObjectTable table) throws IOException{
        try {
            parseInputString("nestedGraph");
            long childGraphID = getInt();
            parseInputString("preExpandWidth");
            double preExpandWidth = getDouble();
            parseInputString("preExpandHeight");
            double preExpandHeight = getDouble();
            
            //An optional resizability value is read and ignored.
            if (getString().equals("preExpandResizability")) 
                getInt();
            else
                pushBack();
            
            parseInputString("preExpandOriginalWidth");
            double preExpandOriginalWidth = getDouble();
            parseInputString("preExpandOriginalHeight");
            double preExpandOriginalHeight = getDouble();
            
            // The child graph must have been read earlier so its ID resolves; a missing or
            // wrong-typed entry leads to the generic IOException below.
            TSDGraph childGraph = (TSDGraph)table.get(childGraphID);

            // The parent of the child graph is the node that owns it; it is expanded first, and
            // the sizes are then written onto the extension reached through its child-graph forest
            // edge.
            TSDNode owner = (TSDNode)childGraph.getParent();
            TSNestingManager.expand(owner);
            TSExpandedNodeExtension expansionData = owner.getChildGraphForestEdge().getExpandedNodeExtension();
            // For example preExpandWidth 80 and preExpandHeight 40 become TSSize(80, 40); the
            // original size pair is stored separately.
            expansionData.setPreExpandSize(new TSSize(preExpandWidth, preExpandHeight));
            expansionData.setPreExpandOriginalSize(new TSSize(preExpandOriginalWidth, preExpandOriginalHeight));
        }
        catch (TSLicenseRuntimeException e) {
            
        }
        catch (Exception e) {
            // Any other exception, including a failed token match, is reported as an IOException
            // without a message; TSLicenseRuntimeException alone ends the entry without one.
            throw new IOException();
        }                
    }
         
    
    protected void readLayoutSection() throws IOException{
        // The margins below are written to the tailor of the graph currently being read.
        TSDGraph graph = (TSDGraph)currentGraph;        
        // Only input that is not version 3 carries the style and respectShapes entries ahead of
        // the margins.
        if (!isVersion3()){
            parseInputString("style");
            String s;
            // The style token may be a name or a number; if it cannot be read as a string it is
            // pushed back and re-read as an integer, then turned into decimal text so both cases
            // share the parsing below.
            try {
                s = getString();    
            }
            catch (IOException e) {  
                pushBack();               
                s = String.valueOf(getInt());
            }
            
            int style;
            // Text that parses as an integer is used directly as the style code; otherwise the
            // name is mapped, e.g. "circular" gives 4 and an unknown name gives 0.
            try{
                style = Integer.parseInt(s);
            }
            catch (NumberFormatException e) {
                style = styleNameToCode(s);
            }
            // The style is stored as an Integer on the graph, and only when options are available.
            if (getOptions() != null)
                getOptions().setOption(graph, "layout:all:graph:layoutStyle", new Integer(style));
            parseInputString("respectShapes");
            // The respectShapes value is read to advance the stream and then dropped.
            getBoolean(); 
        }
        parseInputString("marginSpacing");
        // The marginSpacing block opens here and is closed by the parseCloseBracket at the end of
        // this method.
        parseOpenBracket();
        
        //No longer used
        String s = getString();
        // Four legacy spacing entries, each accepted under either of two names, are read and
        // dropped; each is tried once, so they can only be recognized in left, right, bottom, top
        // order.
        if (s.equals("magnifiedLeftSpacing") || s.equals("proportionalLeftSpacing"))
            getDouble();
        else
            pushBack();
        s = getString();
        if (s.equals("magnifiedRightSpacing") || s.equals("proportionalRightSpacing"))
            getDouble();
        else 
            pushBack();
        s = getString();
        if (s.equals("magnifiedBottomSpacing") || s.equals("proportionalBottomSpacing"))
            getDouble();
        else
            pushBack();
        s = getString();
        if (s.equals("magnifiedTopSpacing") || s.equals("proportionalTopSpacing"))
            getDouble();
        else
            pushBack();
            
        //Load modified margins.        
        parseInputString("constantLeftSpacing");
        // The four constant spacings are required and must appear in left, right, bottom, top
        // order; each becomes the matching margin on the graph's tailor.
        graph.getTailor().setLeftMargin(getDouble());
        parseInputString("constantRightSpacing");
        graph.getTailor().setRightMargin(getDouble());
        parseInputString("constantBottomSpacing");
        graph.getTailor().setBottomMargin(getDouble());
        parseInputString("constantTopSpacing");
        graph.getTailor().setTopMargin(getDouble());
        
        //Load original margins.
        s = getString();
        // The original-margin entries are optional but follow the same left, right, bottom, top
        // order; a missing one leaves that original margin untouched.
        if (s.equals("originalConstantLeftSpacing"))
            graph.getTailor().setOriginalLeftMargin(getDouble());
        else
            pushBack();
        
        s = getString();
        if (s.equals("originalConstantRightSpacing"))
            graph.getTailor().setOriginalRightMargin(getDouble());
        else
            pushBack();
        
        s = getString();
        if (s.equals("originalConstantBottomSpacing"))
            graph.getTailor().setOriginalBottomMargin(getDouble());
        else
            pushBack();
        
        s = getString();
        if (s.equals("originalConstantTopSpacing"))
            graph.getTailor().setOriginalTopMargin(getDouble());
        else
            pushBack();        
        parseCloseBracket();            
    }    
    
    protected void readShape(TSGraphObjectTable table, TSHasShape target) throws IOException {
            // A null target is rejected before any token is consumed.
            if (target == null)
                throw newIOException("Null object in parsing shapes");
     
            boolean begin = true;            
            // Expected form is "{ name <class name> <property> <value line> ... }", where each
            // property value runs to the end of its line.
            parseOpenBracket();
            parseInputString("name");
            String shapeName = getString();
            try {                
                TSAbstractShape shape;                

                // The shape is created by reflection from the class name read from the input; the
                // class needs a public no-argument constructor and must extend TSAbstractShape.
                try {
                    //Create a shape of the specified class                       
                    shape = (TSAbstractShape)(Class.forName(shapeName).newInstance());                    
                }
                catch (Exception e) {
                    throw newIOException("Expected TSShape, not " + shapeName);
                }

                // The shape is attached before its properties are read, so a failure part-way
                // leaves the target with a shape holding only the properties read so far.
                target.setShape(shape);                 

                //Add each property to the shape
                String s = getString();                
                // The closing brace is consumed by this loop as the terminating token, so no
                // parseCloseBracket follows.
                while (!s.equals("}")) {
                    // One character is skipped after the property name and getLine then takes the
                    // rest of the line as the property value.
                    parseAwayChar();
                    String value = getLine();
                    shape.setProperty(new TSProperty(s, value));
                    s = getString();                                    
                }                                                                    
                begin = false;                
            }
            catch (Exception e) {
                // Any exception inside the block is printed, and the rest of the open block is
                // skipped so reading can go on with the next entity.
                TSSystem.printException(e, 2);
                if (begin)
                    parseAwayOpenBlock();
            }        
    }
    
    /**
     * Reads a node and its optional geometry block.
     */
    protected TSNode readNodeData(TSGraphObjectTable table, int nodeID) throws IOException {       
        // The base reader creates and registers the node; the geometry block after it is optional,
        // and without it the node keeps whatever the base read gave it.
        TSDNode targetNode = (TSDNode)super.readNodeData(table, nodeID);        
        //Must process geometry                    
        if (!getString().equals("geometry")) 
            pushBack();
        else {                    
            parseOpenBracket();
            //Read geometry block.            
            parseInputString("visible");
            // Inside the geometry block the entries visible, x, y, width and height are required
            // and must appear in this order.
            targetNode.setVisible(getBoolean());
            parseInputString("x");
            double x = getDouble();
            parseInputString("y");
            double y = getDouble();
            parseInputString("width");
            double width = getDouble();
            parseInputString("height");
            double height = getDouble();
            // An optional resize value is read and dropped.
            if (getString().equals("resize"))
                getInt();
            else
                pushBack();
            // x and y are the center, so the bounds extend half the size each way: x 100, y 50,
            // width 40, height 20 give bounds from (80, 40) to (120, 60).
            targetNode.setLocalBoundsInternal(x - width/2, y - height/2, x + width/2, y +height/2);

            lastSize = new TSSize(width, height);

            // Original width and height are required and follow the size entries.
            parseInputString("originalWidth");
            targetNode.setLocalOriginalWidth(getDouble());
            parseInputString("originalHeight");
            targetNode.setLocalOriginalHeight(getDouble());
            //optional folder flag
            if (getString().equals("folder")) 
                targetNode.setFolderNode(getBoolean());
            else
                pushBack();            

            // A shape entry is optional and is read by readShape, which consumes its whole
            // bracketed block.
            if (getString().equals("shape"))
                readShape(table, targetNode);
            else
                pushBack();

            //Read each connector and store.            
            String s = getString();
            // Connectors are read before node labels, so a connector entry that follows a label is
            // not recognized here.
            while (s.equals("connector")) {
                long id = getInt();
                parseOpenBracket();
                readConnector(table, targetNode, id);
                parseCloseBracket();
                s = getString();
            }
            //Read each label and store.            
            while (s.equals("nodeLabel")) {
                // Each label's ID is registered in the table by readNodeLabel so later entries can
                // refer to it.
                long id = getInt();
                parseOpenBracket();
                readNodeLabel(table, targetNode, id);
                parseCloseBracket();
                s = getString();
            }
            //Push back final read
            pushBack();
            //Close geometry block
            parseCloseBracket();                                                
            // The node's tailor block can only follow a geometry block; a node without geometry
            // never reads options.
            if (getString().equals("tailor"))
                readOptions(targetNode, table);                    
            else
                pushBack();
        }
        // The node created by the base reader is returned whether or not a geometry block was
        // present.
        return targetNode;
    }        
    
    protected TSNodeLabel readNodeLabel(TSGraphObjectTable table, TSDNode node, long labelID) throws IOException {        
        // The label is created by the node and registered under its ID before any of its
        // attributes are read.
        TSNodeLabel nodeLabel = node.newLabel();                                                     
        //Store for later use
        table.put(labelID, nodeLabel);
        //read tag and user file
        nodeLabel.internalRead(table, this);
        // Text is optional; one character is skipped before getText reads the tag.
        if (getString().equals("text")) {
            parseAwayChar();
            nodeLabel.setTag(getText());
        }
        else
            pushBack();
        // readUrl is called for every label, with or without text.
        readUrl(nodeLabel);
        // The geometry block is required for a node label, and visible, width and height must come
        // in that order.
        parseInputString("geometry");
        parseOpenBracket();
        parseInputString("visible");
        nodeLabel.setVisible(getBoolean());
        parseInputString("width");
        double width = getDouble();
        parseInputString("height");
        double height = getDouble();        
        // An optional resize value is read and dropped.
        if (getString().equals("resize"))
            getInt();
        else
            pushBack();
        // The size is applied before the label is inserted into the node, and lastSize records the
        // same size.
        nodeLabel.setLocalSize(width, height);
        lastSize = new TSSize(width, height);
        node.insert(nodeLabel);
        // All four offsets default to 0; each is optional and accepted under either of two names.
        double fractionOffsetX = 0;
        double fractionOffsetY = 0;
        double distanceOffsetX = 0;
        double distanceOffsetY = 0;
        // Offsets are tried once each in the order fraction X, fraction Y, distance X, distance Y;
        // for example a block holding only "constantOffsetY 12" yields offsets (0, 0, 0, 12).
        String s = getString();
        if (s.equals("fractionOffsetX") || s.equals("proportionalOffsetX"))
            fractionOffsetX = getDouble();
        else
            pushBack();
        s = getString();
        if (s.equals("fractionOffsetY") || s.equals("proportionalOffsetY"))
            fractionOffsetY = getDouble();
        else 
            pushBack();
        s = getString();
        if (s.equals("distanceOffsetX") || s.equals("constantOffsetX"))
            distanceOffsetX = getDouble();
        else
            pushBack();
        s = getString();
        if (s.equals("distanceOffsetY") || s.equals("constantOffsetY"))
            distanceOffsetY = getDouble();
        else
            pushBack();
        // All four offsets are applied together after the optional entries are read.
        nodeLabel.setLocalOffset(fractionOffsetX, fractionOffsetY, distanceOffsetX, distanceOffsetY);                 
        //Close geometry block
        parseCloseBracket();                    
        
        // The label's tailor block, if any, follows its geometry block.
        if (getString().equals("tailor"))
            readOptions(nodeLabel, table);            
        else
            pushBack();            
        return nodeLabel;       
    }    
    
    /**
     * Reads an edge and its optional geometry block.
     */
    protected TSEdge readEdgeData(TSGraphObjectTable table, int edgeID) throws IOException{
        // The base reader creates and registers the edge; an optional geometry block follows with
        // visibility, meta-edge flag, connectors, clippings, bends, labels and edge references in
        // a fixed order.
        TSDEdge targetEdge = (TSDEdge)super.readEdgeData(table, edgeID);                               
        
        if (getString().equals("geometry")) {
            //Must process geometry                                                
            parseOpenBracket();
            //Read geometry block.            
            parseInputString("visible");
            // Visibility is required and comes first inside the geometry block.
            targetEdge.setVisible(getBoolean());            
            
            //The metaEdge flag is optional.
            if (getString().equals("metaEdge")) 
                targetEdge.setMetaEdge(getBoolean());                   
            else
                pushBack();           

            // Both connectors start as null and stay null when their entries are absent.
            TSConnector source = null;
            TSConnector target = null;
            if (getString().equals("sourceConnector")) {
                // The source connector ID must refer to a connector read earlier with its node,
                // since the table entry is cast to TSConnector.
                source = (TSConnector)table.get(getInt());                    
            }
            else
                pushBack();        
            
            //Pending connectors are discarded and replaced by a clipping
            //offset on the edge.
            if (source != null) {
                // A connector that was specified in the input is attached to the edge as is.
                if (!pendingConnectors.contains(source))
                    //Associate source connector and edge
                    targetEdge.setSourceConnector(source);
                else {                                                            
                    // A pending connector is removed from the list and the table, so
                    // readGraphManagerTopology does not discard it a second time and its ID no
                    // longer resolves.
                    pendingConnectors.remove(source);
                    table.remove(source);
                    // Connector position and node bounds are captured before the connector is
                    // discarded from its node.
                    TSConstPoint connectorPosition = source.getLocalCenter();                            
                    TSDNode sourceOwner = (TSDNode)source.getOwner();
                    TSConstRect nodeBounds = sourceOwner.getLocalBounds();                                                            
                    TSConstPoint nodeCenter = nodeBounds.getCenter();
                    //Discard old connector
                    sourceOwner.discard(source);
                    //If the connector is not on the center of the node then add percentage
                    //offsets to the edge.
                    if (!nodeCenter.equals(connectorPosition)) {
                        // The offset is the distance from the node center as a fraction of the
                        // node size: with a 100 x 50 node centered at (0, 0) and a connector at
                        // (25, -10), the result is (0.25, -0.2).
                        double percentageX = ((connectorPosition.getX() - nodeCenter.getX()) / nodeBounds.getWidth());
                        double percentageY = ((connectorPosition.getY() - nodeCenter.getY()) / nodeBounds.getHeight());
                        targetEdge.setSourceClipping(percentageX, percentageY, true);                        
                    }
                }                                      
            } 
            
            // The target connector entry is optional and follows the source entry.
            if (getString().equals("targetConnector")) 
                target = (TSConnector)table.get(getInt());                
            else
                pushBack();           
                
            //Pending connectors are discarded and replaced by a clipping
            //offset on the edge.
            targetEdge.setTargetConnector(target);                                
            if (target != null) {
                
                if (!pendingConnectors.contains(target)) 
                    targetEdge.setTargetConnector(target);
                
                else {
                    // Same conversion as for the source end: the pending connector is taken out of
                    // the list and table, discarded, and its fractional position becomes the
                    // target clipping.
                    pendingConnectors.remove(target);
                    table.remove(target);
                    TSConstPoint connectorPosition = target.getLocalCenter();                            
                    TSDNode targetOwner = (TSDNode)target.getOwner();
                    TSConstRect nodeBounds = targetOwner.getLocalBounds();                                                            
                    TSConstPoint nodeCenter = nodeBounds.getCenter();
                    //Discard old connector
                    targetOwner.discard(target);
                    //If the connector is not on the center of the node then add percentage
                    //offsets to the edge.
                    if (!nodeCenter.equals(connectorPosition)) {
                        // Fractions use the owner node's bounds width and height, as on the source
                        // side.
                        double percentageX = ((connectorPosition.getX() - nodeCenter.getX()) / nodeBounds.getWidth());
                        double percentageY = ((connectorPosition.getY() - nodeCenter.getY()) / nodeBounds.getHeight());
                        targetEdge.setTargetClipping(percentageX, percentageY, true);                        
                    }
                }                
            }                       
            //Read optional clipping blocks.              
            if (getString().equals("sourceClipping")) {
                parseOpenBracket();
                readClipping(table, targetEdge, true);
                parseCloseBracket();
            }
            else 
                pushBack();                
            
            // The target clipping block is optional and must follow the source clipping block.
            if (getString().equals("targetClipping")) {
                parseOpenBracket();
                readClipping(table, targetEdge, false);
                parseCloseBracket();
            }
            else
                pushBack();            
                        
            //Read each bend and add to path.            
            String s = getString();            
            // Bends are appended in the order they appear; each block is read by readBend.
            while (s.equals("bend")) {                
                parseOpenBracket();
                readBend(table, targetEdge);
                parseCloseBracket();
                s = getString();
            }
            //Read each edge label and store. The label may be marked
            //as "edgeLabel" or "label".
            while (s.equals("edgeLabel") || s.equals("label")) {
                // Labels follow the bends, and their IDs are registered by readEdgeLabel.
                long id = getInt();
                parseOpenBracket();
                readEdgeLabel(table, targetEdge, id);
                parseCloseBracket();
                s = getString();
            }
           
            
            //An edge that references existing edges is marked as a meta edge.
            while (s.equals("edgeref")) {            
                // Each reference is resolved as an edge in the table; when it resolves, this edge
                // becomes a meta edge and the referenced edge itself is left unchanged.
                TSDEdge subgraphEdge = (TSDEdge)table.getEdge(getInt());               
                if (subgraphEdge != null) {

                    // The meta-edge flag is only set once, however many references resolve.
                    if(!targetEdge.isMetaEdge()){
                        targetEdge.setMetaEdge(true);
                    }
                       

                }
                s = getString();
            }
           //Push back final string in queue.         
            pushBack();                                     
            // The last token read is pushed back before this call so the block's closing bracket
            // can be parsed.
            parseCloseBracket();                                    
            // The edge's tailor block, if any, follows its geometry block.
            if (getString().equals("tailor"))
                readOptions(targetEdge, table);                                    
            else
                pushBack();                
        }
        else
        	pushBack();
        return targetEdge;
    }        
    
   
    protected TSEdgeLabel readEdgeLabel(TSGraphObjectTable table, TSDEdge edge, long labelID) throws IOException {        
        // The label is created by the edge and registered under its ID before any of its
        // attributes are read.
        TSEdgeLabel edgeLabel = edge.newLabel();                                                     
        //Store for later use
        table.put(labelID, edgeLabel);
        //read tag and user file
        edgeLabel.internalRead(table, this);
        // Text is optional; one character is skipped before getText reads the tag.
        if (getString().equals("text")) {
            parseAwayChar();
            edgeLabel.setTag(getText());
        }
        else
            pushBack();
        // readUrl is called for every label, with or without text.
        readUrl(edgeLabel);
        // The geometry block is required; visible, width and height come first in that order.
        parseInputString("geometry");
        parseOpenBracket();
        parseInputString("visible");
        edgeLabel.setVisible(getBoolean());
        parseInputString("width");
        double width = getDouble();
        parseInputString("height");
        double height = getDouble();        
        
        // An optional resize value is read and dropped.
        if (getString().equals("resize")) 
            getInt();
        else            
            pushBack();        
        
        // The size is applied before the label is inserted into the edge, and lastSize records the
        // same size.
        edgeLabel.setLocalSize(width, height);
        lastSize = new TSSize(width, height);
        edge.insert(edgeLabel);
        // Unlike node labels, an edge label has exactly two offsets and both are required.
        parseInputString("offsetX");
        double offsetX = getDouble();
        parseInputString("offsetY");
        // The Y offset is read as the second argument after its keyword is matched, so offsetX is
        // still read before offsetY.
        edgeLabel.setLocalOffset(offsetX, getDouble());
        parseInputString("distanceFromSource");
        // The distance from the source end is required and is the last entry in the geometry
        // block.
        edgeLabel.setDistanceFromSource(getDouble());

        //Close geometry block
        parseCloseBracket();                    
        
        // The label's tailor block, if any, follows its geometry block.
        if (getString().equals("tailor"))
            readOptions(edgeLabel, table);            
        else
            pushBack();            
        return edgeLabel;       
    }        
    
    
    protected TSPNode readBend(TSGraphObjectTable table, TSDEdge targetEdge) throws IOException {
        // The bend starts at (0, 0), so a missing coordinate keeps 0; a bend with only "y 30" ends
        // up centered at (0, 30).
        TSPoint point = new TSPoint(0, 0);
        // The path node is added to the edge before its coordinates are read; the point is filled
        // in afterwards and applied by setLocalCenter.
        TSPNode path = targetEdge.addPathNode(targetEdge.getTargetEdge(), point);        
        //Path nodes are not stored in the table. 
        path.internalRead(table, this);           
        // Each coordinate is optional and has one character skipped between keyword and value.
        if (getString().equals("x")) {
            parseAwayChar();
            point.setX(getDouble());
        }
        else
            pushBack();

        if (getString().equals("y")) {
            parseAwayChar();
            point.setY(getDouble());
        }
        else
            pushBack();
        // The values read into point become the center of the path node here.
        path.setLocalCenter(point);
        return path;
    } 
    
    protected void readClipping(TSGraphObjectTable table, TSDEdge targetEdge, boolean isSource) throws IOException {                                
        // Without entries the clipping is offset (0, 0), computed true and up to date false.
        double x = 0;
        double y = 0;
        boolean computed = true;
        boolean upToDate = false;
        
        // Entries are optional but are tried once each in the order xOffset, yOffset, calculated,
        // upToDate; for example "xOffset 0.5 upToDate true" yields EdgeClipping(0.5, 0, true,
        // true).
        if (getString().equals("xOffset")) {
            x = getDouble();
        }
        else
            pushBack();
        
        if (getString().equals("yOffset")) {
            y = getDouble();
        }
        else
            pushBack();                        
        
        if (getString().equals("calculated")) {
            computed = getBoolean();
        }
        else
            pushBack();
        
        if (getString().equals("upToDate")) {
            upToDate = getBoolean();
        }
        else
            pushBack();
        
        // A new EdgeClipping replaces the clipping of the end chosen by isSource.
        EdgeClipping clipping = new EdgeClipping(x, y, computed, upToDate);
        if (isSource) 
            targetEdge.setSourceClipping(clipping);
        else 
            targetEdge.setTargetClipping(clipping);                    
    }
    
    protected TSConnector readConnector(TSGraphObjectTable table, TSDNode node, long connectorID) throws IOException {        
        // The connector is created, registered under its ID and inserted into the node before its
        // attributes are read, so it has an owner even if it later becomes pending.
        TSConnector connector = node.newConnector();                                                     
        //Store for later use
        table.put(connectorID, connector);
        //add to node 
        node.insert(connector);
        //read tag and user file
        connector.internalRead(table, this);
        // Text is optional; one character is skipped before getText reads the tag.
        if (getString().equals("text")) {
            parseAwayChar();
            connector.setTag(getText());
        }
        else
            pushBack();
        // readUrl is called for every connector, with or without text.
        readUrl(connector);
        // The geometry block is required; visible and movable must appear first in that order.
        parseInputString("geometry");
        parseOpenBracket();
        //Read connector block.            
        parseInputString("visible");
        connector.setVisible(getBoolean());
        parseInputString("movable");
        // The movable value is only stored when the specified flag is present and true.
        boolean movable = getBoolean();
        //Optional specified flag.
        if (getString().equals("specified")) {
            // "specified false" makes the connector pending; "specified true" stores movable as an
            // option on it, provided options are available.
            if (!getBoolean())
                pendingConnectors.add(connector);
            else
                if (getOptions() != null)
                    getOptions().setOption(connector, "all:all:connector:movable", new Boolean(movable));
        }
        else {
            // Without the flag, version-5 input treats the connector as pending, while other
            // versions leave it attached and store no movable option.
            if (isVersion5())
                pendingConnectors.add(connector);
            pushBack();
        }
        //Optional width and height; a missing value keeps the current one.
        if (getString().equals("width")) 
            connector.setLocalSize(getDouble(), connector.getLocalHeight());
        else
            pushBack();
        // Width and height are each optional; a missing one keeps the connector's current value
        // for that dimension.
        if (getString().equals("height")) {
            double h = getDouble();                
            connector.setLocalSize(connector.getLocalWidth(), h);
        }
        else
            pushBack();         
        // The constant X and Y offsets are required and come after the size entries.
        parseInputString("offsetX");
        connector.setLocalConstantXOffset(getDouble());
        parseInputString("offsetY");
        connector.setLocalConstantYOffset(getDouble());
        //Optional proportional offsets.
        String s = getString();
        // Proportional X and Y offsets are optional, accepted under either of two names, and must
        // appear in X, Y order.
        if (s.equals("magnifiedX") || s.equals("proportionalX"))
            connector.setProportionalXOffset(getDouble());
        else
            pushBack();
        s = getString();
        if (s.equals("magnifiedY") || s.equals("proportionalY"))
            connector.setProportionalYOffset(getDouble());
        else
            pushBack();        
        
        // A shape entry is optional and is read by readShape.
        if (getString().equals("shape"))
            readShape(table, connector);
        else
            pushBack();
        
        //Read each connector label and store.            
        s = getString();
        // Connector labels are read until a different token appears, which is then pushed back
        // before the block closes.
        while (s.equals("connectorLabel")) {
            long labelID = getInt();
            parseOpenBracket();
            readConnectorLabel(table, connector, labelID);
            parseCloseBracket();
            s = getString();
        }

        //Push back final read
        pushBack();
        
        //Close geometry block
        parseCloseBracket();                        
        
        // The connector's tailor block, if any, follows its geometry block.
        if (getString().equals("tailor"))
            readOptions(connector, table);                
        else
            pushBack();            
        
        return connector;       
    }    
    
    protected TSConnectorLabel readConnectorLabel(TSGraphObjectTable table, TSConnector connector, long labelID) throws IOException {        
        // The label is created by the connector and registered under its ID before any of its
        // attributes are read.
        TSConnectorLabel connectorLabel = connector.newLabel();                                                     
        //Store for later use
        table.put(labelID, connectorLabel);
        //read tag and user file
        connectorLabel.internalRead(table, this);
        // Text is optional; one character is skipped before getText reads the tag.
        if (getString().equals("text")) {
            parseAwayChar();
            connectorLabel.setTag(getText());
        }
        else
            pushBack();
        // readUrl is called for every label, with or without text.
        readUrl(connectorLabel);
        parseInputString("geometry");
        parseOpenBracket();
        parseInputString("visible");
        connectorLabel.setVisible(getBoolean());
        parseInputString("width");
        double width = getDouble();
        parseInputString("height");
        double height = getDouble();        
        
        if (getString().equals("resize")) 
            getInt();
        else            
            pushBack();
        
        // The size is applied before the label is inserted into the connector; unlike node and
        // edge labels, lastSize is not updated.
        connectorLabel.setLocalSize(width, height);        
        connector.insert(connectorLabel);
        double fractionOffsetX = 0;
        double fractionOffsetY = 0;
        double distanceOffsetX = 0;
        double distanceOffsetY = 0;
        // Offsets default to 0 and follow the same optional order as node-label offsets: fraction
        // X, fraction Y, distance X, distance Y, each under either of two names.
        String s = getString();
        if (s.equals("fractionOffsetX") || s.equals("proportionalOffsetX"))
            fractionOffsetX = getDouble();
        else
            pushBack();
        s = getString();
        if (s.equals("fractionOffsetY") || s.equals("proportionalOffsetY"))
            fractionOffsetY = getDouble();
        else 
            pushBack();
        s = getString();
        if (s.equals("distanceOffsetX") || s.equals("constantOffsetX"))
            distanceOffsetX = getDouble();
        else
            pushBack();
        s = getString();
        if (s.equals("distanceOffsetY") || s.equals("constantOffsetY"))
            distanceOffsetY = getDouble();
        else
            pushBack();
        // All four offsets are applied together after the optional entries are read.
        connectorLabel.setLocalOffset(fractionOffsetX, fractionOffsetY, distanceOffsetX, distanceOffsetY);                        
        //Close geometry block
        parseCloseBracket();                    
        
        // The label's tailor block, if any, follows its geometry block.
        if (getString().equals("tailor"))
            readOptions(connectorLabel, table);                
        else
            pushBack();            
        return connectorLabel;       
    } 
    
    protected void readOptions(TSGraphObject current, TSGraphObjectTable table) throws IOException{
        
        // A null target is rejected before the block is opened, leaving the stream at the opening
        // bracket.
        if (current == null)
            throw newIOException("Null Graph Object");                        
        // The block holds repeated "key <token> { <entry> { nameKey <name> value <line> } ... }"
        // groups and ends at the closing bracket after the last group.
        parseOpenBracket();
        String s = getString();
        while (s.equals("key")) {                                                        
            String key = getString();                       
            parseOpenBracket();            
            s = getString();
            while (!s.equals("}")) {
                // Each entry token becomes the key, with "jni" replaced by "glt"; applyOption
                // checks this key for the type markers and for "glt", which selects the
                // non-version-5 translation table.
                key = TSSystem.replace(s, "jni", "glt");
                //Constraints are skipped
                if (!key.endsWith("Constraint")) {
                    // Entries whose key ends with "Constraint" are skipped as a whole block; all
                    // others are parsed as one name and value.
                    try {
                        parseOpenBracket();        
                        parseInputString("nameKey");                        
                        String name = getString();                        
                        parseInputString("value");
                        parseAwayChar();
                        // The value is the rest of the line after one skipped character, passed to
                        // applyOption as text.
                        String value = getLine();                        
                        // The entry is parsed even when there are no options, so the stream stays
                        // aligned; only applying it is skipped.
                        if (getOptions() != null)
                            applyOption(current, name, value, key);
                        parseCloseBracket();
                    }
                    catch (Exception e) {
                        // A failing entry is printed and the rest of its open block skipped, so
                        // the following entries are still read.
                        TSSystem.printException(e, 2);
                        parseAwayOpenBlock();
                    }
                }                
                else
                    parseAwayBlock();
                
                s = getString();
            }                        
            // The closing brace that ended the entry loop is pushed back and then parsed as the
            // group's closing bracket.
            pushBack();
            parseCloseBracket();
            s = getString();
        }                
        // The token that ended the group loop is pushed back and must be the closing bracket of
        // the whole tailor block.
        pushBack();
        parseCloseBracket();    
    }
    
    private void applyOption(TSGraphObject current, String name, String value, String key){
        // The name is translated with the version-5 table when the key contains no "glt", and with
        // the other table when it does; a null result means the option is ignored.
        String optionKey = translateOptionKey(name, key.indexOf("glt") == -1);                                
                                
        if (optionKey != null) {                    
            // The value type comes from a marker in the key: TSBoolean, TSInt, TSDouble or
            // TSString; a key with none of these is ignored.
            if (key.indexOf("TSBoolean") != -1){
                boolean bool = true;
                // Only the exact text "false" gives false; any other value, including "False" or
                // an empty line, counts as true.
                if (value.equals("false"))
                    bool = false;                        
                // Some translated keys are handed to the layout service and return without being
                // stored in the options.
                if (optionKey.equals("clusterByGroupID")) {                                    
                    if (getLayoutService() != null)
                        getLayoutService().setClusterByGroupID(bool);                                                    
                    return;
                } 
                else if (optionKey.equals("dgraph.undirected")) {                                    
                    if (getLayoutService() != null)
                        getLayoutService().setUndirected(bool);                                                    
                    return;
		}
		else if (optionKey.equals("layout:hierarchical:graph:keepNodeSizes") && name.endsWith(".calculatedSizes"))
                    bool = !bool;
                // A name ending in ".calculatedSizes" is mapped to keepNodeSizes with its value
                // inverted, so calculatedSizes true is stored as keepNodeSizes false.
                getOptions().setOption(current, optionKey, new Boolean(bool));
            }
            else if (key.indexOf("TSInt") != -1) {                                    
                int intValue = 0;                                    
                try {  
                    // If the value does not parse, the routing below is skipped and 0 is stored
                    // under the translated key.
                    intValue = Integer.parseInt(value);                                        
                    // Translated keys that were passed through unchanged by translateOptionKey are
                    // routed here to the matching layout-service setter.
                    if (optionKey.equals("labelSelection"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setLabelSelection(intValue);
                        return;
                    }
                    else if (optionKey.equals("disconnectedNodesConstantRowSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setDisconnectedNodesConstantRowSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("disconnectedNodesConstantColumnSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setDisconnectedNodesConstantColumnSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("componentsConstantRowSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setComponentsConstantRowSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("componentsConstantColumnSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setComponentsConstantColumnSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("disconnectedNodesProportionalRowSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setDisconnectedNodesProportionalRowSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("disconnectedNodesProportionalColumnSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setDisconnectedNodesProportionalColumnSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("componentsProportionalRowSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setComponentsProportionalRowSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("componentsProportionalColumnSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setComponentsProportionalColumnSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("constantNodeSpacing") && name.startsWith(CIRCULAR_STYLE))
                    {
                        // constantNodeSpacing is ambiguous, so the option name's prefix decides: a
                        // circular name goes to the circular setter, a hierarchical name further
                        // down to the hierarchical one.
                        if (getLayoutService() != null)
                            getLayoutService().setCircularConstantNodeSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("proportionalNodeSpacing") && name.startsWith(CIRCULAR_STYLE))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setCircularProportionalNodeSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("constantSubsiteClusterRadialSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setConstantSubsiteClusterRadialSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("proportionalSubsiteClusterRadialSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setProportionalSubsiteClusterRadialSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("constantSubsiteClusterTangentialSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setConstantSubsiteClusterTangentialSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("proportionalSubsiteClusterTangentialSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setProportionalSubsiteClusterTangentialSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("node.groupID"))
                    {
                        // The group ID is set for the object that owns the tailor block, not for
                        // the graph.
                        if (getLayoutService() != null)
                            getLayoutService().setNodeGroupID(current, intValue);
                        return;
                    }
                    else if (optionKey.equals("levelOrientation") || optionKey.equals("layout:hierarchical:graph:levelDirection")) {
                        if (getLayoutService() != null)
                            getLayoutService().setLevelOrientation(intValue);
                        return;
                    }
                    else if (optionKey.equals("constantLevelSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setConstantLevelSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("constantNodeSpacing") && name.startsWith(HIERARCHICAL_STYLE))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setHierarchicalConstantNodeSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("proportionalLevelSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setProportionalLevelSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("proportionalNodeSpacing"))
                    {
                        // A proportionalNodeSpacing that does not start with the circular prefix
                        // reaches this general setter whatever its prefix.
                        if (getLayoutService() != null)
                            getLayoutService().setProportionalNodeSpacing(intValue);
                        return;
                    }
                    else if (optionKey.equals("numberOfCompactions"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setNumberOfCompactions(intValue);
                        return;
                    }
                    else if (optionKey.equals("nodeSpacing"))
                    {
                        if (getLayoutService() != null)
                            getLayoutService().setNodeSpacing(intValue);
                        return;
                    }
		    else if (optionKey.equals("layout:symmetric:edge:desiredLengthMultiplier"))
                    {
                        // The symmetric desired length multiplier is stored as the reciprocal of
                        // the integer read, e.g. 4 becomes 0.25.
                        getOptions().setOption(current, optionKey, new Double(1.0/intValue));
                        return;
                    }
                }
                catch (NumberFormatException e) 
                {
                    TSSystem.printException(e, 2);                                                                                    
                }
                // Integer keys with no special routing, and any key whose value failed to parse,
                // are stored as an Integer.
                getOptions().setOption(current, optionKey, new Integer(intValue));
            }
            else if (key.indexOf("TSDouble")!= -1) {                                    
                double doubleValue = 0;
                try {                                        
                    // A value that fails to parse is printed and stored as 0.0.
                    doubleValue = Double.parseDouble(value);                                        
                }
                catch (NumberFormatException e) {                                        
                    TSSystem.printException(e, 2);
                }
                // Double options are always stored, with 0.0 standing in for unparsable text.
                getOptions().setOption(current, optionKey, new Double(doubleValue));
            }
            else if (key.indexOf("TSString")!= -1) 
                getOptions().setOption(current, optionKey, value);            
        }                
    }    
    
    /**
     * Maps an option name to a translated key by its prefix (global or a style name) and the part
     * after its first dot; unknown names give null, and many non-version-5 names are returned as
     * that part unchanged so applyOption can route them.
     */
    private String translateOptionKey(String key, boolean V5){                
        String optionKey = null;
        // The version-5 table covers global, hierarchical, symmetric and orthogonal prefixes only,
        // so circular and tree names give null here.
        if (V5){            
            if (key.startsWith("global")) {
                // The suffix starts after the first dot, so "global.nodelabel.location" gives
                // "nodelabel.location"; a name without a dot yields itself, since indexOf returns
                // -1.
                String value = key.substring(key.indexOf('.')+1);
                if (value.equals("componentsConstantSpacing"))
                    optionKey = "layout:all:graph:componentConstantSpacing";                
                else if (value.equals("componentsProportionalSpacing"))
                    optionKey = "layout:all:graph:componentProportionalSpacing";                
                else if (value.equals("detectDisconnectedComponents"))
                    optionKey = "layout:all:graph:detectComponents";                
                else if (value.equals("detectDisconnectedNodes"))
                    optionKey = "layout:all:graph:detectDisconnectedNodes";                
                else if (value.equals("disconnectedNodesConstantSpacing"))
                    optionKey = "layout:all:graph:disconnectedNodesConstantSpacing";                
                else if (value.equals("disconnectedNodesProportionalSpacing"))
                    optionKey = "layout:all:graph:disconnectedNodesProportionalSpacing";                
                else if (value.equals("specifiedAspectRatio"))
                    optionKey = "layout:all:graph:componentAspectRatio";                
                else if (value.equals("nodelabel.location"))
                    optionKey = "labeling:all:nodeLabel:location";                
                else if (value.equals("nodelabel.orientation"))
                    optionKey = "labeling:all:nodeLabel:orientation";                
                else if (value.equals("nodelabel.region"))
                    optionKey = "labeling:all:nodeLabel:region";                
                else if (value.equals("edgelabel.location"))
                    optionKey = "labeling:all:edgeLabel:location";                
                else if (value.equals("edgelabel.orientation"))
                    optionKey = "labeling:all:edgeLabel:orientation";                
                else if (value.equals("edgelabel.region"))
                    optionKey = "labeling:all:edgeLabel:region";  
                else if (value.equals("node.attachmentSide"))
                    optionKey =  "all:all:node:attachmentSide";                                
                else if (value.equals("edge.sourceAttachmentSide"))
                    optionKey = "all:all:edge:sourceAttachmentSide";                
                else if (value.equals("edge.targetAttachmentSide"))
                    optionKey = "all:all:edge:targetAttachmentSide";                
            }
            else if (key.startsWith(HIERARCHICAL_STYLE)) {
                // For example "hierarchical.constantLevelSpacing" becomes the constant vertical
                // spacing key here, while the non-version-5 table returns "constantLevelSpacing"
                // for the layout service.
                String value = key.substring(key.indexOf('.')+1);                                                
                if (value.equals("constantLevelSpacing"))
                    optionKey = "layout:hierarchical:graph:constantVerticalSpacingBetweenNodes";
                else if (value.equals("constantNodeSpacing"))
                    optionKey = "layout:hierarchical:graph:constantHorizontalSpacingBetweenNodes";
                else if (value.equals("proportionalLevelSpacing"))
                    optionKey = "layout:hierarchical:graph:proportionalVerticalSpacingBetweenNodes";
                else if (value.equals("proportionalNodeSpacing"))
                    optionKey = "layout:hierarchical:graph:proportionalHorizontalSpacingBetweenNodes";                    
                else if (value.equals("edgeSpacing"))
                    optionKey = "layout:hierarchical:graph:horizontalSpacingBetweenEdges";                
                else if (value.equals("levelAlignment"))
                    optionKey = "layout:hierarchical:graph:levelAlignment";            
                else if (value.equals("levelOrientation"))
                    optionKey = "layout:hierarchical:graph:levelDirection";   
                else if (value.equals("orthogonalRouting"))
                    optionKey = "layout:hierarchical:graph:orthogonalRouting";           
                else if (value.equals("variableLevelSpacing"))
                    optionKey = "layout:hierarchical:graph:variableLevelSpacing";                                  
		else if (value.equals("keepNodeSizes"))
		    optionKey = "layout:hierarchical:graph:keepNodeSizes";                
            } 
            else if (key.startsWith(SYMMETRIC_STYLE)) {
                // edge.edgeStrength maps to the desired length multiplier key, which applyOption
                // stores as a reciprocal when the value is an integer.
                String value = key.substring(key.indexOf('.')+1);                         
                if (value.equals("nodeSpacing"))
                    optionKey = "layout:symmetric:graph:nodeSpacing";                
                else if (value.equals("randomSeed"))
                    optionKey = "layout:symmetric:graph:randomSeed";                                
                else if (value.equals("springConstant"))
                    optionKey = "layout:symmetric:graph:springConstant";                
                else if (value.equals("node.constrained"))
                    optionKey = "layout:symmetric:node:constrained";                
                else if (value.equals("edge.edgeStrength"))
                    optionKey = "layout:symmetric:edge:desiredLengthMultiplier";                
            } 
            else if (key.startsWith(ORTHOGONAL_STYLE)) {
                // Orthogonal names map one to one onto full orthogonal layout keys.
                String value = key.substring(key.indexOf('.')+1);       
                if (value.equals("verticalEdgeSpacing"))
                    optionKey = "layout:orthogonal:graph:verticalSpacingBetweenEdges";                
                else if (value.equals("horizontalEdgeSpacing"))
                    optionKey = "layout:orthogonal:graph:horizontalSpacingBetweenEdges";                
                else if (value.equals("verticalNodeSpacing"))
                    optionKey = "layout:orthogonal:graph:verticalSpacingBetweenNodes";                
                else if (value.equals("horizontalNodeSpacing"))
                    optionKey = "layout:orthogonal:graph:horizontalSpacingBetweenNodes";                
                else if (value.equals("useCombLabeling"))
                    optionKey = "layout:orthogonal:graph:useCombLabeling";  
                else if (value.equals("aspectRatio"))
                    optionKey = "layout:orthogonal:graph:aspectRatio";
                else if (value.equals("keepNodeSizes"))
                    optionKey = "layout:orthogonal:graph:keepNodeSizes";
                else if (value.equals("strictIncremental"))
                    optionKey = "layout:orthogonal:graph:strictIncremental";
            }
        }
        else
        {
            // In the non-version-5 table many global names are returned as their suffix, to be
            // handled by the layout-service routing in applyOption.
            if (key.startsWith("global")) {
                String value = key.substring(key.indexOf('.')+1);
                if (value.equals("detectDisconnectedNodes"))
                    optionKey = "layout:all:graph:detectDisconnectedNodes";
                else if (value.equals("detectComponents"))
                    optionKey = "layout:all:graph:detectComponents";
                else if (value.equals("disconnectedNodesProportionalRowSpacing"))
                    optionKey = value;
                else if (value.equals("disconnectedNodesProportionalColumnSpacing"))
                    optionKey = value;
                else if (value.equals("disconnectedNodesConstantRowSpacing"))
                    optionKey = value;
                else if (value.equals("disconnectedNodesConstantColumnSpacing"))
                    optionKey = value;
                else if (value.equals("componentsProportionalRowSpacing"))
                    optionKey = value;
                else if (value.equals("componentsProportionalColumnSpacing"))
                    optionKey = value;
                else if (value.equals("componentsConstantRowSpacing"))
                    optionKey = value;
                else if (value.equals("componentsConstantColumnSpacing"))
                    optionKey = value;
                else if (value.equals("labelSelection"))                
                    optionKey = value;
                else if (value.equals("edgelabel.association"))                
                    optionKey = "labeling:all:edgeLabel:association";                
                else if (value.equals("nodelabel.orientation"))                
                    optionKey = "labeling:all:nodeLabel:orientation";                
                else if (value.equals("nodelabel.region"))                
                    optionKey = "labeling:all:nodeLabel:region";
                else if (value.equals("edgelabel.region"))                
                    optionKey = "labeling:all:edgeLabel:region";                                
                else if (value.equals("dgraph.undirected"))                
                    optionKey = value;
            }
            else if (key.startsWith(CIRCULAR_STYLE)) {
                String value = key.substring(key.indexOf('.')+1);                                
                // Every recognized circular name is returned unchanged, so each goes to the layout
                // service or, for names without routing, into the options as is.
                if (value.equals("clusterByGroupID")||
                    value.equals("constantNodeSpacing")||
                    value.equals("proportionalNodeSpacing")||
                    value.equals("constantSubsiteClusterRadialSpacing")||
                    value.equals("proportionalSubsiteClusterRadialSpacing")||
                    value.equals("constantSubsiteClusterTangentialSpacing")||
                    value.equals("proportionalSubsiteClusterTangentialSpacing") ||
                    value.equals("node.groupID")) 
                    optionKey = value;
            }
            else if (key.startsWith(HIERARCHICAL_STYLE)) {
                String value = key.substring(key.indexOf('.')+1);                                
                // calculatedSizes maps to keepNodeSizes here, which is why applyOption inverts its
                // value.
                if (value.equals("quality"))
                    optionKey = "layout:hierarchical:graph:quality";                                
                else if (value.equals("levelOrientation"))
                    optionKey = value;
                else if (value.equals("levelAlignment"))
                    optionKey = "layout:hierarchical:graph:levelAlignment";                
                else if (value.equals("constantLevelSpacing"))
                    optionKey = value;
                else if (value.equals("proportionalLevelSpacing"))     
                    optionKey = value;   
                else if (value.equals("variableLevelSpacing"))  
                    optionKey = "layout:hierarchical:graph:variableLevelSpacing";
                else if (value.equals("calculatedSizes"))
                    optionKey = "layout:hierarchical:graph:keepNodeSizes";
                else if (value.equals("horizontalEdgeSpacing"))  
                    optionKey = "layout:hierarchical:graph:horizontalSpacingBetweenEdges";                
                else if (value.equals("verticalEdgeSpacing"))  
                    optionKey = "layout:hierarchical:graph:verticalSpacingBetweenEdges";                
                else if (value.equals("edgeSpacing"))
                    optionKey = "layout:hierarchical:graph:edgeSpacing";                
                else if (value.equals("orthogonalRouting"))
                    optionKey = "layout:hierarchical:graph:orthogonalRouting";                
                else if (value.equals("constantNodeSpacing"))
                    optionKey = value;                                                                    
                else if (value.equals("proportionalNodeSpacing")) 
                    optionKey = value;                                                    
            }
            else if (key.startsWith(ORTHOGONAL_STYLE)) {
                // Only numberOfCompactions is passed through unchanged; the other orthogonal names
                // map to full layout keys.
                String value = key.substring(key.indexOf('.')+1);                                
                if (value.equals("horizontalNodeSpacing"))     
                    optionKey = "layout:orthogonal:graph:horizontalSpacingBetweenNodes";                
                else if (value.equals("verticalNodeSpacing")) 
                    optionKey = "layout:orthogonal:graph:verticalSpacingBetweenNodes";                
                else if (value.equals("horizontalEdgeSpacing"))   
                    optionKey = "layout:orthogonal:graph:horizontalSpacingBetweenEdges";                
                else if (value.equals("verticalEdgeSpacing"))    
                    optionKey = "layout:orthogonal:graph:verticalSpacingBetweenEdges";
                else if (value.equals("keepNodeSizes"))    
                    optionKey = "layout:orthogonal:graph:keepNodeSizes";
                else if (value.equals("numberOfCompactions"))    
                    optionKey = value;
            }
            else if (key.startsWith(SYMMETRIC_STYLE)) {
                // desiredEdgeLength maps to the same multiplier key as the version-5 edgeStrength
                // name.
                String value = key.substring(key.indexOf('.')+1);                                
                if (value.equals("quality"))
                    optionKey = "layout:symmetric:graph:quality";                 
                else if (value.equals("nodeSpacing"))
                    optionKey = value;                
                else if (value.equals("node.constrained"))  
                    optionKey = "layout:symmetric:node:constrained";                
                else if (value.equals("edge.desiredEdgeLength"))  
                    optionKey = "layout:symmetric:edge:desiredLengthMultiplier";                                                
            }
            else if (key.startsWith(TREE_STYLE)) {
                //Tree options are not translated.
                optionKey = null;
            }
        }
        // Returns null for any prefix or suffix not listed, which makes applyOption drop the
        // entry.
        return optionKey;
    }
    
    /**
     * Returns the option data set by setOptions, or null if none was set.
     */
    public TSOptionData getOptions() {
        return options;
    }
    
    /**
     * Must be set before reading for options to be stored and for the layout service to be applied
     * to each graph; null makes option entries parse without effect.
     */
    public void setOptions(TSOptionData optionData) {
        options = optionData;
    }
    
    /**
     * Maps a style name by exact, case-sensitive match: hierarchical and tree give 1, orthogonal
     * 2, symmetric 3, circular 4 and grid 6; any other name, including null, gives 0.
     */
    static int styleNameToCode(String name) {
        int style = 0;
        if (HIERARCHICAL_STYLE.equals(name))
            style = 1;
        else if (CIRCULAR_STYLE.equals(name))
            style = 4;
        else if (ORTHOGONAL_STYLE.equals(name))
            style = 2;
        else if (TREE_STYLE.equals(name))
            style = 1;
        else if (SYMMETRIC_STYLE.equals(name))
            style = 3;
        else if (GRID_STYLE.equals(name))
            style = 6;
        return style;
    }

    /**
     * Returns the loaded or injected layout service, or null when none is available.
     */
    public LayoutService getLayoutService() {
        return layoutService;
    }

    /**
     * Replaces the service loaded in the constructor; passing null turns off every layout-service
     * call in this reader.
     */
    public void setLayoutService(LayoutService layoutService) {
        this.layoutService = layoutService;
    }    
}
