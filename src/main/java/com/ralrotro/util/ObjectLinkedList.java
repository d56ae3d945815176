package com.ralrotro.util;

/**
 * 
 * A linked list of objects that exposes its nodes.
 * 
 */
public class ObjectLinkedList extends LinkedNodeList {
	
	/**
	 * Get the first node in the list.
	 */
	public ListNode getFirstNode() {
		// Widened to public from the protected accessor in LinkedNodeList.
		return super.getFirstNode();
	}
	
	/**
	 * Get the last node in the list.
	 */
	public ListNode getLastNode() {
		return super.getLastNode();
	}
	
	/**
	 * Add an object to the beginning of the list.
	 */
	protected ListNode addFirst(Object obj) {
		// A null predecessor makes insertNodeAfter put the node at the head.
		return super.insertNodeAfter(null, new ListNode(obj));
	}
	
	/**
	 * Add an object to the end of the list.
	 */
	public ListNode addLast(Object obj) {
		// On an empty list the last node is null, so this inserts at the head as the only node.
		return super.insertNodeAfter(super.getLastNode(), new ListNode(obj));
	}
	
	/**
	 * Add a node to the beginning of the list.
	 */
	protected ListNode addFirstNode(ListNode node) {
		// The node must not already belong to this list; insertNodeAfter asserts this.
		return super.insertNodeAfter(null, node);
	}
	
	/**
	 * Add a node to the end of the list.
	 */
	public ListNode addLastNode(ListNode node) {
		return super.insertNodeAfter(super.getLastNode(), node);
	}
	
	/**
	 * Removes the given node from the list.
	 */
	public ListNode removeNode(ListNode node) {
		return super.removeNode(node);
	}
	
	/** 
	 * Get the node at the specified position, or null if the position
	 * is outside the range [0, list size).
	 */
	protected ListNode getNode(int pos) {
		return super.getNode(pos);
	}
}
