package com.ralrotro.util.xml;

import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The base of the readers that read objects from DOM elements. It keeps the
 * objects read by their ids, so that later elements can refer to them.
 */
public class TSXMLReader {

    /**
     * Ids are unique per reader: a second setID with the same id replaces the earlier object.
     */
    private Map objects = new Hashtable();

    /**
     * Returns the first child element of the given name, or null.
     */
    public Element findElement(Element parent, String name) {
        return TSXMLUtilities.findElement(parent, name);
    }

    /**
     * Returns the object read for the id, or null.
     */
    public Object getObject(String id) {
        // Hashtable.get throws on a null key, hence the check.
        return id == null ? null : objects.get(id);
    }

    /**
     * Keeps the object under the id; a null id keeps nothing.
     */
    public void setID(String id, Object object) {
        // Hashtable.put throws on a null key; a null object still throws.
        if (id != null) {
            objects.put(id, object);
        }
    }
}
