package com.ralrotro.util.preference.xml;

import com.ralrotro.util.preference.TSPreferenceException;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import org.w3c.dom.Element;

/**
 * Reads the object default values of preference descriptions: colours,
 * fonts and rectangles.
 */
public class TSPreferenceXMLHelper {

  /** The description file whose defaults this helper reads, for messages. */
  private String filePath;

  /**
   * Creates a helper for the given description file.
   * @param filePath The description file's path.
   */
  private TSPreferenceXMLHelper(String filePath) {
    this.filePath = filePath;
  }

  /**
   * Gets a helper that reads the defaults of the given description file.
   * @param filePath The description file's path.
   * @return The helper.
   */
  public static TSPreferenceXMLHelper getXMLHelper(String filePath) {
    // Each call makes a new helper; nothing is cached or shared.
    return new TSPreferenceXMLHelper(filePath);
  }

  /**
   * Reads an object of the given type from a default element:
   * java.awt.Color from value="#RRGGBB", java.awt.Font from
   * value="name-style-size" (as Font.decode reads it) and java.awt.Rectangle
   * from x, y, width and height attributes.
   * @param e The default element.
   * @param type The class name of the object.
   * @return The object read.
   * @throws TSPreferenceException If the type is none of these.
   */
  public Object readObject(Element e, String type) {
    if (type.equals("java.awt.Color")) {
      // A malformed colour value throws NumberFormatException, not TSPreferenceException.
      return Color.decode(e.getAttribute("value"));
    } else if (type.equals("java.awt.Font")) {
      // Font.decode does not reject text; parts it cannot read fall back to its defaults.
      return Font.decode(e.getAttribute("value"));
    } else if (type.equals("java.awt.Rectangle")) {
      // Each attribute must parse as an int, or NumberFormatException is thrown; negative sizes
      // are accepted.
      return new Rectangle(Integer.parseInt(e.getAttribute("x")),
                           Integer.parseInt(e.getAttribute("y")),
                           Integer.parseInt(e.getAttribute("width")),
                           Integer.parseInt(e.getAttribute("height")));
    }
    // Types are matched by exact full class name; any other name ends up here.
    throw new TSPreferenceException("Unknown preference type " + type + " in " + filePath);
  }
}
