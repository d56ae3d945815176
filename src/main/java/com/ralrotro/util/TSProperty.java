package com.ralrotro.util;

/**
 * A named value, such as a property of a shape.
 */
public class TSProperty {

    private String name;
    private Object value;

    /**
     * Name and value are fixed here; the class has no setters.
     */
    public TSProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
