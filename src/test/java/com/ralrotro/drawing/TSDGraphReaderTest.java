/*
 * Reads example/drawing.gmf, or a copy changed by one regular expression, into a TSDGraphManager
 * and checks what the reader builds. The checks cover nodes, shapes, connectors, labels, edges
 * with their clippings and bends, the layout section, tailor options, nested and hidden graphs,
 * and the refusal of a bad file. Each test gets a fresh manager and option data from the field
 * initializers. read() keeps the reader so that a test can ask it for its layout service
 * afterwards. Tests pick objects by list index, so they depend on the order of nodes and edges in
 * the sample.
 */
package com.ralrotro.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralrotro.drawing.complexity.TSExpandedNodeExtension;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.service.layout.cs;
import com.ralrotro.util.option.TSOptionData;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Reading the drawing sample and the reader's rules, read back from the
 * model, the option data and the layout service stand-in.
 */
public class TSDGraphReaderTest {

    static final String SAMPLE = "example/drawing.gmf";

    TSDGraphManager gm = new TSDGraphManager();
    TSOptionData options = new TSOptionData();
    TSDGraphReader reader;

    /** Reads a whole drawing into gm; returns its main graph. */
    TSDGraph read(Reader in) throws IOException {
        // Options must be set before readGraphManager, because the later assertions look for the
        // read values in this object.
        reader = new TSDGraphReader(new BufferedReader(in));
        reader.setOptions(options);
        reader.readGraphManager(gm, true);
        // The manager's first graph is the main one; gm.graphs().get(1) is the child graph.
        return (TSDGraph) gm.graphs().get(0);
    }

    TSDGraph readSample() throws IOException {
        return read(new FileReader(SAMPLE));
    }

