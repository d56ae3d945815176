package com.ralrotro.util.xml;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helpers for writing values to DOM elements and reading them back.
 */
public class TSXMLUtilities {

    /**
     * Creates an element of the given name and appends it to the parent.
     */
    public static Element createElement(String name, Element parent) {
        // The parent's own document creates the element, so it can be appended without importing;
        // the parent must belong to a document.
        Element element = parent.getOwnerDocument().createElement(name);
        parent.appendChild(element);
        return element;
    }

    /**
     * Appends the value as the text of the element.
     */
    public static void writeValue(String value, Element element) {
        // The text is appended, not set, so a second call adds a second text node and
        // parseStringValue returns both joined.
        element.appendChild(element.getOwnerDocument().createTextNode(value));
    }

    public static void writeStringAttribute(String name, String value, Element element) {
        element.setAttribute(name, value);
    }

    public static void writeDoubleAttribute(String name, double value, Element element) {
        // String.valueOf writes 0.5 as "0.5" and 2 as "2.0"; Double.parseDouble reads both back
        // exactly.
        element.setAttribute(name, String.valueOf(value));
    }

    /**
     * Returns the attribute's value, or null if the element does not have it.
     */
    public static String parseStringAttribute(String name, Element element) {
        // DOM getAttribute returns "" for a missing attribute, so hasAttribute is what tells
        // missing from empty.
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /**
     * Returns the attribute's value as a double; a missing attribute gives 0.
     */
    public static double parseDoubleAttribute(String name, Element element) {
        // A present but non-numeric value throws NumberFormatException, and so does an empty one.
        return element.hasAttribute(name) ? Double.parseDouble(element.getAttribute(name)) : 0.0;
    }

    /**
     * Returns the text of the element.
     */
    public static String parseStringValue(Element element) {
        return element.getTextContent();
    }

    /**
     * Returns the first child element of the given name, or null.
     */
    public static Element findElement(Element parent, String name) {
        List children = getChildrenByName(name, parent);
        return children.isEmpty() ? null : (Element) children.get(0);
    }

    /**
     * Returns the child elements of the given name, in document order.
     */
    public static List getChildrenByName(String name, Element parent) {
        List children = new Vector();

        // Only direct children are searched, not all descendants. The name is matched against
        // getNodeName, which includes any prefix.
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && child.getNodeName().equals(name)) {
                children.add(child);
            }
        }
        return children;
    }
}
