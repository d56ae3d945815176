package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.TSRectangularObjectLabel;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;

/**
 * Reads a label from a DOM element written by TSLabelXMLWriter.
 */
public class TSLabelXMLReader extends TSXMLReader {

    private TSLabel label;

    /**
     * Returns the name of the elements labels are read from.
     */
    public String getTagName() {
        // The same tag the writer uses, so written labels are found when reading.
        return "label";
    }

    /**
     * Adds a new label to the given node, edge or connector.
     */
    public TSLabel addLabel(TSGraphObject owner) {
        TSLabel newLabel;

        // A node, an edge, or otherwise a connector. Any other owner fails the TSConnector cast.
        if (owner instanceof TSDNode) {
            TSNodeLabel nodeLabel = ((TSDNode) owner).newLabel();
            ((TSDNode) owner).insert(nodeLabel);
            newLabel = nodeLabel;
        }
        else if (owner instanceof TSDEdge) {
            TSEdgeLabel edgeLabel = ((TSDEdge) owner).newLabel();
            ((TSDEdge) owner).insert(edgeLabel);
            newLabel = edgeLabel;
        }
        else {
            TSConnectorLabel connectorLabel = ((TSConnector) owner).newLabel();
            ((TSConnector) owner).insert(connectorLabel);
            newLabel = connectorLabel;
        }
        return newLabel;
    }

    /**
     * Sets the label to read into next.
     */
    public void setLabel(TSLabel label) {
        // Must be set before processDOMElement, which reads into this label.
        this.label = label;
    }

    /**
     * Reads the label from the given element.
     */
    public void processDOMElement(Element element) {
        // Name, size, then offsets: the same order the writer uses.
        GraphicsXMLHelper.readName(label, element, this);
        GraphicsXMLHelper.readSize(label, element, this);
        // Only labels with offsets read them. Edge labels skip this step.
        if (label instanceof TSRectangularObjectLabel) {
            GraphicsXMLHelper.readLabelOffsets((TSRectangularObjectLabel) label, element, this);
        }
    }
}
