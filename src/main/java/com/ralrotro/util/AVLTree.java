package com.ralrotro.util;

/**
 * A base class for creation of an AVL tree data structure.
 * An AVL (Adelson-Velskii and Landis) tree is a height balanced binary search tree where, for every node,
 * the tree satisfies the condition: |BF(node)| < 2, where BF(x) = ht(rightsubtree(x)) -
 * ht(leftsubtree(x)).
 * <p>
 * The elements are additionally kept in a doubly linked list in sorted order.
 *
 */
public abstract class AVLTree {
	
	// Used by the compare() method, which must be implemented
	// by subclasses.
	protected static final int LESS = -1;
	protected static final int EQUAL = 0;
	protected static final int GREATER = 1;
	
	// Pointer to the root node of the tree.
	protected TSAVLTreeElement root = null;
	
	// Pointers to the first element and last element.
	protected TSAVLTreeElement first = null;
	protected TSAVLTreeElement last = null;
	
	// Maintains information about the path from the rootnode
	// to a leaf node. Used for inserting and removing.
	private TSAVLTreeElement[] path;
	/**
	 * Number of valid entries in path. It is reset at the start of every insert and remove.
	 */
	private int pathSize;
	
	/**
	 * Constructs an AVLTree with a path buffer of 100 elements.
	 */
	public AVLTree(){
		// path holds one entry per level walked, so the tree height must stay below the buffer
		// length. AVL height stays below about 1.44·log2(n+2), so even 2^31 elements need fewer
		// than 50 levels.
		path = new TSAVLTreeElement[100];
	}
	
	/**
	 * The length of the given buffer caps the tree height that insert and remove can walk.
	 */
	AVLTree(TSAVLTreeElement[] path) {
		this.path = path;
	}
	
	
	/**
	 * Inserts an object into the tree.
	 * 
	 * @param obj
	 *            The object to insert.
	 * 
	 * @return <code>true</code> if the tree was changed as a result of the
	 *         operation; otherwise <code>false</code>.
	 */
	public boolean insert(Object obj){
		TSAVLTreeElement element;
		TSAVLTreeElement currNode;
		TSAVLTreeElement parent;
		
		pathSize = 0;
		currNode = root;
		
		// Save the path from the root to the leaf, which will
		// be used later when we rebalance the tree.
		while (currNode != null) {
			// Every ancestor of the insertion point is recorded so rebalance can walk back up.
			path[pathSize] = currNode;
			pathSize += 1;
			
			switch (compare(obj, currNode.obj)) {
			case LESS:
				currNode = currNode.leftChild;
				break;
			case EQUAL:
				// Duplicates are rejected. The tree and the list are left unchanged.
				return false;
			case GREATER:
				currNode = currNode.rightChild;
				break;
			}
		}
		
		// Create a new element to contain the item.
		element = new TSAVLTreeElement(obj);
		
		// If the tree is empty, then define the
		// tree in terms of this element.
		if (pathSize == 0) {
			root = element;
			first = element;
			last = element;
		} else {
			// add the element into the appropriate
			// place.
			parent = path[pathSize - 1];
			
			// if the element is smaller than
			// the leaf node, then the element
			// belongs on the left.
			if (compare(obj, parent.obj) == LESS){
				parent.leftChild = element;
				
				// A new left child is the parent's in-order predecessor, so it goes into the
				// sorted list just before the parent.
				if(parent == first){
					first = element;
				}else{
					element.prev = parent.prev;
					element.prev.next = element;
				}
				
				parent.prev = element;
				element.next = parent;
				
			}else {// Otherwise, the element belongs on the right.
				parent.rightChild = element;
				
				// A new right child is the parent's in-order successor, so it goes into the list
				// just after the parent.
				if(parent == last){
					last = element;
				}else{
					element.next = parent.next;
					element.next.prev = element;
				}
				
				parent.next = element;
				element.prev = parent;
			}
			
			// call rebalance() to see if we need to rebalance
			// after the insertion.
			rebalance();
		}
		
		return true;
	}
	
	/**
	 * Removes an object from the tree.
	 * 
	 * @param obj
	 *            The object to remove.
	 * 
	 * @return <code>true</code> if an object was removed as a result of the
	 *         operation; otherwise <code>false</code>.
	 */
	public boolean remove(Object obj){
		TSAVLTreeElement currNode;
		pathSize = 0;
		currNode = root;
		TSAVLTreeElement replacement;
		TSAVLTreeElement parent;
		
		// first, find the item we want to remove.
		while (currNode != null) {
			int compare = compare(obj, currNode.obj);
			
			// we found the element.
			if (compare == EQUAL){
				// The matched node is not pushed, so path ends at its parent.
				break;
			}
			
			// if the element we see is smaller, then
			// the item we are looking for must be to the left.
			path[pathSize] = currNode;
			pathSize += 1;
			
			if (compare == LESS) {
				currNode = currNode.leftChild;
			} 
			// if the element we see is greater, then
			// the item must be to the right.
			else{
				currNode = currNode.rightChild;
			}
		}
		
		// we did not find it. Return.
		if (currNode == null){
			return false;
		}
		
		// if we have two children, we need to find a
		// replacement for the deleted item.
		if (currNode.leftChild != null && currNode.rightChild != null) {
			//maintain the path. It could have changed.
			path[pathSize] = currNode;
			pathSize += 1;
			
			// find the smallest item on the right.
			replacement = currNode.rightChild;
			while (replacement.leftChild != null){
				path[pathSize] = replacement;
				pathSize += 1;
				replacement = replacement.leftChild;
			}
			
			// replace the item to be deleted and set the currNode
			// to the item we shall be deleting.
			currNode.obj = replacement.obj;
			currNode = replacement;
		}
		
		// adjust linked list.
		if(currNode == last){
			last = currNode.prev;
		}else{
			currNode.next.prev = currNode.prev;
		}
		
		if(currNode == first){
			first = currNode.next;
		}else{
			currNode.prev.next = currNode.next;
		}
		
		// deal with the nodes below currNode.
		replacement = currNode.leftChild;
		if (replacement == null){
			replacement = currNode.rightChild;
		}
		
		// An empty path means the unlinked node was the root.
		if (pathSize > 0) {
			parent = path[pathSize - 1];
			
			if (parent.leftChild == currNode){
				parent.leftChild = replacement;
			}else {
				parent.rightChild = replacement;
			}
			
		} else {
			root = replacement;
		}
		
		rebalance();
		return true;
	}
	
