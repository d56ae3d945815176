package com.ralrotro.util.option;

import java.util.Hashtable;

/**
 * An option as a description file defines it.
 */
public class OptionDefinition extends OptionDescriptor {

  /**
   * Creates an option definition. Only the name, type, description and
   * default value are kept: nothing reads the other parts of a definition.
   * @param name The option's full name.
   * @param context The context the option applies in.
   * @param type The option's type name.
   * @param description The human readable description.
   * @param enums The enum names mapped to their Integer values, or null.
   * @param exposed Whether the option is shown to users.
   * @param low A lower bound PreferenceFile passes as 0; not read.
   * @param high An upper bound PreferenceFile passes as 1; not read.
   * @param defaultValue The default value, or null for none.
   * @param range The range of allowed values, or "".
   */
  public OptionDefinition(String name, String context, String type, String description,
                          Hashtable enums, boolean exposed, int low, int high,
                          Object defaultValue, String range) {
    // The dropped arguments are not checked: null enums or range, or a low above high, are
    // accepted without error.
    super(name, type, description, defaultValue);
  }
}
