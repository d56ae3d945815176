package com.ralrotro.util.option;

/**
 * Describes an option: its name, type, human readable description and
 * default value.
 */
public class OptionDescriptor {

  /** The option's full name, such as "grid:spacingX". */
  private String name;

  /** The option's type name, such as "Double" or "java.awt.Color". */
  private String type;

  /** The human readable description of the option. */
  private String description;

  /** The option's default value, or null if it has none. */
  private Object defaultValue;

  /**
   * Creates a descriptor.
   * @param name The option's full name.
   * @param type The option's type name.
   * @param description The human readable description.
   * @param defaultValue The default value, or null for none.
   */
  protected OptionDescriptor(String name, String type, String description, Object defaultValue) {
    // Nothing is checked or copied. A null name or type is stored, and a mutable default value
    // stays shared with the caller that passed it.
    this.name = name;
    this.type = type;
    this.description = description;
    this.defaultValue = defaultValue;
  }

  /**
   * Gets the option's full name.
   * @return The name.
   */
  public String getName() {
    return name;
  }

  /**
   * Gets the option's type name.
   * @return The type name as the description file gives it.
   */
  public String getType() {
    // The type stays a name and is never resolved to a class. OptionSet.getValue checks the
    // default value's class against the class it is asked for instead.
    return type;
  }

  /**
   * Gets the human readable description of the option.
   * @return The description.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Gets the option's default value.
   * @return The default value, or null if the option has none.
   */
  public Object getDefaultValue() {
    // The stored object itself is returned, so changing a mutable default changes it for every
    // later caller.
    return defaultValue;
  }
}
