package com.ralrotro.util;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 *
 * A collection that maps keys to values.
 * The keys can be iterated through in the order they were first inserted.
 * Duplicate keys are not allowed.
 * <p>
 * Uses a Hashtable and a list internally.
 * Acts as a map for direct look-ups, and as a pseudo-list
 * when iterating through keys in insertion order.
 * 
 */
public class OrderedMap implements Serializable {
    
    /**
     * Internal hashtable.
     */
    Hashtable map;
    
    /**
     * List with all the keys for this hashtable.
     */
    List keys;
    
    /**
     * Constructor.
     */
    public OrderedMap() {
        map = new Hashtable();
        // Values live in a Hashtable, which throws NullPointerException on null keys or values.
        // The list keeps first-insertion order.
        keys = new LinkedNodeList();
    }
    
    /**
     * Copy constructor.
     * 
     * @param m
     *            The map object to copy.
     */
    public OrderedMap(OrderedMap m) {
        // Only the containers are new; key and value objects are shared with m.
        keys = new LinkedNodeList(m.keys);
        
        map = new Hashtable();
        
        Iterator it = keys.iterator();
        
        while (it.hasNext()) {
            Object key = it.next();
            
            map.put(key, m.map.get(key));
        }
    }
    
    /**
     * Clears the map.
     */
    public void clear() {
        map.clear();
        keys.clear();
    }
    
    /**
     * Is the container empty ?
     */
    public boolean isEmpty() {
        return keys.isEmpty();
    }
    
    /**
     * Does the map contain a given key ?
     */
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }
    
    /**
     * Does the container hold the given value ?
     */
    public boolean containsValue(Object value) {
        // Hashtable.contains tests values and scans every entry.
        return map.contains(value);
    }
    
    /**
     * Gets the associated value with the given key, and returns null if
     * the key could not be found in the hash.
     */
    public Object get(Object key) {
        return map.get(key);
    }
    
    /**
     * Put a value according to a given key.
     * If the key already exists, the previous value
     * is overwritten. The ordering is not affected.
     */
    public void put(Object key, Object value) {
        // A key joins the order only on first insertion, so overwriting keeps its position.
        if (!map.containsKey(key)) {
            keys.add(key);
        }
        
        map.put(key, value);
    }
    
    /**
     * Remove a value with the given key.
     */
    public Object remove(Object key) {
        if (map.containsKey(key)) {
            // Removing from the key list is a linear search.
            keys.remove(key);
            
            return map.remove(key);
        }
        
        return null;
    }
    
    /**
     * Remove the value whose key is at the given index in the key order.
     */
    public Object removeAt(int i) {
        // A bad index throws from the key list before the map is touched.
        return map.remove(keys.remove(i));
    }
    
    /**
     * Retrieve the size of the map.
     */
    public int size() {
        return map.size();
    }
    
    /**
     * Iterate through all the keys in the map, in the order they were
     * first inserted. Removing through the iterator removes the key and its
     * value from the map.
     */
    public Iterator iterator() {
        // The iterator walks the key list, so putting a new key makes it throw on next use.
        // Overwriting an existing key does not.
        return new OrderedMapIterator(this);
    }
}
