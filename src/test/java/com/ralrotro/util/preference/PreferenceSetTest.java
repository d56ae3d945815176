/*
 * Checks that PreferenceSet.getInstance(path) reads a preference description file into
 * OptionDescriptors with name, type, description and a typed default, including options from a
 * parent file, colour, font and rectangle defaults, and enum defaults. It also checks that
 * getValue refuses unknown keys and wrong classes with TSPreferenceException, that unreadable
 * files raise that exception naming the path and cause, and that every public key constant
 * resolves through getFileMap to a file that defines it.
 */
package com.ralrotro.util.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralrotro.util.option.OptionDescriptor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.lang.reflect.Field;

import org.junit.Test;

public class PreferenceSetTest {

  /**
   * Looks up a key in the set for one file; the result is null when that file does not define the
   * key.
   */
  private static OptionDescriptor option(String path, String key) {
    return PreferenceSet.getInstance(path).getOption(key);
  }

  @Test
  public void optionHasItsTypeDescriptionAndDefault() {
    OptionDescriptor spacing = option(PreferenceKeys.gridPreferencesPath, PreferenceKeys.gridSpacingX);
    assertEquals("grid:spacingX", spacing.getName());
    assertEquals("Double", spacing.getType());
    assertEquals("Horizontal distance between grid lines.", spacing.getDescription());
    assertEquals(Double.valueOf(10.0), spacing.getDefaultValue());
  }

  @Test
  public void parentFileOptionsLoadWithTheFilesOwn() {
    String viewing = PreferenceKeys.viewingToolPreferencesPath;
    assertEquals(Boolean.TRUE, option(viewing, PreferenceKeys.toolNestedGraphInteractionEnabled).getDefaultValue());
    assertNotNull(option(viewing, PreferenceKeys.viewingToolPartialSelection));
    // The partial-selection option is not in the swing tool set, so it is not shared by every tool
    // file.
    assertNull(option(PreferenceKeys.swingToolPreferencesPath, PreferenceKeys.viewingToolPartialSelection));
  }

  @Test
  public void objectAndEnumDefaultsAreRead() {
    assertEquals(new Color(0xC0C0C0),
                 option(PreferenceKeys.gridPreferencesPath, PreferenceKeys.gridColors).getDefaultValue());
    String page = PreferenceKeys.pagePreferencesPath;
    assertEquals(new Font("Dialog", Font.PLAIN, 12), option(page, PreferenceKeys.pageCaptionFont).getDefaultValue());
    assertEquals(new Rectangle(0, 0, 800, 600),
                 option(PreferenceKeys.pngPreferencesPath, PreferenceKeys.pngExportRangeBounds).getDefaultValue());
    // An enum default names an entry; the value is that entry's number ("top=0, bottom=1").
    assertEquals(Integer.valueOf(1), option(page, PreferenceKeys.pageCaptionPosition).getDefaultValue());
  }

  @Test
  public void valueGetterRefusesUnknownKeyAndWrongType() {
    PreferenceSet grid = PreferenceSet.getInstance(PreferenceKeys.gridPreferencesPath);
    assertNull(grid.getOption("grid:unknown"));
    assertEquals(Double.valueOf(10.0), grid.getValue(PreferenceKeys.gridSpacingX, Double.class));
    try {
      grid.getValue("grid:unknown", Double.class);
      fail("unknown key");
    } catch (TSPreferenceException e) {
      assertEquals("Preference \"grid:unknown\" not specified", e.getMessage());
    }
    try {
      // The default is a Double, so asking for Integer fails rather than converting the value.
      grid.getValue(PreferenceKeys.gridSpacingX, Integer.class);
      fail("wrong type");
    } catch (TSPreferenceException e) {
      assertEquals("Preference \"grid:spacingX\" has a wrong type", e.getMessage());
    }
  }

  @Test
  public void missingOrBrokenDescriptionFileThrows() {
    // The missing file is looked up on the class path, the broken one as a file.
    String[][] cases = {
      {"/preference/missing.xml", "FileNotFoundException"},
      {"src/test/resources/preference/broken.xml", "SAXParseException"}};
    for (int i = 0; i < cases.length; i++) {
      try {
        PreferenceSet.getInstance(cases[i][0]);
        fail(cases[i][0]);
      } catch (TSPreferenceException e) {
        // Each message must hold both the path and the simple name of the underlying exception.
        assertTrue(e.getMessage(), e.getMessage().contains(cases[i][0]));
        assertTrue(e.getMessage(), e.getMessage().contains(cases[i][1]));
      }
    }
  }

  @Test
  public void everyKeyIsFoundInTheFileItsPrefixMapsTo() throws Exception {
    Field[] fields = PreferenceKeys.class.getFields();
    int keys = 0;
    for (int i = 0; i < fields.length; i++) {
      // get(null) reads a static field; the cast needs every public field of PreferenceKeys to
      // hold a String.
      String key = (String)fields[i].get(null);
      int colon = key.indexOf(':');
      // Only values with a colon are option keys; the part before it, such as grid in
      // grid:spacingX, is the prefix looked up in the file map, and all other values are skipped.
      if (colon < 0) {
        continue;
      }
      keys++;
      String path = (String)PreferenceSet.getFileMap().get(key.substring(0, colon));
      assertNotNull(key, path);
      OptionDescriptor option = option(path, key);
      assertNotNull(key, option);
      assertFalse(key, option.getType().equals(""));
      assertNotNull(key, option.getDefaultValue());
    }
    // Guards against the loop passing without having checked any key.
    assertTrue("no keys found", keys > 0);
  }
}
