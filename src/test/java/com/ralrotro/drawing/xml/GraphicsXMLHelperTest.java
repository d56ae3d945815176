/*
 * Writes shapes, sizes and labels to DOM elements with GraphicsXMLHelper and reads them back
 * through TSXMLReader and TSLabelXMLReader, checking what comes back and which ids are kept. A
 * shape written under an id can be read as a resource that nodes then refer to. Writers along a
 * parent chain share one id map, so an id set on the manager writer is seen by a node writer below
 * it. Labels can be read from more than one container name, and a label whose id the reader
 * already knows is updated rather than created.
 */
package com.ralrotro.drawing.xml;

import static com.ralrotro.drawing.xml.GraphicsXMLHelper.*;
import static com.ralrotro.graph.xml.TSGraphObjectXMLUtilitiesTest.element;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.TSOvalShape;
import com.ralrotro.drawing.TSPolygonShape;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.xml.TSGraphXMLWriter;
import com.ralrotro.graph.xml.TSNodeXMLWriter;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLWriter;

import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Element;

public class GraphicsXMLHelperTest {

    /**
     * Each test instance has one graph, and node() inserts each new node into it.
     */
    private TSDGraph graph = (TSDGraph) new TSDGraphManager().addGraph();

    private TSDNode node() {
        TSDNode node = (TSDNode) graph.newNode();
        graph.insert(node);
        return node;
    }

    @Test
    public void polygonShapeReadsBackScaled() throws Exception {
        List points = new Vector();
        points.add(new TSConstPoint(-50, 25));
        points.add(new TSConstPoint(50, 25));
        points.add(new TSConstPoint(0, -50));
        TSPolygonShape triangle = new TSPolygonShape(points);
        TSXMLWriter writer = new TSXMLWriter(null);
        writer.setID(triangle, "s1");
        Element parent = element();
        writeShapeData(triangle, writer, parent);

        Element shapeElem = findElement(parent, "polygonShape");
        assertEquals("s1", shapeElem.getAttribute("id"));
        // The x of -50 is written as -0.5, and reading restores the original points.
        assertEquals("-0.5", findElement(shapeElem, "point").getAttribute("x"));
        TSXMLReader reader = new TSXMLReader();
        TSPolygonShape read = (TSPolygonShape) readShapeElement(shapeElem, reader);
        assertEquals(points, read.points());
        // Reading registers the shape under the id taken from the element.
        assertSame(read, reader.getObject("s1"));
    }

    @Test
    public void rectangleReadsBackAsDefaultPolygonAndOvalAsOval() throws Exception {
        Element parent = element();
        TSXMLWriter writer = new TSXMLWriter(null);
        writeShapeData(TSDGraphManagerXMLWriter.RECTANGULAR_SHAPE, writer, parent);
        writeShapeData(new TSOvalShape(), writer, parent);

        Element rectangle = findElement(parent, "rectangleShape");
        // No id was given to the rectangle, so none is written.
        assertFalse(rectangle.hasAttribute("id"));
        TSXMLReader reader = new TSXMLReader();
        // A rectangle element reads back as a polygon with TSPolygonShape's default points.
        assertEquals(new TSPolygonShape().points(), ((TSPolygonShape) readShapeElement(rectangle, reader)).points());
        assertTrue(readShapeElement(findElement(parent, "ovalShape"), reader) instanceof TSOvalShape);
    }

    @Test
    public void sharedShapeIsReferencedByIdAndReadAsClone() throws Exception {
        TSXMLWriter managerWriter = new TSDGraphManagerXMLWriter(null);
        // The id set on managerWriter is found through nodeWriter, as the resource attribute
        // checked below shows.
        TSXMLWriter nodeWriter = new TSNodeXMLWriter(new TSGraphXMLWriter(managerWriter));
        TSDNode plain = node();
        TSDNode oval = node();
        oval.setShape(new TSOvalShape());
        managerWriter.setID(oval.getShape(), "oval");
        Element resources = element();
        Element plainElem = element();
        Element ovalElem = element();
        writeShapeData(oval.getShape(), managerWriter, resources);
        writeShape(plain, nodeWriter, plainElem);
        writeShape(oval, nodeWriter, ovalElem);
        assertEquals("oval", findElement(ovalElem, "shape").getAttribute("resource"));

        TSXMLReader reader = new TSXMLReader();
        // Reading the resource element registers the shared shape under "oval", the id the node's
        // shape element refers to.
        TSOvalShape shared = (TSOvalShape) readShapeElement(findElement(resources, "ovalShape"), reader);
        TSDNode read = node();
        readShape(ovalElem, read, reader);
        assertTrue(read.getShape() instanceof TSOvalShape);
        // The node gets a clone of the resource rather than the shared instance, so nodes do not
        // share one shape object.
        assertNotSame(shared, read.getShape());
        readShape(plainElem, read, reader);
        // The plain node's shape element reads back as a default polygon.
        assertEquals(new TSPolygonShape().points(), ((TSPolygonShape) read.getShape()).points());
        readShape(element(), read, reader);
        // When no shape child is found, the node's shape is set to null.
        assertNull(read.getShape());
    }

