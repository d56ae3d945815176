package com.ralrotro.util.option;

import java.util.HashMap;
import java.util.Map;

/**
 * A list of option descriptors found by name.
 */
public class OptionList {

  /** The options by their names. */
  private Map options = new HashMap();

  /**
   * Adds an option. An option whose name is already in the list is ignored,
   * so the first definition of a name wins: a description file's own
   * options are added before those of its parent and override them.
   * @param option The option to add.
   */
  public void addOption(OptionDefinition option) {
    // Example: if a file adds "grid:spacingX" with default 10 and its parent then adds 20,
    // look-ups give 10.
    if (!options.containsKey(option.getName())) {
      options.put(option.getName(), option);
    }
  }

  /**
   * Gets the option with the given name.
   * @param name The option's full name.
   * @return The option, or null if the list has none of that name.
   */
  public OptionDescriptor getOption(String name) {
    // Returns the stored OptionDefinition under its descriptor type.
    return (OptionDescriptor)options.get(name);
  }
}
