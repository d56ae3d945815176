/*
 * String constants for the preference system: option keys, the prefixes that group them, and the
 * paths of the preference description files. Each key has the form prefix, colon, name, and the
 * part before the first colon always equals one of the fifteen prefix constants below.
 * PreferenceSet.getFileMap maps each of those prefixes to one of the fifteen path constants, and
 * PreferenceSet.getFileList returns the same fifteen paths. A path reaches
 * PreferenceSet.getInstance and PreferenceFile.getInstance, which parse the XML once per distinct
 * path string and cache the result.
 */
package com.ralrotro.util.preference;

/**
 * Define constants for all preference keys as they are defined inside the
 * preference descriptions, together with the preference prefixes and the
 * paths of the preference description files.
 */
public class PreferenceKeys {
  /**
   * Keys have the form prefix:name. For example, "grid:type" starts with gridPrefix, which
   * getFileMap maps to gridPreferencesPath.
   */
  public static final String gridType = "grid:type";
  public static final String gridSpacingX = "grid:spacingX";
  public static final String gridSpacingY = "grid:spacingY";
  public static final String gridCellsPerSubgrid = "grid:cellsPerSubgrid";
  public static final String gridDropoutThreshold = "grid:dropoutThreshold";
  public static final String gridSubgridCount = "grid:subgridCount";
  public static final String gridColors = "grid:colors";
  /**
   * Rendering keys share renderingPrefix and resolve to renderingPreferencesPath.
   */
  public static final String renderingDrawGraphBackgroundColor = "rendering:drawGraphBackgroundColor";
  public static final String renderingDrawGraphBackgroundImage = "rendering:drawGraphBackgroundImage";
  public static final String renderingDrawGrid = "rendering:drawGrid";
  public static final String renderingDrawNodesBeforeEdges = "rendering:drawNodesBeforeEdges";
  public static final String renderingDrawSelectedOnly = "rendering:drawSelectedOnly";
  public static final String renderingDrawSelectionState = "rendering:drawSelectionState";
  public static final String renderingOpaqueMovement = "rendering:opaqueMovement";
  /**
   * The prefix here is "JPEGImageCanvas", with upper-case letters. Hashtable lookups compare
   * strings exactly, so case matters wherever a prefix is used as a map key.
   */
  public static final String jpegWidth = "JPEGImageCanvas:width";
  public static final String jpegHeight = "JPEGImageCanvas:height";
  public static final String jpegImageColumns = "JPEGImageCanvas:imageColumns";
  public static final String jpegImageRows = "JPEGImageCanvas:imageRows";
  public static final String jpegQuality = "JPEGImageCanvas:quality";
  public static final String jpegExportRange = "JPEGImageCanvas:exportRange";
  public static final String jpegExportRangeBounds = "JPEGImageCanvas:exportRangeBounds";
  public static final String jpegScaling = "JPEGImageCanvas:scaling";
  public static final String jpegScalingZoomLevel = "JPEGImageCanvas:scalingZoomLevel";
  public static final String jpegMaximumZoomLevel = "JPEGImageCanvas:maximumZoomLevel";
  public static final String jpegMinimumZoomLevel = "JPEGImageCanvas:minimumZoomLevel";
  /**
   * PNG keys use the same prefix:name layout as the JPEG group, under pngPrefix.
   */
  public static final String pngWidth = "PNGImageCanvas:width";
  public static final String pngHeight = "PNGImageCanvas:height";
  public static final String pngImageColumns = "PNGImageCanvas:imageColumns";
  public static final String pngImageRows = "PNGImageCanvas:imageRows";
  public static final String pngUseAlpha = "PNGImageCanvas:useAlpha";
  public static final String pngFilterDepth = "PNGImageCanvas:filterDepth";
  public static final String pngCompressionLevel = "PNGImageCanvas:compressionLevel";
  public static final String pngExportRange = "PNGImageCanvas:exportRange";
  public static final String pngExportRangeBounds = "PNGImageCanvas:exportRangeBounds";
  public static final String pngScaling = "PNGImageCanvas:scaling";
  public static final String pngScalingZoomLevel = "PNGImageCanvas:scalingZoomLevel";
  /**
   * SVG keys resolve through svgPrefix to svgPreferencesPath.
   */
  public static final String svgWidth = "SVGImageCanvas:width";
  public static final String svgHeight = "SVGImageCanvas:height";
  public static final String svgImageColumns = "SVGImageCanvas:imageColumns";
  public static final String svgImageRows = "SVGImageCanvas:imageRows";
  public static final String svgExportRange = "SVGImageCanvas:exportRange";
  public static final String svgExportRangeBounds = "SVGImageCanvas:exportRangeBounds";
  public static final String svgScaling = "SVGImageCanvas:scaling";
  public static final String svgScalingZoomLevel = "SVGImageCanvas:scalingZoomLevel";
  public static final String svgCompressed = "SVGImageCanvas:compressed";
  public static final String svgContainsJavaScript = "SVGImageCanvas:containsJavaScript";
  public static final String svgViewBox = "SVGImageCanvas:viewBox";
  public static final String svgNodePropertiesFilter = "SVGImageCanvas:nodePropertiesFilter";
  public static final String svgEdgePropertiesFilter = "SVGImageCanvas:edgePropertiesFilter";
  public static final String svgMinimumZoomLevel = "SVGImageCanvas:minimumZoomLevel";
  public static final String svgMaximumZoomLevel = "SVGImageCanvas:maximumZoomLevel";
  /**
   * PDF keys resolve through pdfPrefix to pdfPreferencesPath.
   */
  public static final String pdfWidth = "PDFImageCanvas:width";
  public static final String pdfHeight = "PDFImageCanvas:height";
  public static final String pdfImageColumns = "PDFImageCanvas:imageColumns";
  public static final String pdfImageRows = "PDFImageCanvas:imageRows";
  public static final String pdfExportRange = "PDFImageCanvas:exportRange";
  public static final String pdfExportRangeBounds = "PDFImageCanvas:exportRangeBounds";
  public static final String pdfScaling = "PDFImageCanvas:scaling";
  public static final String pdfScalingZoomLevel = "PDFImageCanvas:scalingZoomLevel";
  /**
   * Page keys use the short prefix "page", which has its own entry in getFileMap separate from
   * printerCanvasPrefix.
   */
  public static final String pageWidth = "page:width";
  public static final String pageHeight = "page:height";
  public static final String pageTopMargin = "page:topMargin";
  public static final String pageBottomMargin = "page:bottomMargin";
  public static final String pageRightMargin = "page:rightMargin";
  public static final String pageLeftMargin = "page:leftMargin";
  public static final String pageCaption = "page:caption";
  public static final String pageCaptionPosition = "page:captionPosition";
  public static final String pageCaptionFont = "page:captionFont";
  public static final String pageOrientation = "page:orientation";
  /**
   * Printer keys start with "printerCanvas", the value of printerCanvasPrefix.
   */
  public static final String printerBorderPrinted = "printerCanvas:borderPrinted";
  public static final String printerBorderColor = "printerCanvas:borderColor";
  public static final String printerCropMarkLength = "printerCanvas:cropMarkLength";
  public static final String printerCropMarkPrinted = "printerCanvas:cropMarkPrinted";
  public static final String printerPageNumberPrinted = "printerCanvas:pageNumberPrinted";
  public static final String printerPrintRange = "printerCanvas:printRange";
  public static final String printerPrintRangeBounds = "printerCanvas:printRangeBounds";
  public static final String printerScaling = "printerCanvas:scaling";
  public static final String printerScalingZoomLevel = "printerCanvas:scalingZoomLevel";
  public static final String printerPageColumns = "printerCanvas:pageColumns";
  public static final String printerPageRows = "printerCanvas:pageRows";
  public static final String printerBackgroundPrinted = "printerCanvas:backgroundPrinted";
  public static final String printerCaptionPrinted = "printerCanvas:captionPrinted";
  public static final String printerGridPrinted = "printerCanvas:gridPrinted";
  /**
   * "baseSwingCanvas" and "swingCanvas" are separate prefixes with separate description files, so
   * a key from one group cannot be filed under the other.
   */
  public static final String baseSwingAutoHideScrollBars = "baseSwingCanvas:autoHideScrollBars";
  public static final String baseSwingMinimumZoomLevel = "baseSwingCanvas:minimumZoomLevel";
  public static final String baseSwingMaximumZoomLevel = "baseSwingCanvas:maximumZoomLevel";
  /**
   * Interactive keys map through interactivePrefix to interactivePreferencesPath.
   */
  public static final String interactiveUndoLimit = "interactive:undoLimit";
  public static final String interactiveHitTolerance = "interactive:hitTolerance";
  public static final String interactiveHitToleranceThreshold = "interactive:hitToleranceThreshold";
  /**
   * This key holds several colons. Its group is still set by the part before the first colon,
   * "interactive", which is interactivePrefix.
   */
  public static final String interactiveLayoutGraphDisconnectedAspectRatio = "interactive:layout:graph:disconnectedAspectRatio";
  public static final String interactiveLayoutGraphOrthogonalAspectRatio = "interactive:layout:graph:orthogonalAspectRatio";
  /**
   * Editing command keys map through editingCommandPrefix to editingCommandPreferencesPath.
   */
  public static final String editingCommandApplyGeometricAdjustment = "editingCommand:applyGeometricAdjustment";
  public static final String editingCommandCompressMetaEdges = "editingCommand:compressMetaEdges";
  /**
   * The only key under swingCanvasPrefix, whose file is swingInteractivePreferencesPath.
   */
  public static final String swingCanvasTooltipsEnabled = "swingCanvas:tooltipsEnabled";
  /**
   * The only key under the plain "tool" prefix. "viewingTool" and "editingTool" are distinct
   * prefixes with their own files.
   */
  public static final String toolNestedGraphInteractionEnabled = "tool:nestedGraphInteractionEnabled";
  /**
   * Viewing tool keys resolve to viewingToolPreferencesPath.
   */
  public static final String viewingToolLinkNavigationBlinkDuration = "viewingTool:linkNavigationBlinkDuration";
  public static final String viewingToolLinkNavigationFrameCount = "viewingTool:linkNavigationFrameCount";
  public static final String viewingToolLinkNavigationTripDuration = "viewingTool:linkNavigationTripDuration";
  public static final String viewingToolInteractiveZoomSensitivity = "viewingTool:interactiveZoomSensitivity";
  public static final String viewingToolPanningSensitivity = "viewingTool:panningSensitivity";
  public static final String viewingToolPartialSelection = "viewingTool:partialSelection";
  /**
   * Editing tool keys resolve to editingToolPreferencesPath.
   */
  public static final String editingToolDrawInvisibleObjectsOnDragging = "editingTool:drawInvisibleObjectsOnDragging";
  public static final String editingToolResizeInversionAllowed = "editingTool:resizeInversionAllowed";
  public static final String editingToolReconnectEdgeSensitivity = "editingTool:reconnectEdgeSensitivity";

