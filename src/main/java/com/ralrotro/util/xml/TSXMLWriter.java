package com.ralrotro.util.xml;

import java.util.Hashtable;
import java.util.Map;

/**
 * The base of the writers that write objects to DOM elements. A writer may
 * be part of the writer of an enclosing object, its parent; a writer and its
 * parent share the ids given to the objects written.
 */
public class TSXMLWriter {

    private TSXMLWriter parent;

    private Map ids;

    public TSXMLWriter(TSXMLWriter parent) {
        this.parent = parent;
        // A child writer takes its parent's map itself, not a copy, so an id set through any
        // writer in the chain is seen by all of them.
        ids = parent == null ? new Hashtable() : parent.ids;
    }

    /**
     * Returns the writer of the enclosing object, or null.
     */
    public TSXMLWriter getParent() {
        return parent;
    }

    /**
     * Returns the id given to the object, or null if it has none.
     */
    public String getID(Object object) {
        // Objects are looked up by equals and hashCode; a null object throws.
        return (String) ids.get(object);
    }

    /**
     * Gives the object an id, by which later elements refer to it.
     */
    public void setID(Object object, String id) {
        // Hashtable throws NullPointerException on a null object or id.
        ids.put(object, id);
    }
}
