package com.ralrotro.util;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Light-weight linked list implementation. Internally uses doubly linked ListNodes.
 *
 */
public class LinkedNodeList implements List, Serializable {
    
    /**
     * Number of linked nodes. insertNodeAfter and removeNode keep it in step, and clear resets it.
     */
    int count;
    
    // First node of the list. If equal to null, the list is empty.
    ListNode first;
    
    // Last node of the list. If equal to null, the list is empty.
    ListNode last;
    
    // To use for detecting illegal modifications (e.g. comodification in an iterator).
    long modCount = 0L;
    
    /**
     * Constructor.
     */
    public LinkedNodeList() {
        last = null;
        first = null;
        count = 0;
    }
    
    /**
     * Constructor that adds all the elements given in <code>c</code>.
     * 
     * @param c
     *  The collection whose elements are added.
     */
    public LinkedNodeList(Collection c) {
        last = null;
        first = null;
        count = 0;
        addAll(c);
    }
    
    /**
     * Get the first object in the list (i.e. the one at position 0).
     */
    public Object getFirst() {
        // An empty list has a null first node, so this check comes before the dereference.
        if (count <= 0){
            throw new NoSuchElementException();
        }
        return first.getValue();
    }
    
    /**
     * Get the last object in the list (i.e. the one at position size() - 1).
     */
    public Object getLast() {
        if (count <= 0){
            throw new NoSuchElementException();
        }
        return last.getValue();
    }
    
    /**
     * Adds the specified object to the end of the list.
     */
    public boolean add(Object obj) {
        insertAfter(getLastNode(), obj);
        return true;
    }
    
    /**
     * Insert the specified object at the given index.
     */
    public void add(int index, Object obj) {
        // index == size() is allowed and appends.
        if (index < 0 || index > size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }
        
        if (index == 0) {
            insertAfter(null, obj);
        }
        else if (index == size()) {
            insertAfter(getLastNode(), obj);
        }
        else {
            // Example: add(2, x) on [a, b, c] inserts after b, giving [a, b, x, c].
            insertAfter(getNode(index - 1), obj);
        }
    }
    
    /**
     * Adds the contents of the specified collection to the end of the list. The
     * order of the objects can be dependent on the class implementing the
     * iterator for the collection.
     * 
     * @param c
     *            The collection containing the objects to add.
     * 
     * @return <code>false</code> if <code>c</code> is null, otherwise <code>true</code>.
     */
    public boolean addAll(Collection c) {
        // A null collection adds nothing and is reported as no change.
        if (c == null) {
            return false;
        }
        
        Iterator it = c.iterator();
        
        while (it.hasNext()) {
            // Each element goes after the current tail, so the order of c's iterator is kept.
            insertAfter(getLastNode(), it.next());
        }
        
        return true;
    }
    
    /**
     * Insert the contents of the given list into the current list at the
     * specified index.
     */
    public boolean addAll(int pos, Collection c) {
        // The range check comes first, so a bad position throws even when c is null.
        if (pos < 0 || pos > size()) {
            throw new IndexOutOfBoundsException(Integer.toString(pos));
        }
        
        if (c == null) {
            return false;
        }
        
        Iterator it = c.iterator();
        ListNode node = null;
        
        // Position 0 leaves node null so the first element goes to the head. Each later element
        // follows the one inserted before it. Example: addAll(1, [x, y]) on [a, b] gives [a, x, y,
        // b].
        if (pos > 0) {
            node = getNode(pos - 1);
        }
        
        while (it.hasNext()) {
            node = insertAfter(node, it.next());
        }
        
        return true;
    }
    
    /**
     * Removes all elements of the list.
     */
    public void clear() {
        count = 0;
        last = null;
        first = null;
        // Bumping modCount makes every open iterator throw on its next use.
        modCount++;
    }
    
    /**
     * Returns <code>true</code> if the list contains the given object.
     */
    public boolean contains(Object obj) {
        return findNode(obj) != null;
    }
    
