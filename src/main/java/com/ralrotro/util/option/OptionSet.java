package com.ralrotro.util.option;

/**
 * A set of options found by key. A subclass says where the options come from
 * and how a failed look-up is reported.
 */
public abstract class OptionSet {

  /**
   * Gets the option described for the given key.
   * @param key The option's full key.
   * @return The option, or null if the set has none for the key.
   */
  public abstract OptionDescriptor getOption(String key);

  /**
   * Reports that no option is specified for the key.
   * @param key The key asked for.
   */
  public abstract void throwNotSpecified(String key);

  /**
   * Reports that the key's value is not of the type asked for.
   * @param key The key asked for.
   */
  public abstract void throwWrongType(String key);

  /**
   * Gets the value of the option for the given key, which is its default
   * value since nothing else sets values.
   * @param key The option's full key.
   * @param type The type the caller expects the value to have.
   * @return The value, or null if the option has no default.
   */
  public Object getValue(String key, Class type) {
    OptionDescriptor option = getOption(key);
    if (option == null) {
      // throwNotSpecified may return, for example in a subclass that only logs; null is then the
      // result.
      throwNotSpecified(key);
      return null;
    }
    Object value = option.getDefaultValue();
    // A null default passes for any type. isInstance accepts subclasses, so an Integer default
    // passes for Number.class. A primitive class such as int.class never matches.
    if (value != null && !type.isInstance(value)) {
      throwWrongType(key);
      return null;
    }
    return value;
  }
}