  /**
   * The prefixes are the keys of the Hashtable built by PreferenceSet.getFileMap. All fifteen are
   * distinct, so no put overwrites another entry. A new prefix needs its own put there before its
   * files can be found by prefix.
   */
  public static final String gridPrefix = "grid";
  public static final String renderingPrefix = "rendering";
  public static final String jpegPrefix = "JPEGImageCanvas";
  public static final String pdfPrefix = "PDFImageCanvas";
  public static final String pngPrefix = "PNGImageCanvas";
  public static final String svgPrefix = "SVGImageCanvas";
  public static final String pagePrefix = "page";
  public static final String printerCanvasPrefix = "printerCanvas";
  public static final String baseSwingCanvasPrefix = "baseSwingCanvas";
  public static final String editingCommandPrefix = "editingCommand";
  public static final String interactivePrefix = "interactive";
  /**
   * getFileMap pairs this prefix with swingInteractivePreferencesPath, not with a path constant
   * named after swingCanvas.
   */
  public static final String swingCanvasPrefix = "swingCanvas";
  /**
   * getFileMap pairs this prefix with swingToolPreferencesPath.
   */
  public static final String toolPrefix = "tool";
  public static final String viewingToolPrefix = "viewingTool";
  public static final String editingToolPrefix = "editingTool";

