/*
 * Tests the static helpers of TSGraphObjectXMLUtilities on single DOM elements made with the JDK's
 * DocumentBuilderFactory. Names, ids and types are written with writeName, writeId or setAttribute
 * and read back with readName, readId and readType. nameOf isolates whether a given writer chain
 * causes a name element to be written. The fallbacks are checked as well: a null id writes no
 * attribute, a missing name leaves the tag alone, and a missing or non-numeric type yields the
 * caller's default.
 */
package com.ralrotro.graph.xml;

import static com.ralrotro.graph.xml.TSGraphObjectXMLUtilities.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TSGraphObjectXMLUtilitiesTest {

    /** A fresh element, the root of a new document. */
    public static Element element() throws Exception {
        // Each call makes a new document, so elements built by different tests never share a tree.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The element must be attached as the document element for getDocumentElement to return
        // it.
        document.appendChild(document.createElement("object"));
        return document.getDocumentElement();
    }

    private static TSGraphObject object(String tag) {
        TSGraphObject object = new TSGraphObject();
        object.setTag(tag);
        return object;
    }

    /** The name the writer writes for the object, or null if it writes none. */
    private static String nameOf(TSGraphObject object, TSXMLWriter writer) throws Exception {
        Element element = element();
        writeName(object, element, writer);
        Element name = findElement(element, "name");
        // findElement gives null when writeName added nothing, which keeps "not written" (null)
        // apart from "written empty" ("").
        return name == null ? null : parseStringValue(name);
    }

    @Test
    public void nameIdAndTypeReadBack() throws Exception {
        Element element = element();
        writeName(object("first\nsecond"), element, new TSXMLWriter(null));
        writeId("n1", element);
        element.setAttribute("type", "3");

        // The stored text keeps the newline as the reference &#10;, while readName below turns it
        // back into a real newline.
        assertEquals("first&#10;second", parseStringValue(findElement(element, "name")));
        TSGraphObject read = new TSGraphObject();
        readName(read, element, new TSXMLReader());
        assertEquals("first\nsecond", read.getTag());
        assertEquals("n1", readId(element));
        // The attribute "3" parses to 3, so the default 0 is not used.
        assertEquals(3, readType(element, 0));
    }

    @Test
    public void untaggedNameIsWrittenOnlyUnderTheManagerWriter() throws Exception {
        TSXMLWriter manager = new TSGraphManagerXMLWriter(null);
        TSXMLWriter graph = new TSGraphXMLWriter(manager);
        TSXMLWriter loneGraph = new TSGraphXMLWriter(new TSXMLWriter(null));
        // A tagged object gets its name under every writer tried. An untagged one gets an empty
        // name only in the cases asserted: with a manager writer as parent of a plain, graph or
        // node writer, or as grandparent through a graph writer. It gets no name under a plain
        // root, a lone graph chain, or an edge writer placed directly under the manager.
        TSGraphObject untagged = object(null);

        assertEquals("a", nameOf(object("a"), new TSXMLWriter(null)));
        assertEquals("a", nameOf(object("a"), new TSNodeXMLWriter(loneGraph)));
        assertNull(nameOf(untagged, new TSXMLWriter(null)));
        assertEquals("", nameOf(untagged, graph));
        assertNull(nameOf(untagged, loneGraph));
        assertEquals("", nameOf(untagged, new TSNodeXMLWriter(graph)));
        assertNull(nameOf(untagged, new TSNodeXMLWriter(loneGraph)));
        assertNull(nameOf(untagged, new TSEdgeXMLWriter(manager)));
        assertEquals("", nameOf(untagged, new TSXMLWriter(manager)));
    }

    @Test
    public void missingPartsFallBack() throws Exception {
        Element element = element();
        // A null id adds no id attribute, so readId then returns null.
        writeId(null, element);
        TSGraphObject read = object("kept");
        // There is no name element, so readName leaves the existing tag "kept" untouched.
        readName(read, element, new TSXMLReader());

        assertFalse(element.hasAttribute("id"));
        assertNull(readId(element));
        assertEquals("kept", read.getTag());
        assertEquals(7, readType(element, 7));
        element.setAttribute("type", "x");
        // A non-numeric type falls back to the default without throwing.
        assertEquals(7, readType(element, 7));
    }
}
