package com.ralrotro.util;

import java.io.Serializable;

/**
 * 
 * A class used by LinkedNodeList to encapsulate the objects contained in the list.
 *
 */
public class ListNode implements Cloneable, Serializable {
    
    /**
     * Link to the next node in the list. Tail if next is null.
     */
    ListNode next = null;
    
    /**
     * Link to the previous node in the list. Head if prev is null.
     */
    ListNode prev;
    
    /**
     * Object associated with this node.
     */
    Object value = null;
    
    /**
     * Reference to the list to which this node belongs.
     */
    LinkedNodeList list;
    
    /**
     * Constructs a ListNode where value == null.
     * 
     * @param list
     *            The list to which this node belongs.
     */
    public ListNode(LinkedNodeList list) {
        // The node records the list but is not linked into it. Overloads resolve on the static
        // type, so new ListNode(x) with x typed LinkedNodeList calls this constructor, not the
        // value one.
        this.list = list;
    }
    
    /**
     * Constructs the ListNode with the given value.
     */
    public ListNode(Object value) {
        // The list stays null, so insertNodeAfter's assertion accepts the node for any list.
        this.value = value;
    }
    
    /**
     * Gets the next node in the list, or <code>null</code> if this is the
     * last node.
     * 
     * @return The next node.
     */
    public ListNode getNext() {
        return next;
    }
    
    /**
     * Set the next node of the list.
     * 
     * @param node
     *            The next node of this node.
     */
    public void setNext(ListNode node) {
        // Only this link changes. Callers must update the neighbour's prev themselves to keep both
        // directions consistent.
        next = node;
    }
    
    /**
     * Gets the value of this node.
     * 
     * @return The value to be associated with the node.
     */
    public Object getValue() {
        return value;
    }
    
    /**
     * Set the value of this node.
     * 
     * @param value
     *            The value to associate with this node.
     */
    public void setValue(Object value) {
        this.value = value;
    }
    
    /**
     * Gets the collection to which this node belongs.
     * 
     * @return The list which contains the node.
     */
    public LinkedNodeList getList() {
        return list;
    }
    
    /**
     * Set the list which contains this node.
     * 
     * @param list
     *            The list to which this node belongs.
     */
    public void setList(LinkedNodeList list) {
        // Records membership only; linking is done separately by LinkedNodeList.
        this.list = list;
    }
    
    /**
     * Get previous node in the list.
     * 
     * @return The previous node in the list.
     */
    public ListNode getPrev() {
        return prev;
    }
    
    /**
     * Set the previous node of the list.
     * 
     * @param prev
     *            The previous node of this node.
     */
    public void setPrev(ListNode prev) {
        this.prev = prev;
    }
    
    /**
     * Get a string representation of the node, made of the class name and
     * the value.
     * 
     * @return The string representation of the node.
     */
    public String toString() {
        // String concatenation prints a null value as "null".
        return getClass().getName() + "[" + value + "]";
    }
}