  /**
   * The paths are the values of getFileMap and the fifteen entries of getFileList, which adds them
   * in the same order that getFileMap puts them. PreferenceFile.load hands the string to
   * DocumentLoader.parseDocument. A parse failure there becomes a TSPreferenceException naming
   * this path.
   */
  public static final String gridPreferencesPath = "/com/ralrotro/graphicaldrawing/grid/preferences.xml";
  public static final String renderingPreferencesPath = "/com/ralrotro/canvas/rendering/preferences.xml";
  public static final String jpegPreferencesPath = "/com/ralrotro/canvas/image/jpeg/preferences.xml";
  public static final String pdfPreferencesPath = "/com/ralrotro/canvas/image/pdf/preferences.xml";
  /**
   * The cache maps in PreferenceFile and PreferenceSet are keyed by the exact path string.
   * Spelling the same file another way would parse it again and create a second, separate
   * instance.
   */
  public static final String pngPreferencesPath = "/com/ralrotro/canvas/image/png/preferences.xml";
  public static final String svgPreferencesPath = "/com/ralrotro/canvas/image/svg/preferences.xml";
  public static final String pagePreferencesPath = "/com/ralrotro/canvas/printer/page/preferences.xml";
  /**
   * The printer canvas and page paths sit in nested packages but are separate files, each loaded
   * and cached on its own.
   */
  public static final String printerCanvasPreferencesPath = "/com/ralrotro/canvas/printer/preferences.xml";
  public static final String baseSwingCanvasPreferencesPath = "/com/ralrotro/canvas/swing/preferences.xml";
  public static final String interactivePreferencesPath = "/com/ralrotro/interactive/preferences.xml";
  public static final String editingCommandPreferencesPath = "/com/ralrotro/interactive/command/editing/preferences.xml";
  /**
   * Named for swing interactive use, yet getFileMap reaches this path through swingCanvasPrefix.
   */
  public static final String swingInteractivePreferencesPath = "/com/ralrotro/interactive/swing/preferences.xml";
  public static final String swingToolPreferencesPath = "/com/ralrotro/interactive/swing/tool/preferences.xml";
  public static final String viewingToolPreferencesPath = "/com/ralrotro/interactive/swing/viewing/tool/preferences.xml";
  /**
   * The last of the fifteen paths. getFileList ends with it, and getFileMap puts it last.
   */
  public static final String editingToolPreferencesPath = "/com/ralrotro/interactive/swing/editing/tool/preferences.xml";
}