    @Test
    public void nodeSizeReadsBack() throws Exception {
        TSDNode node = node();
        node.setLocalBoundsInternal(0, 0, 40, 20);
        Element parent = element();
        writeSize(node, parent);

        TSDNode read = node();
        readSize(read, parent, new TSXMLReader());
        // setLocalBoundsInternal(0, 0, 40, 20) gives a size of 40 by 20, which is what comes back.
        assertEquals(new TSSize(40, 20), read.getLocalSize());
    }

    @Test
    public void labelsReadBackFromEitherContainer() throws Exception {
        TSDNode node = node();
        TSNodeLabel label = node.newLabel();
        node.insert(label);
        label.setTag("a\nb");
        label.setLocalSize(30, 10);
        label.setLocalOffset(0.5, -0.5, 3, 4);
        TSLabelXMLWriter writer = new TSLabelXMLWriter(new TSDGraphManagerXMLWriter(null));
        writer.setID(label, "L1");
        // Labels written under either container name are found when reading with "nodeLabels".
        String[] containers = {"nodeLabels", "labels"};

        for (int i = 0; i < containers.length; i++) {
            Element parent = element();
            writeLabels(new Vector(), writer, parent, containers[i]);
            // An empty label list writes nothing, not even the container.
            assertNull(parent.getFirstChild());
            writeLabels(node.labels(), writer, parent, containers[i]);

            TSLabelXMLReader reader = new TSLabelXMLReader();
            TSDNode copy = node();
            readLabels(parent, reader, copy, "nodeLabels");
            assertEquals(1, copy.labels().size());
            TSNodeLabel read = (TSNodeLabel) copy.labels().get(0);
            assertSame(read, reader.getObject("L1"));
            // The newline in the tag survives writing and reading.
            assertEquals("a\nb", read.getTag());
            assertEquals(label.getLocalSize(), read.getLocalSize());
            assertEquals(label.getProportionalOffset(), read.getProportionalOffset());
            assertEquals(label.getConstantOffset(), read.getConstantOffset());
        }
    }

    @Test
    public void knownLabelIsReusedAndUnknownOneIsCreatedOnItsOwner() throws Exception {
        Element parent = element();
        // Builds by hand a container holding label "k", which has only a proportional offset, and
        // label "u".
        Element labels = createElement("labels", parent);
        Element known = createElement("label", labels);
        writeId("k", known);
        writePointAttributes(new TSConstPoint(0.25, 0.75), createElement("proportionalOffset", known));
        writeId("u", createElement("label", labels));
        TSConnector connector = node().newConnector();
        TSConnectorLabel existing = connector.newLabel();
        connector.insert(existing);
        existing.setLocalOffset(0, 0, 7, 8);
        TSLabelXMLReader reader = new TSLabelXMLReader();
        // The reader already knows "k" as existing, so that element updates existing instead of
        // making a new label.
        reader.setID("k", existing);

        readLabels(parent, reader, connector, "connectorLabels");
        assertEquals(2, connector.labels().size());
        // "u" is unknown, so a new label is created on the connector, appended after existing and
        // registered under "u".
        assertSame(connector.labels().get(1), reader.getObject("u"));
        assertEquals(new TSConstPoint(0.25, 0.75), existing.getProportionalOffset());
        assertEquals(7, existing.getConstantOffsetX(), 0);
        // The constant offset (7, 8) is kept because the element gives none.
        assertEquals(8, existing.getConstantOffsetY(), 0);

        TSDEdge edge = (TSDEdge) graph.newEdge();
        readLabels(parent, new TSLabelXMLReader(), edge, "edgeLabels");
        assertEquals(2, edge.labels().size());
        // With a fresh reader both elements are unknown, and the new labels are created by the
        // edge, so they are edge labels.
        assertTrue(edge.labels().get(1) instanceof TSEdgeLabel);
    }
}
