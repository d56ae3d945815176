package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.util.TSProperty;

import java.util.Iterator;
import java.util.Vector;

/**
 * The base of the shapes of nodes and connectors. Shape points are given in
 * percent of the object's size from its center, so a shape spans -50 to 50.
 * A shape keeps named properties.
 */
public abstract class TSAbstractShape extends TSShape {

    private Vector properties = new Vector();

    /**
     * Sets a property; it replaces the property of the same name.
     */
    public void setProperty(TSProperty property) {
        // Dropping the old property first keeps names unique. When no property has the name, the
        // remove is given null and the list stays as it is.
        properties.remove(findProperty(property.getName()));
        properties.add(property);
    }

    /**
     * Returns the value of the named property, or null.
     */
    public Object getProperty(String name) {
        TSProperty property = findProperty(name);
        return property == null ? null : property.getValue();
    }

    private TSProperty findProperty(String name) {
        Iterator it = properties.iterator();
        while (it.hasNext()) {
            TSProperty property = (TSProperty) it.next();
            // The name is matched with equals on the stored name, so stored properties need a
            // name.
            if (property.getName().equals(name)) {
                return property;
            }
        }
        return null;
    }

    /**
     * Returns a copy of this shape with its own property list.
     */
    public Object clone() {
        TSAbstractShape shape = (TSAbstractShape) super.clone();
        // A new Vector, so adding or replacing properties on the clone leaves this shape's list as
        // it is. The property objects themselves are shared.
        shape.properties = new Vector(properties);
        return shape;
    }
}
