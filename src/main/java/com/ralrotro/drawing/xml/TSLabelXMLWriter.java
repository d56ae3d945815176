package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSRectangularObjectLabel;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * Writes a label to a DOM element: its name, its size and, for the label of
 * a node or connector, its offsets.
 */
public class TSLabelXMLWriter extends TSXMLWriter {

    private TSLabel label;

    public TSLabelXMLWriter(TSXMLWriter parent) {
        super(parent);
    }

    /**
     * Returns the name of the elements labels are written to.
     */
    public String getTagName() {
        // Must match the reader's tag name, or written labels are not read back.
        return "label";
    }

    /**
     * Sets the label to write next.
     */
    public void setLabel(TSLabel label) {
        // Must be set before populateDOMElement is called.
        this.label = label;
    }

    /**
     * Writes the label into the given element.
     */
    public void populateDOMElement(Element element) {
        // Name, size, then offsets. The reader reads them in the same order.
        GraphicsXMLHelper.writeName(label, element, this);
        GraphicsXMLHelper.writeSize(label, element);
        if (label instanceof TSRectangularObjectLabel) {
            GraphicsXMLHelper.writeLabelOffsets((TSRectangularObjectLabel) label, element);
        }
    }
}
