package com.ralrotro.util;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A list iterator for LinkedNodeList.
 *
 * @see LinkedNodeList
 */
class LinkedNodeListIterator implements ListIterator {
	
	// List of messages.
	final static String ILLEGAL_STATE_MESSAGE = "No next() or previous() calls were made " 
		+ "after the iterator initialization or remove() operations";
	
	// The list that is being iterated.
	LinkedNodeList list = null;
	
	// The next node to return.
	ListNode next;
	
	// Previous node.
	ListNode previous;
	
	// Last item returned by next() or previous()
	ListNode lastReturned;
	
	// Index of element to be returned by subsequent call to next.
	int index;
	
	
	// To use to detect comodification, happening when the iterator has its
	// list modified.
	long expectedModCount;
	
	/**
	 * Create an empty iterator.
	 */
	public LinkedNodeListIterator(){
		// Initialize the internal reference.
		reset(null, 0);
	}
	
	/**
	 * Create an iterator for the given list. Set the index to the
	 * given position. The list can be null.
	 */
	public LinkedNodeListIterator(LinkedNodeList list, int pos) {
		reset(list, pos);
	}
	
	/**
	 * Set the iterator to another list and index.
	 * 
	 * @param list
	 *            The list to iterate through. Can be null.
	 * @param pos
	 *            The starting index.
	 */
	public void reset(LinkedNodeList list, int pos) {
		// Initialize the variables.
		this.list = list;
		
		// A null list gives an empty iterator, and comodification checks are skipped.
		if (list == null) {
			index = 0;
		}else{
			// pos == size() is allowed and places the cursor after the last element.
			if (pos < 0 || pos > list.size()) {
				throw new IndexOutOfBoundsException(Integer.toString(pos));
			}
			
			// Set the initial index.
			index = pos;
			
			// Check if it's at the end,
			if (pos == list.size()) {
				next = null;
				// At the end next is null and previous is the tail, so previous() still works.
				previous = this.list.getLastNode();
			}
			// or if it's at the beginning.
			else if (pos == 0) {
				next = this.list.getFirstNode();
				previous = null;
			}
			// Otherwise get the node in the list.
			else {
				// getNode walks from whichever end is closer.
				next = this.list.getNode(pos);
				previous = next.getPrev();
			}
			
			// set the different modification count about
			// the list.
			expectedModCount = list.getModCount();
		}
		
		// remove, set and add throw until next() or previous() is called.
		lastReturned = null;
	}
	
	/**
	 * Returns the next element in the iteration.
	 */
	public Object next() {
		// hasNext also runs the comodification check.
		if (!hasNext()){
			throw new NoSuchElementException();
		}
		
		// After next(), lastReturned equals previous; remove relies on this.
		previous = next;
		next = next.getNext();
		index++;
		lastReturned = previous;
		
		return lastReturned.getValue();
	}
	
	/**
	 * Returns the previous element in the iteration.
	 */
	public Object previous() {
		checkForComodification();
		
		if (!hasPrevious()){
			throw new NoSuchElementException();
		}
		
		// After previous(), lastReturned equals next; remove relies on this.
		next = previous;
		previous = previous.getPrev();
		index--;
		lastReturned = next;
		
		return lastReturned.getValue();
	}
	
	/**
	 * Returns <code>true</code> if the list has more elements when traversing
	 * the list in the forward direction.
	 */
	public boolean hasNext() {
		checkForComodification();
		
		// The end is found from index and size, not from the next pointer.
		return list != null && index < list.size();
	}
	
	/**
	 * Returns <code>true</code> if this list iterator has more elements when
	 * traversing the list in the reverse direction.
	 */
	public boolean hasPrevious() {
		checkForComodification();
		
		return index > 0;
	}
	
	/**
	 * Returns the index of the element that would be returned by a subsequent
	 * call to {@link #next}.
	 */
	public int nextIndex() {
    	return index ;
    }
	
	/**
	 * Returns the index of the element that would be returned by a subsequent
	 * call to {@link #previous}.
	 */
	public int previousIndex() {
		return index - 1;
	}
	
	/**
     * Inserts the specified value after the previous node; the new node
     * becomes the next node of the iterator.
     * 
     * @exception IllegalStateException
     *                if neither next() nor previous() was called since the
     *                iterator was initialized or since the last remove().
     */
	public void add(Object value) {
		checkForComodification();
		
		// lastReturned is not cleared here, so several adds in a row are allowed.
		if (lastReturned == null) {
			throw new IllegalStateException(ILLEGAL_STATE_MESSAGE);
		}
		
		// A null previous inserts at the head. index is unchanged, so the following next() returns
		// the value just added.
		next = list.insertAfter(previous, value);
		// Matches the single modCount bump made by the insert, so this iterator stays valid while
		// others fail.
		expectedModCount++;
	}
	
/**
     * Removes a node from the iterator's list. A call to this method can only
     * be made after the previous operation (next or previous).
     * 
     * @exception IllegalStateException
     *                if neither next() nor previous() was called since the
     *                iterator was initialized or since the last remove().
     */
	public void remove() {
		checkForComodification();
		
		if (lastReturned == null) {
			throw new IllegalStateException(ILLEGAL_STATE_MESSAGE);
		}
		
		// The last move was previous(), so the cursor sits before the removed node: step next past
		// it and keep index.
		if (lastReturned == next) {
			next = next.getNext();
		}
		else if (lastReturned == previous) {
			// The last move was next(), so the removed node is previous: step back and lower
			// index. After previous() then add(), the removed node lies past the cursor, which
			// stays as it is.
			previous = previous.getPrev();
			index--;
		}
		
		list.removeNode(lastReturned);
		// Matches the single modCount bump made by removeNode.
		expectedModCount++;
		lastReturned = null;
	}
	
	/**
	 * Sets the value of the node last returned by next or previous.
	 * 
	 * @exception IllegalStateException If neither next() nor previous() was
	 *                called since the iterator was initialized or since the
	 *                last remove().
	 */
	public void set(Object value){
		checkForComodification();
		
		if (lastReturned == null) {
			throw new IllegalStateException(ILLEGAL_STATE_MESSAGE);
		}
		
		// Setting a value does not change modCount.
		lastReturned.setValue(value);
	}
	
	/**
	 * Check if the iterator is valid.
	 * 
	 * @exception RuntimeException
	 *                Concurrent modification occurred.
	 */
	void checkForComodification() {
		if (list == null){
			return;
		}
		
		if (expectedModCount != list.getModCount()){
			// This is a plain RuntimeException, so a handler for
			// java.util.ConcurrentModificationException will not catch it.
			throw new RuntimeException("Concurrent Modification Exception"); 
		}
	}
}
