package com.ralrotro.graph;

import com.ralrotro.util.TSParser;

import java.io.IOException;

/**
 * The base of every object of a graph: graph managers, graphs, nodes, edges
 * and the drawing objects. An object has a tag, usually its text, and an
 * owner.
 */
public class TSGraphObject {

    /**
     * The object that owns this one, such as the graph of a node; null while
     * the object is not owned.
     */
    protected TSGraphObject owner;

    /**
     * The tag of this object.
     */
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        // Any object may be a tag; null removes the text as well.
        this.tag = tag;
    }

    /**
     * Returns the tag as a string, or null if there is no tag.
     */
    public String getText() {
        // A tag that is not a String is shown through its toString, so getText and getTag may
        // differ.
        return tag == null ? null : tag.toString();
    }

    public TSGraphObject getOwner() {
        return owner;
    }

    public boolean isOwned() {
        // A null owner is the only sign that an object is not owned.
        return owner != null;
    }

    /**
     * Reads the object's own data from a GMF file; it comes before the object's
     * "text" entry. The objects of this library have none, so nothing is read;
     * a subclass that writes data of its own reads it here.
     */
    public void internalRead(TSGraphObjectTable table, TSParser parser) throws IOException {
    }
}