	/**
	 * Compares two objects. The subclass must implement this methods to order the
	 * elements in the AVL Tree.
	 */
	protected abstract int compare(Object obj1, Object obj2);
	
	/**
	 * Rebalances the tree.
	 */
	private void rebalance() {
		// Walks from the deepest recorded ancestor up to the root.
		for (int i = (pathSize - 1); i >= 0; i--) {
			TSAVLTreeElement node = path[i];
			int oldHeight = node.height;
			// Balance is the right height minus the left height. One insert or remove changes it
			// by at most one, so ±2 is the only out-of-range value handled.
			int balance = TSAVLTreeElement.height(node.rightChild) -
			TSAVLTreeElement.height(node.leftChild);
			if (Math.abs(balance) == 2) {
				
				if (balance == 2) {
					node = rotateLeft(node);
				}else {
					node = rotateRight(node);
				}
				
				// The rotated subtree is reattached. Index 0 on the path is the root.
				if (i == 0) {
					root = node;
				} else {
					
					TSAVLTreeElement parent = path[i - 1];
					
					// All keys in the subtree lie on the same side of the parent, so comparing the
					// new subtree root picks the right link.
					if (compare(node.obj, parent.obj) == LESS){
						parent.leftChild = node;
					}else {
						parent.rightChild = node;
					}
				}
			}
			
			// Rotations leave the new subtree root's height stale, so it is recomputed here in
			// every case.
			node.updateHeight();
			
			// if the height of the node is the same
			// before and after rotation, break out.
			// The tree does not need to be rebalanced.
			if (node.height == oldHeight){
				break;
			}
		}
	}
	
	/**
	 * Performs a single left rotation
	 *
	 *              A        left        C
	 *             / \       ---->       / \
	 *            B   C                 A   Y
	 *               / \               / \
	 *              X   Y             B   X
	 */
	private TSAVLTreeElement rotateLeft(TSAVLTreeElement node) {
		TSAVLTreeElement subRoot = node.rightChild;
		
		node.rightChild = subRoot.leftChild;		// A -> X
		subRoot.leftChild = node;					// C <- A
		
		// The demoted node's height must be current before the check below uses it. subRoot's
		// height is recomputed by rebalance.
		node.updateHeight();
		
		// The right child was left-heavy, so a single rotation leaves subRoot off by 2 on the
		// left. A second rotation makes the whole a right-left double rotation.
		if ((TSAVLTreeElement.height(subRoot.rightChild) - node.height) == -2) {
			return rotateLeftRight(subRoot);
		}
		
		return subRoot;
	}
	
	/**
	 * Performs a single right rotation
	 * 
	 *              A       right         B
	 *             / \       ---->       / \
	 *            B   C                 X   A
	 *           / \                       / \
	 *          X   Y                     Y   C
	 */
	private TSAVLTreeElement rotateRight(TSAVLTreeElement node) {
		TSAVLTreeElement subRoot = node.leftChild;
		
		node.leftChild = subRoot.rightChild;		// Y <- A
		subRoot.rightChild = node;					// B -> A
		
		// The demoted node's height must be current before the check below uses it.
		node.updateHeight();
		
		// The left child was right-heavy, so a second rotation makes the whole a left-right double
		// rotation.
		if ((node.height - TSAVLTreeElement.height(subRoot.leftChild)) == 2) {
			return rotateRightLeft(subRoot);
		}
		
		return subRoot;
	}
	
	/**
	 * Performs a double rotation that lifts the left child of the node's right
	 * child above both of them: the node becomes its left child and the former
	 * right child becomes its right child.
	 */
	private TSAVLTreeElement rotateRightLeft(TSAVLTreeElement node) {
		TSAVLTreeElement subRoot = node.rightChild;
		TSAVLTreeElement rightRoot = subRoot.leftChild;
		
		node.rightChild = rightRoot.leftChild;
		subRoot.leftChild = rightRoot.rightChild;
		
		rightRoot.leftChild = node;
		rightRoot.rightChild = subRoot;
		
		// Both demoted nodes are now children, so their heights are updated before the caller
		// updates the new root.
		node.updateHeight();
		subRoot.updateHeight();
		
		return rightRoot;
	}
	
	/**
	 * Performs a double rotation that lifts the right child of the node's left
	 * child above both of them: the node becomes its right child and the former
	 * left child becomes its left child.
	 */
	private TSAVLTreeElement rotateLeftRight(TSAVLTreeElement node) {
		TSAVLTreeElement subRoot = node.leftChild;
		TSAVLTreeElement leftRoot = subRoot.rightChild;
		
		node.leftChild = leftRoot.rightChild;
		subRoot.rightChild = leftRoot.leftChild;
		leftRoot.rightChild = node;
		leftRoot.leftChild = subRoot;
		
		// Children first, so the caller can compute the new root's height from current values.
		node.updateHeight();
		subRoot.updateHeight();
		
		return leftRoot;
	}
}
