package com.ralrotro.util.preference;

import com.ralrotro.util.TSRuntimeException;

/**
 * Thrown when a preference description cannot be read or a preference is
 * asked for in a way its description does not allow.
 */
public class TSPreferenceException extends TSRuntimeException {

  /**
   * Creates the exception.
   * @param message The error message.
   */
  public TSPreferenceException(String message) {
    // Unchecked like its base, so preference reads need not declare it.
    super(message);
  }
}
