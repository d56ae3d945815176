/*
 * Checks that OrderedMap iterates its keys in first-insertion order, that overwriting a key keeps
 * its place while removing and re-adding a key moves it to the end, and that the iterator's remove
 * drops both key and value.
 */
package com.ralrotro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Iterator;

import org.junit.Test;

public class OrderedMapTest {

    /**
     * Joins the keys in iteration order into one string, so "cab" means c, then a, then b; each
     * key here is one letter.
     */
    private static String keys(OrderedMap map) {
        String s = "";
        for (Iterator it = map.iterator(); it.hasNext(); ) {
            s += it.next();
        }
        return s;
    }

    @Test
    public void keysKeepFirstInsertionOrder() {
        OrderedMap map = new OrderedMap();
        map.put("c", "1");
        map.put("a", "2");
        map.put("b", "3");
        // Overwriting a keeps its second place, so the order stays cab and the size stays 3.
        map.put("a", "4");
        assertEquals("cab", keys(map));
        assertEquals("4", map.get("a"));
        assertEquals(3, map.size());

        assertEquals("4", map.remove("a"));
        assertNull(map.remove("a"));
        map.put("a", "5");
        // After its removal, a re-added key goes last: c, b, a.
        assertEquals("cba", keys(map));
        // removeAt counts from 0 in the current order: index 1 of cba is b, and the call returns
        // its value 3.
        assertEquals("3", map.removeAt(1));
        assertEquals("ca", keys(map));
        assertFalse(map.containsKey("b"));
    }

    @Test
    public void iteratorRemovesKeyAndValue() {
        OrderedMap map = new OrderedMap();
        map.put("a", "1");
        map.put("b", "2");
        map.put("c", "3");
        Iterator it = map.iterator();
        it.next();
        assertEquals("b", it.next());
        it.remove();
        // remove dropped the key last returned (b), and next then goes on to c without skipping
        // it.
        assertEquals("c", it.next());
        assertEquals("ac", keys(map));
        assertEquals(2, map.size());
        assertFalse(map.containsKey("b"));
        assertFalse(map.containsValue("2"));

        // Overwriting keeps iterators valid; a new key does not.
        it = map.iterator();
        map.put("a", "9");
        assertEquals("a", it.next());
        map.put("d", "4");
        try {
            it.next();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Concurrent Modification Exception", e.getMessage());
        }
    }
}