    /**
     * Returns <code>true</code> if this list contains all the elements
     * in the specified collection.
     * 
     * @param c
     *            The collection to check for.
     * 
     * @return <code>true</code> if every element of <code>c</code> is in this list,
     *         or if <code>c</code> is null.
     */
    public boolean containsAll(Collection c) {
        // A null collection is treated as empty, so the containment holds vacuously.
        if (c == null) {
            return true;
        }
        
        Iterator it = c.iterator();
        
        while (it.hasNext()) {
            // findNode is a linear scan, so this costs about |c| × size() comparisons.
            if (findNode(it.next()) == null) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Returns <code>true</code> if this list and the object implementing
     * {@link List} contain the same objects in the same order.
     * 
     * @param o
     *            The object to compare.
     * 
     * @return <code>true</code> if this list contains the same elements as <code>o</code>, in the same order.
     */
    public boolean equals(Object o) {
        // instanceof binds tighter than ==, so this reads as (o instanceof List) == false.
        if (o == null || o instanceof List == false) {
            return false;
        }
        
        List list = (List) o;
        
        // Equal sizes keep it2 from running out before it1 in the loop below.
        if (list.size() != size()) {
            return false;
        }
        
        Iterator it1 = iterator();
        Iterator it2 = list.iterator();
        
        while (it1.hasNext()) {
            Object e1 = it1.next();
            Object e2 = it2.next();
            
            // A null element matches only a null element.
            if (e1 == null) {
                if (e2 == null) {
                    continue;
                }
                else {
                    return false;
                }
            }
            
            if (!e1.equals(e2)) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Get an object at the given position. If the position is out of bounds, an
     * IndexOutOfBoundsException is thrown.
     */
    public Object get(int pos) throws IndexOutOfBoundsException {
        if (pos < 0 || pos >= count) {
            throw new IndexOutOfBoundsException(Integer.toString(pos));
        }
        
        return getNode(pos).getValue();
    }
    
    /**
     * Returns the hash code value for this list, computed as {@link List#hashCode()}
     * specifies, so it equals the hash code of any other list with the same elements.
     */
    public int hashCode() {
        int hashCode = 1;
        ListNode node = getFirstNode();
        
        while (node != null) {
            hashCode = 31 * hashCode + (node.getValue() == null ? 0 : node.getValue().hashCode());
            
            node = node.getNext();
        }
        
        return hashCode;
    }
    
    /**
     * Returns a string representation of the linked list. The string is created
     * by concatenating the <code>toString()</code> of each non-null element.
     * 
     * @return The string representation of the list.
     */
    public String toString() {
        // Nulls are skipped and no separators are added, so ["ab", "c"] and ["a", "bc"] both give
        // "abc".
        String s = "";
        ListNode node = getFirstNode();
        
        while (node != null) {
            if (node.getValue() != null){
                s = s + node.getValue().toString();
            }
            
            node = node.getNext();
        }
        
        return s;
    }
    
    /**
     * Returns the index in this list of the first occurrence of the specified
     * element, or -1 if this list does not contain this element.
     */
    public int indexOf(Object obj) {
    	int index = 0;
    	
        if (obj != null) {
            for(ListNode node = first; node != null; node = node.getNext()) {
                // The argument's equals decides the match, not the element's.
                if (obj.equals(node.getValue())) {
                    return index;
                }
                index++;
            }
        }
        else {
            for(ListNode node = first; node != null; node = node.getNext()) {
                if (node.getValue() == null){
                    return index;
                }
                
                index ++;
            }
        }
        
        return -1;
    }
    
    /**
     * Returns the index in this list of the last occurrence of the specified
     * element, or -1 if this list does not contain this element.
     */
    public int lastIndexOf(Object obj) {
    	// The index starts at the tail position and drops by one per step backwards.
    	int index = count - 1;
    	
        if (obj != null) {
            for(ListNode node = last; node != null; node = node.getPrev()) {
                if (obj.equals(node.getValue())) {
                    return index;
                }
                index--;
            }
        }
        else {
            for(ListNode node = last; node != null; node = node.getPrev()) {
                if (node.getValue() == null){
                    return index;
                }
                index--;
            }
        }
        
        return -1;
    }
    
    /**
     * Returns <code>true</code> if the number of objects in the list is 0.
     */
    public boolean isEmpty() {
        return count <= 0;
    }
    
    /**
     * Returns an iterator for the objects in the list.
     */
    public Iterator iterator() {
        // Each iterator records modCount when created and fails once the list is changed by
        // anything else.
        return new LinkedNodeListIterator(this, 0);
    }
    
    /**
     * Returns a list iterator starting at the beginning of the list.
     */
    public ListIterator listIterator() {
        return new LinkedNodeListIterator(this, 0);
    }
    
    /**
     * Returns a list iterator starting at the given index.
     * 
     */
    public ListIterator listIterator(int index) {
        if (index < 0 || index > count) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }
        
        return new LinkedNodeListIterator(this, index);
    }
    
    /**
     * Removes an object from the list. The object shall be removed based on
     * whether <code>obj.equals(Object)</code> returns true.
     * 
     * @param obj
     *            The object to remove.
     * 
     * @return <code>true</code> if the list changed as a result of the call.
     */
    public boolean remove(Object obj) {
    	// Only the first equal element is removed.
    	ListNode node = findNode(obj);
    	
        if (node == null) {
            return false;
        }
        
        removeNode(node);
        return true;
    }
    
    /**
     * Removes the object at the specified index.
     * 
     * @param index
     *            The index of the object to remove.
     * 
     * @return The removed object.
     */
    public Object remove(int index) throws IndexOutOfBoundsException {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }
        
        ListNode node = getNode(index);
        Object obj = node.getValue();
        
        removeNode(node);
        
        return obj;
    }
    
    /**
     * Removes from the list all of its elements contained in the specified
     * collection.
     * 
     * @param c
     *            The collection of objects elements to remove.
     * 
     * @return <code>true</code> if the list changed as a result of the call.
     */
    public boolean removeAll(Collection c) {
        if (c == null) {
            return false;
        }
        
        boolean result = false;
        Iterator it = c.iterator();
        
        while (it.hasNext()) {
            // remove runs before the ||, so every element of c is tried. Written the other way,
            // short-circuiting would skip removals after the first success. Each element of c
            // removes one occurrence.
            result = remove(it.next()) || result;
        }
        
        return result;
    }
    
    /**
     * Retains only the elements in this list that are contained in the
     * specified collection. In other words, removes from this list all of its
     * elements that are not contained in the specified collection.
     * 
     * @param c
     *            The collection of objects to retain.
     * 
     * @return <code>true</code> if the list changed as a result of the call.
     */
    public boolean retainAll(Collection c) {
        boolean result = false;
        
        if (c == null) {
            // A null collection retains nothing. The result is true only if the list had elements.
            result = count > 0;
            clear();
        }
        else {
            ListNode node = getFirstNode();
            ListNode next;
            
            while (node != null) {
                // The successor is saved first because removeNode clears the node's links.
                next = node.getNext();
                
                if (!c.contains(node.getValue())) {
                    removeNode(node);
                    result = true;
                }
                
                node = next;
            }
        }
        
        return result;
    }
    
    /**
     * Replaces the element at the specified position in this list with the
     * specified element.
     * 
     * @param index
     *            The index of the element to replace.
     * @param element
     *            The new object to use.
     * 
     * @return The old object.
     * 
     * @exception IndexOutOfBoundsException
     *                Thrown if the index is not in the range [0..size).
     */
    public Object set(int index, Object element) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        }
        
        ListNode node = getNode(index);
        Object oldElement = node.getValue();
        
        // Replacing a value does not change modCount, so open iterators stay valid.
        node.setValue(element);
        return oldElement;
    }
    
