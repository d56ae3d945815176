/*
 * Checks that StringInternPool is one shared instance whose intern returns the first equal string
 * it was given, and maps null to null.
 */
package com.ralrotro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StringInternPoolTest {

    @Test
    public void equalStringsGiveOneInstance() {
        StringInternPool pool = StringInternPool.getInstance();
        assertSame(pool, StringInternPool.getInstance());

        String first = new String("node.label");
        String second = new String("node.label");
        assertNotSame(first, second);
        // Passing first before second makes first the held instance; this order decides which
        // object later calls return.
        assertSame(first, pool.intern(first));
        assertSame(first, pool.intern(second));
        String other = new String("edge.label");
        assertSame(other, pool.intern(other));
        assertEquals("node.label", pool.intern("node.label"));
        assertNull(pool.intern(null));
    }
}