    /** The sample with one regular expression replaced. */
    static Reader sampleWith(String regex, String replacement) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(SAMPLE)), "UTF-8");
        String changed = text.replaceFirst(regex, replacement);
        // Fails when the regex does not match, so a change to the sample cannot leave a test
        // quietly reading the unchanged file.
        assertFalse(regex, changed.equals(text));
        return new StringReader(changed);
    }

    /** Nodes a, b, parent; edges "a to b", "b to a" (the sample's order). */
    static TSDNode node(TSDGraph graph, int i) {
        return (TSDNode) graph.nodes().get(i);
    }

    static TSDEdge edge(TSDGraph graph, int i) {
        return (TSDEdge) graph.edges().get(i);
    }

    static void assertClipping(double x, double y, boolean calculated, boolean upToDate, EdgeClipping c) {
        // Offsets are compared with a delta of 0, so they must match exactly.
        assertEquals(x, c.getXOffset(), 0);
        assertEquals(y, c.getYOffset(), 0);
        assertEquals(calculated, c.isCalculated());
        assertEquals(upToDate, c.isUpToDate());
    }

    @Test
    public void readsTheSample() throws IOException {
        TSDGraph main = readSample();
        assertEquals(3, main.numberOfNodes());

        TSDNode a = node(main, 0);
        assertEquals("a", a.getText());
        assertEquals(new TSConstRect(0, 0, 100, 50), a.getLocalBounds());
        assertEquals(50, a.getLocalOriginalHeight(), 0);
        assertTrue(node(main, 1).isFolderNode());
        assertEquals(TSOvalShape.class, a.getShape().getClass());
        // Shape properties come back as the strings written in the file, such as a colour given as
        // three numbers.
        assertEquals("255 0 0", ((TSAbstractShape) a.getShape()).getProperty("fillColor"));
        assertEquals("2", ((TSAbstractShape) a.getShape()).getProperty("lineWidth"));

        TSConnector pin = (TSConnector) a.connectors().get(0);
        assertEquals("pin", pin.getText());
        assertEquals(new TSConstSize(4, 6), pin.getLocalSize());
        assertEquals(new TSConstPoint(102, 25), pin.getLocalCenter());
        TSConnectorLabel pinLabel = (TSConnectorLabel) pin.labels().get(0);
        assertEquals("pin label", pinLabel.getText());
        assertEquals(new TSConstSize(10, 5), pinLabel.getLocalSize());
        assertEquals(new TSConstPoint(0.5, 0), pinLabel.getProportionalOffset());
        assertEquals(new TSConstSize(0, 3), pinLabel.getConstantOffset());

        TSNodeLabel label = (TSNodeLabel) a.labels().get(0);
        assertEquals("a label", label.getText());
        assertEquals(new TSConstSize(20, 10), label.getLocalSize());
        assertEquals(new TSConstPoint(0, 0.5), label.getProportionalOffset());
        assertEquals(new TSConstSize(-1, 5), label.getConstantOffset());

        TSDEdge ab = edge(main, 0);
        assertEquals("a to b", ab.getText());
        assertFalse(ab.isMetaEdge());
        assertSame(pin, ab.getSourceConnector());
        // The source end keeps the flags the file gives it, false and true.
        assertClipping(0.5, 0, false, true, ab.getSourceClipping());
        // Missing flags default to calculated and not up to date.
        assertClipping(-0.5, 0.25, true, false, ab.getTargetClipping());
        Iterator bends = ab.pathNodeIterator();
        // Bends come back in file order.
        assertEquals(new TSConstPoint(150, 25), ((TSPNode) bends.next()).getLocalCenter());
        assertEquals(new TSConstPoint(150, 100), ((TSPNode) bends.next()).getLocalCenter());
        assertFalse(bends.hasNext());
        TSEdgeLabel edgeLabel = (TSEdgeLabel) ab.labels().get(0);
        assertEquals("edge label", edgeLabel.getText());
        assertEquals(new TSConstSize(30, 10), edgeLabel.getLocalSize());
        assertEquals(1, edgeLabel.getLocalOffsetX(), 0);
        assertEquals(2, edgeLabel.getLocalOffsetY(), 0);
        assertEquals(40, edgeLabel.getDistanceFromSource(), 0);
    }

    @Test
    public void pendingConnectorBecomesClippingAndSpecifiedOneStays() throws IOException {
        TSDGraph main = readSample();
        TSDNode a = node(main, 0);
        TSConnector pin = (TSConnector) a.connectors().get(0);
        assertEquals(Arrays.asList(new Object[] {pin}), a.connectors());
        // The pin gets the movable connector option, stored with the pin as its owner.
        assertEquals(Boolean.TRUE, options.getOption(pin, "all:all:connector:movable"));

        // Connector 22 sat at (50, 50) on a's bounds (0, 0)-(100, 50): half the height below the center.
        TSDEdge ba = edge(main, 1);
        assertNull(ba.getTargetConnector());
        // a's center is (50, 25) and its height is 50, so y = (50 - 25) / 50 = 0.5, and x = (50 -
        // 50) / 100 = 0.
        assertClipping(0, 0.5, true, false, ba.getTargetClipping());
        // Only the end that had the pending connector gets a clipping.
        assertNull(ba.getSourceClipping());
    }

    @Test
    public void pendingConnectorOnTheSourceOrAtTheCenter() throws IOException {
        // The source end has its own copy of the rule.
        TSDGraph main = read(sampleWith("source 4 target 3(\\s+geometry \\{\\s+visible true\\s+)targetConnector",
            "source 3 target 4$1sourceConnector"));
        // The rewrite swaps the source and target of the second edge and turns its targetConnector
        // into a sourceConnector.
        TSDEdge ba = edge(main, 1);
        assertNull(ba.getSourceConnector());
        assertClipping(0, 0.5, true, false, ba.getSourceClipping());
        assertNull(ba.getTargetClipping());
        // The pending connector is not added to a; only the pin stays.
        assertEquals(1, node(main, 0).connectors().size());

        // A pending connector at the node's center is dropped with no clipping.
        gm = new TSDGraphManager();
        // gm is replaced first because read() returns gm.graphs().get(0), which would otherwise
        // still be the graph from the first read.
        main = read(sampleWith("offsetY 25", "offsetY 0"));
        ba = edge(main, 1);
        assertNull(ba.getTargetConnector());
        assertNull(ba.getTargetClipping());
        assertEquals(1, node(main, 0).connectors().size());
    }

    @Test
    public void readsLayoutSection() throws IOException {
        TSDGraph main = readSample();
        // The layout style is stored in the option data under the main graph.
        assertEquals(new Integer(1), options.getOption(main, "layout:all:graph:layoutStyle"));
        TSDGraphTailor tailor = main.getTailor();
        assertEquals(10, tailor.getLeftMargin(), 0);
        assertEquals(11, tailor.getRightMargin(), 0);
        assertEquals(12, tailor.getBottomMargin(), 0);
        assertEquals(13, tailor.getTopMargin(), 0);
        // The tailor keeps the original margins apart from the current ones: 1 to 4 against 10 to
        // 13.
        assertEquals(1, tailor.getOriginalLeftMargin(), 0);
        assertEquals(2, tailor.getOriginalRightMargin(), 0);
        assertEquals(3, tailor.getOriginalBottomMargin(), 0);
        assertEquals(4, tailor.getOriginalTopMargin(), 0);
        // The manager itself is stored as an option with a null owner.
        assertSame(gm, options.getOption(null, "all:all:none:graphManager"));
    }

    @Test
    public void tailorOptionsGoToOptionDataOrLayoutService() throws IOException {
        TSDGraph main = readSample();
        // V5 keys (no "jni" in the type token).
        assertEquals(Boolean.TRUE, options.getOption(main, "layout:hierarchical:graph:orthogonalRouting"));
        assertEquals(Boolean.TRUE, options.getOption(main, "layout:hierarchical:graph:keepNodeSizes"));
        assertEquals(new Integer(2), options.getOption(main, "labeling:all:edgeLabel:location"));
        // The node label location key is left unset.
        assertNull(options.getOption(main, "labeling:all:nodeLabel:location"));
        // Non-V5 keys: edgeSpacing maps to another key than in V5.
        assertEquals(new Double(2.5), options.getOption(main, "layout:hierarchical:graph:edgeSpacing"));
        // The V5 spacing key stays unset, so the value is stored under only one key.
        assertNull(options.getOption(main, "layout:hierarchical:graph:horizontalSpacingBetweenEdges"));
        assertEquals("below", options.getOption(main, "labeling:all:edgeLabel:region"));

        // Layout service values, by graph: reset before each graph.
        cs service = (cs) reader.getLayoutService();
        Map expected = new HashMap();
        expected.put("ClusterByGroupID", Boolean.TRUE);
        expected.put("LabelSelection", new Integer(3));
        // Exactly these two entries, with the service's own key names, were applied for the main
        // graph, together with this test's option data.
        assertEquals(expected, service.applied.get(main));
        assertSame(options, service.appliedOptions.get(main));
        // The child graph has an empty map, so the main graph's values do not carry over to it.
        assertEquals(new HashMap(), service.applied.get(gm.graphs().get(1)));
        assertNull(options.getOption(main, "clusterByGroupID"));
        // Values routed to the service do not also appear in the option data.
        assertNull(options.getOption(main, "labelSelection"));
        TSDNode a = node(main, 0);
        assertEquals(new Integer(7), service.nodeGroupIDs.get(a));
        // Only node a has a group id, which is 7.
        assertEquals(1, service.nodeGroupIDs.size());
    }

    @Test
    public void calculatedSizesAndEdgeStrengthAreTurned() throws IOException {
        // Calculated sizes is the opposite of keeping them; an edge strength of 2 halves the length.
        TSDGraph main = read(sampleWith("TSBoolean \\{\\s+nameKey hierarchical.keepNodeSizes"
            + "(\\s+value = true\\s+\\}\\s+TSInt \\{\\s+nameKey )global.edgelabel.location",
            "jniTSBoolean { nameKey hierarchical.calculatedSizes$1symmetric.edge.edgeStrength"));
        // calculatedSizes set to true reads back as keepNodeSizes false, and the "jni" prefix
        // makes it a non-V5 key.
        assertEquals(Boolean.FALSE, options.getOption(main, "layout:hierarchical:graph:keepNodeSizes"));
        // The TSInt that held the edge label location now names symmetric.edge.edgeStrength and
        // keeps its value.
        assertEquals(new Double(0.5), options.getOption(main, "layout:symmetric:edge:desiredLengthMultiplier"));
    }

    @Test
    public void nestedGraphNodeIsExpandedAndHiddenObjectsAreInTheHideGraph() throws IOException {
        TSDGraph main = readSample();
        TSDGraph child = (TSDGraph) gm.graphs().get(1);
        TSDNode parent = node(main, 2);
        assertSame(child, parent.getChildGraph());
        // Reading leaves the nested graph's node expanded, and its expanded-node extension holds
        // the sizes the node had before expanding.
        assertTrue(parent.isExpanded());
        TSExpandedNodeExtension before = parent.expandedNodeExtension();
        assertEquals(new TSConstSize(40, 30), before.getPreExpandSize());
        assertEquals(new TSConstSize(41, 31), before.getPreExpandOriginalSize());

        TSDNode hidden = node(main.hideGraph(), 0);
        assertEquals("hidden", hidden.getText());
        TSDEdge hiddenEdge = (TSDEdge) main.hideGraph().edges().get(0);
        assertSame(hidden, hiddenEdge.getTargetNode());
        // The hidden node and edge are only in the hide graph, not in main's lists.
        assertFalse(main.nodes().contains(hidden));
        assertFalse(main.edges().contains(hiddenEdge));
        TSHidingManager hiding = TSHidingManager.getManager(gm);
        // getHiddenObjects fills the result lists that are read on the next two lines.
        hiding.getHiddenObjects(main);
        assertEquals(Arrays.asList(new Object[] {hidden}), hiding.getResultNodeList());
        assertEquals(Arrays.asList(new Object[] {hiddenEdge}), hiding.getResultEdgeList());
    }

    @Test
    public void graphBoundsLeaveOutAHiddenNodeUntilItIsShown() throws IOException {
        TSDGraph main = read(sampleWith("x 50 y 150 width 30", "x 560 y 380 width 30"));
        // The node moved to (560, 380) is hidden, so the bounds stay those of the visible objects.
        assertEquals(new TSConstRect(0, 0, 290, 180), main.getLocalBounds());
        List hidden = main.hideGraph().nodes();
        TSHidingManager.getManager(gm).unhide(main, new ArrayList(hidden), null, true);
        // Once the node is shown, the bounds widen to take it in.
        assertEquals(new TSConstRect(0, 0, 575, 395), main.getLocalBounds());
    }

    @Test
    public void unknownShapeClassIsSkipped() throws IOException {
        TSDGraph main = read(sampleWith("TSOvalShape", "NoSuchShape"));
        TSDNode a = node(main, 0);
        // An unknown shape class leaves the node with no shape, while the rest of the node and the
        // graph are still read.
        assertNull(a.getShape());
        assertEquals("pin", ((TSConnector) a.connectors().get(0)).getText());
        assertEquals(3, main.numberOfNodes());
    }

    @Test
    public void badFileIsRefusedAndEmptied() throws IOException {
        try {
            // Renaming constantLeftSpacing to leftSpacing makes the file unreadable.
            read(sampleWith("constantLeftSpacing 10", "leftSpacing 10"));
            fail("read a bad file");
        } catch (IOException e) {
            assertEquals("Unable to Read GraphManager", e.getMessage());
        }
        // A failed read leaves the manager with no graphs rather than with part of the drawing.
        assertTrue(gm.graphs().isEmpty());
    }
}
