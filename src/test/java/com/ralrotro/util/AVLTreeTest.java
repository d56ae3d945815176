/*
 * Tests AVLTree through IntTree, which orders Integers. Small inserts and removes are chosen to
 * trigger each rotation case, and the exact shape of the result is checked; a long scrambled run
 * of mixed operations follows. assertTree checks in one pass each node's height and balance, the
 * in-order walk, and the first/next and last/prev chains the tree keeps beside its nodes. All of
 * these must list the same objects in ascending order. The shape string root(left,right) also
 * serves as the source of the expected values.
 */
package com.ralrotro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

public class AVLTreeTest {

    static class IntTree extends AVLTree {
        protected int compare(Object obj1, Object obj2) {
            int c = ((Integer) obj1).compareTo((Integer) obj2);
            // The sign of compareTo is mapped onto the tree's own LESS, GREATER and EQUAL codes
            // rather than returned directly.
            return c < 0 ? LESS : (c > 0 ? GREATER : EQUAL);
        }
    }

    private static IntTree tree(int[] values) {
        IntTree tree = new IntTree();
        for (int i = 0; i < values.length; i++) {
            // Every array used holds distinct values, so each insert must report true.
            assertTrue(tree.insert(new Integer(values[i])));
        }
        return tree;
    }

    /** Checks balance and heights below the element and collects its objects in order. */
    private static int checkBalanced(TSAVLTreeElement e, List inOrder) {
        if (e == null) {
            // An empty subtree has height 0, so a leaf has height 1; in 2(1,3) node 2 has height
            // 2.
            return 0;
        }
        int left = checkBalanced(e.leftChild, inOrder);
        // Adding between the left and right walks collects the objects in ascending order.
        inOrder.add(e.obj);
        int right = checkBalanced(e.rightChild, inOrder);
        // The AVL rule: the heights of the two children differ by at most one.
        assertTrue("unbalanced at " + e.obj, Math.abs(right - left) < 2);
        assertEquals("height at " + e.obj, 1 + Math.max(left, right), e.height);
        return e.height;
    }

    /** The tree written as root(left,right), "-" for a missing child. */
    private static String shape(TSAVLTreeElement e) {
        if (e == null) {
            return "-";
        }
        // A leaf prints bare ("3", not "3(-,-)"), while a node with one child still shows "-" for
        // the other, as in "4(2(-,3),5)".
        if (e.leftChild == null && e.rightChild == null) {
            return e.obj.toString();
        }
        return e.obj + "(" + shape(e.leftChild) + "," + shape(e.rightChild) + ")";
    }

    /** The tree is balanced, and its in-order walk and both list walks give the expected objects. */
    private static void assertTree(IntTree tree, List expected) {
        List inOrder = new ArrayList();
        checkBalanced(tree.root, inOrder);
        assertEquals(expected, inOrder);
        List forward = new ArrayList();
        // The size bound ends the loop one step past the expected length, so a cycle in the next
        // links fails the equality instead of hanging.
        for (TSAVLTreeElement e = tree.first; e != null && forward.size() <= expected.size(); e = e.next) {
            forward.add(e.obj);
        }
        assertEquals(expected, forward);
        List backward = new ArrayList();
        for (TSAVLTreeElement e = tree.last; e != null && backward.size() <= expected.size(); e = e.prev) {
            // Inserting at index 0 undoes the backward order so the result compares with the
            // ascending list.
            backward.add(0, e.obj);
        }
        assertEquals(expected, backward);
    }

    private static void assertTree(IntTree tree, String shape) {
        assertEquals(shape, shape(tree.root));
        List expected = new ArrayList();
        // Splitting on runs of non-digits pulls out the numbers: "4(2(-,3),5)" gives 4, 2, 3, 5,
        // which are then sorted to 2, 3, 4, 5; empty pieces are skipped.
        String[] values = shape.split("[^0-9]+");
        for (int i = 0; i < values.length; i++) {
            if (values[i].length() > 0) {
                expected.add(new Integer(values[i]));
            }
        }
        java.util.Collections.sort(expected);
        assertTree(tree, expected);
    }

