package com.ralrotro.util;

/**
 * An element of an AVLTree: a tree node that is also linked into the
 * tree's sorted list.
 */
public class TSAVLTreeElement {

    /**
     * The object held by this element.
     */
    public Object obj;

    public TSAVLTreeElement leftChild;
    public TSAVLTreeElement rightChild;

    /**
     * The neighbours of this element in the sorted list.
     */
    public TSAVLTreeElement prev;
    public TSAVLTreeElement next;

    /**
     * Height of the subtree rooted at this element; a leaf has height 1.
     */
    public int height = 1;

    /**
     * A new element starts as a leaf, height 1, with no children or list neighbours.
     */
    public TSAVLTreeElement(Object obj) {
        this.obj = obj;
    }

    /**
     * Returns the height of the given subtree; an empty one has height 0.
     */
    public static int height(TSAVLTreeElement element) {
        // Treating an empty subtree as 0 lets updateHeight skip null checks.
        return element == null ? 0 : element.height;
    }

    /**
     * Recomputes the height from the heights of the children.
     */
    public void updateHeight() {
        // The children must already be up to date, so call this bottom-up. A node with a leaf
        // child and no other child gets 1 + max(1, 0) = 2.
        height = 1 + Math.max(height(leftChild), height(rightChild));
    }
}
