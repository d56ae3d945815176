package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * Utility functions for reading/writing graph objects from/to xml.
 */
public class TSGraphObjectXMLUtilities extends TSXMLUtilities {
    /**
     * Write the name of the object if it needs to be. Whether it is needed or not
     * is decided based on the tag of the object and on the writer hierarchy.
     * Newline characters are written as "&#10;".
     */
    public static void writeName(TSGraphObject object, Element parentElement, TSXMLWriter writer) {
        // Names are written by default; only an object without a tag can have its name left out.
        boolean writeName = true;
        if(object.getTag() == null) {
            // Without a parent writer there is no context to decide whether the name is needed.
            if(writer.getParent() == null) {
                //No way of determining the needs for this name.
                //Ignore it.
                writeName = false;
            } else if(writer instanceof TSGraphXMLWriter) {
                //We are dealing with a graph xml writer.
                if(!(writer.getParent() instanceof TSGraphManagerXMLWriter)) {
                    writeName = false;
                }
            } else if(writer instanceof TSNodeXMLWriter || writer instanceof TSEdgeXMLWriter) {
                //We are dealing with a node or edge xml writer.
                if(!(writer.getParent().getParent() instanceof TSGraphManagerXMLWriter)) {
                    writeName = false;
                }
            }
        }
        if(writeName) {
            // The name element is created even when the text is null, so an empty name element is
            // written.
            Element nameElement = createElement("name", parentElement);
            if(object.getText() != null) {
                // Newlines are replaced with "&#10;"; readName turns them back into newlines.
                writeValue(TSSystem.replace(object.getText(), "\n", "&#10;"), nameElement);
            }
        }
    }

    /**
     * Read the name.
     */
    public static void readName(TSGraphObject object, Element parentElement, TSXMLReader reader) {
        Element nameElement = reader.findElement(parentElement, "name");
        if(nameElement != null) {
            // Reverses the newline replacement done by writeName. The parsed name becomes the
            // object's tag.
            object.setTag(TSSystem.replace(parseStringValue(nameElement), "&#10;", "\n"));
        }
    }

    /**
     * Write the object id.
     */
    public static void writeId(String id, Element element) {
        if(id != null) {
            writeStringAttribute("id", id, element);
        }
    }

    /**
     * Read object id.
     */
    public static String readId(Element element) {
        return parseStringAttribute("id", element);
    }

    /**
     * Read object type, or return the given default if it cannot be parsed.
     */
    public static int readType(Element element, int defaultType) {
        int type = defaultType;
        try {
            // A missing or non-numeric attribute makes parseInt throw, and the default is returned
            // instead.
            type = Integer.parseInt(element.getAttribute("type"));
        } catch(Exception ignored) {}
        return type;
    }
}