    @Test
    public void insertRotatesInEveryCase() {
        // After 1 and 2, inserting 3 leaves root 1 with right height 2 and left height 0; one
        // rotation lifts 2. The other three orders reach the same tree through the other cases.
        assertTree(tree(new int[] {1, 2, 3}), "2(1,3)");             // RR
        assertTree(tree(new int[] {3, 2, 1}), "2(1,3)");             // LL
        assertTree(tree(new int[] {3, 1, 2}), "2(1,3)");             // LR
        assertTree(tree(new int[] {1, 3, 2}), "2(1,3)");             // RL
        // Rotations below the root are linked back to the parent.
        assertTree(tree(new int[] {2, 1, 3, 4, 5}), "2(1,4(3,5))");
        assertTree(tree(new int[] {4, 5, 3, 1, 2}), "4(2(1,3),5)");
        assertTree(tree(new int[] {2, 1, 3, 5, 4}), "2(1,4(3,5))");
        assertTree(tree(new int[] {4, 5, 3, 2, 1}), "4(2(1,3),5)");
    }

    @Test
    public void removeRotatesInEveryCase() {
        IntTree tree = tree(new int[] {2, 1, 3, 4});
        assertTrue(tree.remove(new Integer(1)));
        // Removing 1 from 2(1,3(-,4)) leaves 2 with left height 0 and right height 2; rotating
        // lifts 3.
        assertTree(tree, "3(2,4)");                                  // RR
        tree = tree(new int[] {3, 2, 4, 1});
        assertTrue(tree.remove(new Integer(4)));
        assertTree(tree, "2(1,3)");                                  // LL
        tree = tree(new int[] {2, 1, 4, 3});
        assertTrue(tree.remove(new Integer(1)));
        assertTree(tree, "3(2,4)");                                  // RL
        tree = tree(new int[] {3, 1, 4, 2});
        assertTrue(tree.remove(new Integer(4)));
        assertTree(tree, "2(1,3)");                                  // LR
        // The heavy child is balanced: a single rotation.
        tree = tree(new int[] {2, 1, 4, 3, 5});
        assertTrue(tree.remove(new Integer(1)));
        // Once 1 is gone, 2 has right subtree 4(3,5) of height 2. A single rotation makes 4 the
        // root and moves 3 under 2 as its right child.
        assertTree(tree, "4(2(-,3),5)");
        tree = tree(new int[] {4, 2, 5, 1, 3});
        assertTrue(tree.remove(new Integer(5)));
        assertTree(tree, "2(1,4(3,-))");
    }

    @Test
    public void removeRootFirstAndLast() {
        IntTree tree = tree(new int[] {4, 2, 6, 1, 3, 5, 7});
        assertTrue(tree.remove(new Integer(4)));                     // two children: successor moves up
        // The successor 5 is the smallest value in the right subtree 6(5,7).
        assertTree(tree, "5(2(1,3),6(-,7))");
        assertTrue(tree.remove(new Integer(1)));
        assertTree(tree, "5(2(-,3),6(-,7))");
        assertTrue(tree.remove(new Integer(7)));
        assertTree(tree, "5(2(-,3),6)");
        assertTrue(tree.remove(new Integer(5)));                     // root again, then LR rotation
        // Node 5 has two children, so its successor 6 moves up and leaves 6(2(-,3),-). That node
        // is left-heavy with a right-heavy left child, so a double rotation lifts 3.
        assertTree(tree, "3(2,6)");
        assertTrue(tree.remove(new Integer(3)));
        assertTrue(tree.remove(new Integer(2)));
        assertTree(tree, "6");
        assertTrue(tree.remove(new Integer(6)));
        // After the last remove, the root and both ends of the chain are null.
        assertNull(tree.root);
        assertNull(tree.first);
        assertNull(tree.last);
    }

    @Test
    public void duplicatesAndMissingObjectsChangeNothing() {
        IntTree tree = tree(new int[] {2, 1, 3});
        // An equal object is refused and the tree is left as it was.
        assertFalse(tree.insert(new Integer(3)));
        assertFalse(tree.remove(new Integer(4)));
        assertTree(tree, "2(1,3)");
        assertFalse(new IntTree().remove(new Integer(1)));
    }

    @Test
    public void manyInsertsAndRemovesStayBalanced() {
        IntTree tree = new IntTree();
        TreeSet expected = new TreeSet();
        for (int i = 0; i < 64; i++) {
            // 29 is odd and so shares no factor with 64, so i*29%64 visits each of 0..63 exactly
            // once in scrambled order; 13 does the same below. Every insert and remove must
            // therefore succeed.
            Integer value = new Integer(i * 29 % 64);
            assertTrue(tree.insert(value));
            expected.add(value);
            assertTree(tree, new ArrayList(expected));
        }
        for (int i = 0; i < 64; i++) {
            Integer value = new Integer(i * 13 % 64);
            assertTrue(tree.remove(value));
            expected.remove(value);
            assertTree(tree, new ArrayList(expected));
        }
        // All 64 values were removed.
        assertNull(tree.root);
    }
}
