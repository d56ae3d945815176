/*
 * Tests ObjectLinkedList, whose elements sit in ListNode objects that each record their owning
 * list. contents is the shared check: it walks the nodes forward and backward, requires each
 * node's owner to be the list, and checks that size and get agree with the forward walk, returning
 * the values as one string. The tests cover index inserts and removes, ListIterator add, remove
 * and set with the cursor position afterwards, and detection of changes made behind an iterator.
 * They also cover refusal of nodes that another list owns, and search, retainAll, equality and
 * subList.
 */
package com.ralrotro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class LinkedNodeListTest {

    /** The values read through the nodes; the backward links, owners, size and get must agree. */
    private static String contents(ObjectLinkedList list) {
        String forward = "";
        String backward = "";
        for (ListNode n = list.getFirstNode(); n != null; n = n.getNext()) {
            assertSame(list, n.getList());
            forward += n.getValue();
        }
        for (ListNode n = list.getLastNode(); n != null; n = n.getPrev()) {
            backward = n.getValue() + backward;
        }
        // Equal strings from both directions show that the prev links mirror the next links.
        assertEquals(forward, backward);
        assertEquals(forward.length(), list.size());
        // get(i) is compared with the walk, so index lookup and the node links agree.
        for (int i = 0; i < list.size(); i++) {
            assertEquals(forward.substring(i, i + 1), list.get(i));
        }
        return forward;
    }

    private static ObjectLinkedList list(String values) {
        ObjectLinkedList list = new ObjectLinkedList();
        for (int i = 0; i < values.length(); i++) {
            list.addLast(values.substring(i, i + 1));
        }
        return list;
    }

    private static void assertComodified(Iterator it) {
        try {
            it.next();
            fail("no comodification detected");
        } catch (RuntimeException e) {
            // The exact class is required, so a subclass would fail; the message is fixed text.
            assertEquals(RuntimeException.class, e.getClass());
            assertEquals("Concurrent Modification Exception", e.getMessage());
        }
    }

    @Test
    public void insertAndRemoveAtEndsAndMiddle() {
        ObjectLinkedList list = new ObjectLinkedList();
        // Index 0 on an empty list is allowed, and an index equal to the size appends: c, ce, ace,
        // abce, abcde, then f at 5 gives abcdef.
        list.add(0, "c");
        list.addLast("e");
        list.addFirst("a");
        list.add(1, "b");
        list.add(3, "d");
        list.add(5, "f");
        assertEquals("abcdef", contents(list));
        list.addAll(0, Arrays.asList(new Object[] {"x", "y"}));
        // Inserting at 4 in xyabcdef puts z and w before c.
        list.addAll(4, Arrays.asList(new Object[] {"z", "w"}));
        assertEquals("xyabzwcdef", contents(list));

        assertEquals("x", list.remove(0));
        assertEquals("f", list.remove(8));
        // xyabzwcdef loses x at 0 and then f at 8, leaving yabzwcde; index 3 is then z. Removing
        // the first and last nodes drops y and e, leaving abwcd.
        assertEquals("z", list.remove(3));
        list.removeNode(list.getFirstNode());
        list.removeNode(list.getLastNode());
        assertEquals("abwcd", contents(list));
        try {
            // Index 6 is past the size 5; index 5 would append.
            list.add(6, "g");
            fail();
        } catch (IndexOutOfBoundsException e) {
        }

        list.clear();
        assertEquals("", contents(list));
        assertNull(list.getFirstNode());
        try {
            // On an empty list getFirst throws, while getFirstNode returns null.
            list.getFirst();
            fail();
        } catch (NoSuchElementException e) {
        }
    }

    @Test
    public void iteratorAddRemoveSet() {
        ObjectLinkedList list = list("abc");
        ListIterator it = list.listIterator();
        try {
            // add is refused before any next call.
            it.add("x");
            fail();
        } catch (IllegalStateException e) {
        }
        assertEquals("a", it.next());
        // The added value goes after the last one returned and is the next one returned.
        it.add("x");
        assertEquals("axbc", contents(list));
        assertEquals("x", it.next());
        it.remove();
        // Removing the x just returned moves the cursor back to 1, so b is next; a second remove
        // without a new next is refused.
        assertEquals(1, it.nextIndex());
        try {
            it.remove();
            fail();
        } catch (IllegalStateException e) {
        }
        assertEquals("b", it.next());
        // set replaces b, the value last returned.
        it.set("B");
        assertEquals("aBc", contents(list));

        // Starting at index 3, the cursor is past the end, so previous returns c.
        it = list.listIterator(3);
        assertEquals("c", it.previous());
        it.remove();
        assertEquals("aB", contents(list));
        assertEquals(false, it.hasNext());
        assertEquals("B", it.previous());
        assertEquals("a", it.previous());
        it.remove();
        assertEquals("B", contents(list));
        assertEquals("B", it.next());

        // After previous() and add(), remove() takes the node past the added one; the cursor stays.
        assertEquals("B", it.previous());
        it.add("y");
        it.remove();
        assertEquals("y", contents(list));
        // Only y is left, at index 0, and the cursor is before it.
        assertEquals(0, it.nextIndex());
        assertEquals("y", it.next());
    }

    @Test
    public void changeBehindAnIteratorIsDetected() {
        ObjectLinkedList list = list("abc");
        Iterator behind = list.iterator();
        ListIterator changing = list.listIterator();
        changing.next();
        changing.remove();
        // The iterator that made the change goes on; the other one throws.
        assertEquals("b", changing.next());
        assertComodified(behind);

        behind = list.iterator();
        // set does not count as a structural change, so behind still works; add and clear do
        // count.
        list.set(0, "B");
        assertEquals("B", behind.next());
        list.add("d");
        assertComodified(behind);
        behind = list.iterator();
        list.clear();
        assertComodified(behind);
    }

    @Test
    public void nodesBelongToOneList() {
        ObjectLinkedList a = list("ab");
        ObjectLinkedList b = list("c");
        ListNode node = a.getFirstNode();
        try {
            // The node belongs to a, so b refuses to insert after it, and a node already in a list
            // cannot be added again, even to its own list.
            b.insertAfter(node, "x");
            fail();
        } catch (TSRuntimeException e) {
        }
        try {
            a.addLastNode(node);
            fail();
        } catch (TSRuntimeException e) {
        }
        try {
            b.removeNode(node);
            fail();
        } catch (TSRuntimeException e) {
        }
        // The refused attempts changed neither list.
        assertEquals("ab", contents(a));
        assertEquals("c", contents(b));

        // Removal frees the node: it may be inserted again.
        a.removeNode(node);
        // Removal clears the owner, which is what lets the node be inserted again.
        assertNull(node.getList());
        a.addLastNode(node);
        assertEquals("ba", contents(a));
    }

    @Test
    public void searchesAndSubList() {
        ObjectLinkedList list = new ObjectLinkedList();
        // Null elements are accepted, and indexOf and lastIndexOf find them.
        list.addAll(Arrays.asList(new Object[] {"a", null, "b", "a", null}));
        assertEquals(0, list.indexOf("a"));
        assertEquals(3, list.lastIndexOf("a"));
        assertEquals(1, list.indexOf(null));
        assertEquals(4, list.lastIndexOf(null));
        assertEquals(-1, list.lastIndexOf("c"));
        // remove(Object) takes only the first "a"; the one at index 3 stays.
        list.remove("a");
        assertEquals(Arrays.asList(new Object[] {null, "b", "a", null}), Arrays.asList(list.toArray()));
        // retainAll keeps both nulls and the remaining "a" in their order.
        list.retainAll(Arrays.asList(new Object[] {"a", null}));
        assertEquals(Arrays.asList(new Object[] {null, "a", null}), Arrays.asList(list.toArray()));
        // Equal to a standard list with the same elements, so it hashes like one.
        assertEquals(Arrays.asList(new Object[] {null, "a", null}), list);
        assertEquals(Arrays.asList(new Object[] {null, "a", null}).hashCode(), list.hashCode());

        try {
            // A valid range is refused as not implemented.
            list.subList(0, 3);
            fail();
        } catch (TSRuntimeException e) {
            assertEquals("Not implemented", e.getMessage());
        }
        try {
            // End index 4 exceeds the size 3, and the bounds error is thrown instead of the
            // not-implemented refusal.
            list.subList(2, 4);
            fail();
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
