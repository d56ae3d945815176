package com.ralrotro.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * 
 * The OrderedMap's implementation of the Iterator interface.
 */
class OrderedMapIterator implements Iterator {
    
    /**
     * The Hashtable referenced by the OrderedMap.
     */
    private Hashtable map;
    
    /**
     * The iterator through the key list.
     */
    private ListIterator keyIterator;
    
    /**
     * The current key being iterated upon.
     */
    private Object current;
    
    /**
     * Constructor.
     * Initialize the iterator according to the OrderedMap's keys
     * and map.
     */
    public OrderedMapIterator(OrderedMap c) {
        // Uses the key list's own iterator, so changes made through this iterator keep it valid.
        keyIterator = c.keys.listIterator();
        map = c.map;
    }
    
    /**
     * Is there a next element ?
     */
    public boolean hasNext() {
        return keyIterator.hasNext();
    }
    
    /**
     * Get the next key.
     */
    public Object next() {
        // The key is kept so remove can drop its value from the map.
        current = keyIterator.next();
        
        return current;
    }
    
    /**
     * Remove the iterator's current key and its value.
     */
    public void remove() {
        // The value is removed from the map first, then the key through the list iterator.
        map.remove(current);
        keyIterator.remove();
    }
}
