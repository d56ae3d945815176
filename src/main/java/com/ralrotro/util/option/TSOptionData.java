package com.ralrotro.util.option;

import java.util.HashMap;
import java.util.Map;

/**
 * Option values set per owner object, such as the layout options a graph
 * reader hands to the layout service.
 */
public class TSOptionData {

  /** Maps each owner, null included, to the map of its keys to values. */
  private Map values = new HashMap();

  /**
   * Sets the value of an option for an owner, replacing any earlier value.
   * @param owner The object the option applies to, or null for none.
   * @param key The option's key.
   * @param value The option's value.
   */
  public void setOption(Object owner, String key, Object value) {
    // HashMap accepts null keys, so settings without an owner live under null.
    Map ownerValues = (Map)values.get(owner);
    if (ownerValues == null) {
      ownerValues = new HashMap();
      // An owner's inner map is created on its first setting.
      values.put(owner, ownerValues);
    }
    // Owners are told apart by equals and hashCode. A value of null is stored, and reading it back
    // looks the same as never having set it.
    ownerValues.put(key, value);
  }

  /**
   * Gets the value of an option that was set for an owner.
   * @param owner The object the option applies to, or null for none.
   * @param key The option's key.
   * @return The value, or null if none was set.
   */
  public Object getOption(Object owner, String key) {
    Map ownerValues = (Map)values.get(owner);
    return ownerValues == null ? null : ownerValues.get(key);
  }
}
