package com.ralrotro.graph;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps the ids of a GMF file to the objects read for them.
 */
public class TSGraphObjectTable {

    private Hashtable objects = new Hashtable();

    public void put(long id, Object object) {
        // Ids are boxed, so equal ids share one key; a second put under an id replaces the first
        // object. Hashtable rejects a null object.
        objects.put(new Long(id), object);
    }

    /**
     * Returns the object of the given id, or null.
     */
    public Object get(long id) {
        return objects.get(new Long(id));
    }

    public TSNode getNode(long id) {
        // An unknown id gives null; an id held by an object of another type throws
        // ClassCastException.
        return (TSNode) get(id);
    }

    public TSEdge getEdge(long id) {
        return (TSEdge) get(id);
    }

    public TSGraph getGraph(long id) {
        return (TSGraph) get(id);
    }

    /**
     * Removes the given object under whatever id it has.
     */
    public void remove(Object object) {
        Iterator it = objects.entrySet().iterator();

        // Entries are matched by identity, and every id mapped to the object is removed.
        while (it.hasNext()) {
            if (((Map.Entry) it.next()).getValue() == object) {
                // Removing through the iterator keeps the scan valid while entries leave the
                // table.
                it.remove();
            }
        }
    }
}