    /**
     * Return the number of objects in the list.
     */
    public int size() {
        return count;
    }
    
    /**
     * Not implemented; throws for every valid interval.
     */
    public List subList(int fromIndex, int toIndex) {
        // Bad bounds throw IndexOutOfBoundsException; valid bounds always throw
        // TSRuntimeException.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size()) {
            throw new IndexOutOfBoundsException("[" + fromIndex + ", " + toIndex + "]");
        }
        
        throw new TSRuntimeException("Not implemented");
    }
    
    /**
     * Returns an array containing all of the elements in this list in proper
     * sequence.
     * 
     * @return array containing all the elements in this list.
     */
    public Object[] toArray() {
        Object[] array = new Object[Math.max(0, size())];
        int pos = 0;
        ListNode node = getFirstNode();
        
        while (node != null) {
            array[pos++] = node.getValue();
            node = node.getNext();
        }
        
        return array;
    }
    
    /**
     * Returns an array containing all of the elements in this list in proper
     * sequence; the runtime type of the returned array is that of the specified
     * array.
     */
    public Object[] toArray(Object[] array) {
        int size = size();
        
        // An array that is too small is replaced by a new one of the same component type. One of
        // exactly size() is filled in place.
        if (array.length < size) {
            // Create new array with the same type as the specified array,
            // but with size size().
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        
        ListNode node = getFirstNode();
        int i = 0;
        
        // fill the entries in the array.
        while (node != null) {
            array[i++] = node.getValue();
            node = node.getNext();
        }
        
        // if the array is larger than the list, the caller should know
        // where the list ends.
        if (array.length > size) {
            // Only the slot just after the last element is cleared. Example: 2 elements into a
            // 5-slot array fill slots 0 and 1, null slot 2, and leave slots 3 and 4 as they were.
            array[size] = null;
        }
        
        return array;
    }
    
    /**
     * Returns the modification count of the linked list. This number is simply
     * a counter keeping track of how many modifications were made to the list.
     * 
     * @return The modification count.
     */
    public long getModCount() {
        return modCount;
    }
    
    /**
     * Accessor. Get the head of the list.
     */
    protected ListNode getFirstNode() {
        return first;
    }
    
    /**
     * Mutator. Set the head of the list and return it.
     */
    protected ListNode setFirstNode(ListNode node) {
        // Returns the node so calls can be chained, as in insertNodeAfter.
        return first = node;
    }
    
    /**
     * Accessor. Get the tail of the list.
     */
    protected ListNode getLastNode() {
        return last;
    }
    
    /**
     * Mutator. Set the tail of the list and return it.
     */
    protected ListNode setLastNode(ListNode node) {
        return last = node;
    }
    
    /**
     * Inserts a new node with the given value after another given node.
     */
    protected ListNode insertAfter(ListNode insertAfterNode, Object value) {
        return insertNodeAfter(insertAfterNode, new ListNode(value));
    }
    
    /**
     * Inserts a new node after another given node, or at the head of the
     * list if that node is null.
     */
    protected synchronized ListNode insertNodeAfter(ListNode insertAfterNode, ListNode newNode) {
        // The anchor must belong to this list and the new node must not.
        if (insertAfterNode != null) {
            TSSystem.tsAssert(insertAfterNode.getList() == this);
            TSSystem.tsAssert(newNode.getList() != this);
            
            newNode.setList(this);
            newNode.setPrev(insertAfterNode);
            newNode.setNext(insertAfterNode.getNext());
            
            if (getLastNode() == insertAfterNode) {
                // setLastNode returns newNode, so the anchor's next and the tail both become the
                // new node.
                insertAfterNode.setNext(setLastNode(newNode));
            }
            else {
                // The old successor is read through getNext before the next line overwrites that
                // link. Swapping the two lines would relink the wrong node.
                insertAfterNode.getNext().setPrev(newNode);
                insertAfterNode.setNext(newNode);
            }
            
            count++;
        }
        else {
            TSSystem.tsAssert(newNode.getList() != this);
            
            newNode.setList(this);
            newNode.setPrev(null);
            
            if (getFirstNode() == null){
                // On an empty list the new node becomes both head and tail, and count starts at 1.
                setFirstNode(setLastNode(newNode)).setNext(null);
                count = 1;
            }else {
                // The old head is relinked before first is replaced.
                getFirstNode().setPrev(newNode);
                newNode.setNext(getFirstNode());
                setFirstNode(newNode);
                count++;
            }
        }
        
        // Every insert bumps modCount, which invalidates iterators that did not make the change.
        modCount++;
        return newNode;
    }
    
    /**
     * Removes the given node from the list.
     */
    protected synchronized ListNode removeNode(ListNode nodeToRemove) {
        // A null node is a no-op and null is returned.
        if (nodeToRemove != null) {
            TSSystem.tsAssert(nodeToRemove.getList() == this);
            
            ListNode prev = nodeToRemove.getPrev();
            ListNode next = nodeToRemove.getNext();
            
            // A null prev means the node was the head; a null next means it was the tail.
            if (prev != null) {
                prev.setNext(next);
            }
            else{
                setFirstNode(next);
            }
            
            if (next != null) {
                next.setPrev(prev);
            }
            else {
                setLastNode(prev);
            }
            
            // Detached links and list are cleared, so the node can pass insertNodeAfter's
            // membership assertion again.
            nodeToRemove.setPrev(null);
            nodeToRemove.setNext(null);
            nodeToRemove.setList(null);
            count--;
            modCount++;
        }
        
        return nodeToRemove;
    }
    
    /**
     * Returns <code>true</code> if the list contains the specified node.
     * 
     * @return <code>true</code> if the node is in the list.
     */
    protected boolean containsNode(ListNode nodeToFind) {
        ListNode node = first;
        
        while (node != null) {        	
            // Compares by identity, not by equals.
            if (node == nodeToFind){
                return true;
            }
            
            node = node.getNext();
        }
        
        return false;
    }
    
    /**
     * Searches for the first occurrence of the specified element.
     */
    protected ListNode findNode(Object obj) {
        if (obj != null){
            for (ListNode node = first; node != null; node = node.getNext()){
                if (obj.equals(node.getValue())) 
                    return node;
            }
        }
        else{
            for (ListNode node = first; node != null; node = node.getNext()){               
                if (node.getValue() == null){
                    return node;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Get the node at the specified position in the list. If the position is
     * outside the range [0, list size), null is returned.
     * <p>
     * The list is walked from whichever end is closer to the position.
     */
    protected ListNode getNode(int pos) {
    	ListNode node;
        if (0 <= pos && pos < size()) {
            // 2*pos + 1 > size puts pos in the back half. Example: with size 5, positions 0 to 2
            // are walked from the head and 3 to 4 from the tail, so a walk takes at most about
            // size/2 steps.
            if (2 * pos + 1 > size()) {
                node = getLastNode();
                
                for (int i = size() - 1; i > pos; --i){
                    node = node.getPrev();
                }
            }
            else {
                node = getFirstNode();
                
                for (int i = 0; i < pos; ++i){
                    node = node.getNext();
                }
            }
        }
        else {
            node = null;
        }
        
        return node;
    }
}
