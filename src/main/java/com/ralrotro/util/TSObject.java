package com.ralrotro.util;

/**
 * The base of library objects that can copy one another and describe their
 * attributes.
 */
public abstract class TSObject {

    /**
     * Copies the state of the given object into this one. This base holds no
     * state, so there is nothing to copy here; subclasses copy their own.
     */
    public void copy(Object other) {
    }

    /**
     * Returns the attributes of this object, one per line.
     */
    protected abstract String getAttributeString();

    public String toString() {
        // The closing brace follows the attribute string directly, so it ends up on its own line
        // only if that string ends with a line break.
        return getClass().getName() + " {" + TSSystem.eol + getAttributeString() + "}";
    }
}
